/*
 * Extends the BaseMapper CRUD for exercises with three paged queries: one for teachers, one for a
 * class's students and one for a single student. Each takes a MyBatis-Plus Page first, so the
 * pagination plugin applies the limit and fills the total.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.Exercise;
import com.caltanex.exam.model.form.exercise.ExerciseForm;
import com.caltanex.exam.model.vo.exercise.ExerciseByStudentPageVO;
import com.caltanex.exam.model.vo.exercise.ExerciseForStudentVO;
import com.caltanex.exam.model.vo.exercise.ExerciseVO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 课程练习表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface ExerciseMapper extends BaseMapper<Exercise> {
    Page<ExerciseVO> getPage(Page pages, @Param("query") ExerciseForm query);

    /**
     * Reuses the same form as getPage and adds a class id, so both paged views can share filters.
     */
    Page<ExerciseForStudentVO> getPage4Student(Page pages,@Param("query") ExerciseForm query,@Param("clbumId") Long clbumId);
    
    Page<ExerciseByStudentPageVO> getExerciseByStudent(Page pages,@Param("key") String key,@Param("userId") Long userId,@Param("subjectCode") String subjectCode);
}
