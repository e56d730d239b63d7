/*
 * Resolves the students attached to an exercise through the exercise-student link table.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExerciseStudent;
import com.caltanex.exam.model.vo.UserVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
* @Description 练习学生关系表
*/
@Mapper
public interface ExerciseStudentMapper extends BaseMapper<ExerciseStudent> {

    /**
     * Returns user views for one exercise's students; an exercise with no students yields an empty
     * list.
     */
    List<UserVO> getByExerciseId(@Param("exerciseId")Long exerciseId);

}
