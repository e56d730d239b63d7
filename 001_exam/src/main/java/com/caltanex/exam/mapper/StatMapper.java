/*
 * Per-class statistics, counting students and exams per class for a role and a staff id.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.Clbum;
import com.caltanex.exam.model.vo.stat.ClbumExamVO;
import com.caltanex.exam.model.vo.stat.ClbumStudentVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface StatMapper extends BaseMapper<Clbum> {


    /**
     * roleId is annotated but majorStaffId is not, so the SQL must use a generic name such as
     * param2 for the second argument.
     */
    List<ClbumStudentVO>StudentClbumCount(@Param("roleId") Long roleId, Long majorStaffId);
    /**
     * Takes the same arguments as StudentClbumCount but returns exam counts per class.
     */
    List<ClbumExamVO> ExamClbumCount(@Param("roleId") Long roleId, Long majorStaffId);
}
