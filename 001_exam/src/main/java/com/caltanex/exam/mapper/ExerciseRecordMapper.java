/*
 * Reads and removes exercise grading records. Two paged queries build per-student score rows: one
 * for a single exercise and a search key, and one across a list of classes and a subject. A hard
 * delete removes one record by id. Each paged call takes a MyBatis-Plus Page first, carrying the
 * current page and size.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.ExerciseRecord;
import com.caltanex.exam.model.vo.exercise.ExerciseRecordStudentPageVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.web.bind.annotation.PathVariable;

/**
* @Description 练习的批阅实体
*/
@Mapper
public interface ExerciseRecordMapper extends BaseMapper<ExerciseRecord> {

    /**
     * 批阅详情，学生成绩列表
     * @param page
     * @param exerciseId
     * @param key
     * @return
     */
    Page<ExerciseRecordStudentPageVO> getExerciseRecordStudentPage(Page page, @PathVariable("exerciseId")Long exerciseId,
                                                                   @PathVariable("key")String key);


    /**
     * 学生视角成绩查询
     * @param page
     * @param key
     * @param clbumIds
     * @param subjectCode
     * @return
     */
    Page<ExerciseRecordStudentPageVO> getAllRecordGroupByStudent(Page page, @PathVariable("key")String key,
                                                                   @PathVariable("clbumIds")List<Long> clbumIds,
                                                                   @PathVariable("subjectCode")String subjectCode);


    /**
     * Deletes the record by id through its own statement rather than BaseMapper's deleteById.
     */
    void actualDel(@Param("id")Long id);
}
