/*
 * Student data access. It covers a condition-filtered page and export, score listings by exam and
 * time range or by exam, class and role, students for a set of classes, and a hard delete by sync
 * source.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.dto.StudentConditionDTO;
import com.caltanex.exam.model.dto.StudentExcelDTO;
import com.caltanex.exam.model.dto.StudentSimpleDTO;
import com.caltanex.exam.model.entity.Student;
import com.caltanex.exam.model.vo.ExamAllStudentScoreListlVO;
import com.caltanex.exam.model.vo.ExamStudentScoreListlVO;
import com.caltanex.exam.model.vo.StudentPlusVO;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
* @Description 学生表
*/
@Mapper
public interface StudentMapper extends BaseMapper<Student> {

    /**
     * A typed Page receives the rows, and the SQL reaches the filter fields through the name
     * condition.
     */
    IPage<StudentSimpleDTO> selectPage(Page<StudentSimpleDTO> page,@Param("condition")StudentConditionDTO condition);

    /**
     * 查询要生成excel的Student信息
     * @param condition
     * @return
     */
    List<StudentExcelDTO> selectExcel(@Param("condition")StudentConditionDTO condition);

    /**
     * 查询学生成绩
     * @param keyword
     * @param examId
     * @param startTimeD
     * @param endTimeD
     * @return
     */
    List<ExamStudentScoreListlVO> selectStudentScore(String keyword, Long examId, Date startTimeD, Date endTimeD);

    /**
     * Three unannotated Long arguments narrow all-student scores by exam, class and role.
     */
    List<ExamAllStudentScoreListlVO> selectAllStudentScore(Long examId,Long classId,Long Role);

    /**
     * Returns students for a list of class ids, passed unannotated.
     */
    List<StudentPlusVO> selectAllByClbumList(List<Long> clbum);

    /**
     * Hard-deletes every student row imported from one sync source, in step with the staff
     * mapper's statement.
     */
    void physicalDeleteBySyncSource(@Param(value = "syncSource") Integer syncSource);
}
