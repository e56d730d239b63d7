/*
 * Reads the link rows between exercises and questions in both directions, on top of the generic
 * CRUD from BaseMapper; each lookup returns bare ids for the caller to load further.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExerciseQuestion;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
* @Description 练习和试题的关系表
*/
@Mapper
public interface ExerciseQuestionMapper extends BaseMapper<ExerciseQuestion> {

    /**
     * Gives the ids of the questions linked to one exercise; the SQL refers to the argument as
     * exerciseId.
     */
    List<Long> getQuestionIdByExerciseId(@Param("exerciseId")Long exerciseId);


    /**
     * Gives the reverse lookup: the ids of every exercise that holds the given question.
     */
    List<Long> getExerciseIddByQuestionId(@Param("questionId")Long questionId);
}
