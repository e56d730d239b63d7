/*
 * Adds to the BaseMapper CRUD for exercise-class rows a lookup of ids and a student count, both
 * keyed by exercise id.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExerciseClbum;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 课程练习班级表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface ExerciseClbumMapper extends BaseMapper<ExerciseClbum> {

    /**
     * Returns an empty list, not null, when the exercise has no matching rows.
     */
    List<Long> getByExerciseId(@Param("exerciseId") Long exerciseId);

    Integer getTotalExerciseStudentCount(@Param("exerciseId") Long exerciseId);
}
