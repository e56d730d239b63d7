/*
 * Declares the exercise service over Exercise, on top of the generic IService methods. Adding and
 * modifying take ExerciseDTO, detail and getPage return ExerciseVO, and a second group
 * (getPage4Student, getDetail4Student) returns ExerciseForStudentVO. remove takes several ids as
 * one comma-separated string, and the last calls answer a question lookup and date-based
 * statistics.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.dto.exercise.ExerciseDTO;
import com.caltanex.exam.model.entity.Exercise;
import com.caltanex.exam.model.form.exercise.ExerciseForm;
import com.caltanex.exam.model.vo.exercise.ExerciseByStudentPageVO;
import com.caltanex.exam.model.vo.exercise.ExerciseForStudentVO;
import com.caltanex.exam.model.vo.exercise.ExerciseVO;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 练习主表 服务类
 * </p>
 *
 */
public interface IExerciseService extends IService<Exercise> {

    /**
     * description: 根据id查询
     *
     * @param id id
     * @return com.caltanex.exam.model.vo.exercise.ExerciseVO
     */
    ExerciseVO detail(Long id);

    /**
     * description: 查询所有Exercise记录
     *
     * @param pageParam pageParam
     * @return com.baomidou.mybatisplus.extension.plugins.pagination.Page<com.caltanex.exam.model.vo.exercise.ExerciseVO>
     */
    Page<ExerciseVO> getPage(Page pageParam, ExerciseForm exerciseForm);


    /**
     * description: 添加Exercise记录
     *
     * @param exerciseTo exerciseTo
     */
    void add(ExerciseDTO exerciseTo);

    /**
     * description: 根据id更新刚表记录
     *
     * @param exerciseTo exerciseTo
     */
    int modify(ExerciseDTO exerciseTo);

    /**
     * description: 根据id逻辑删除一个或多个Exercise记录
     *
     * @param ids 多个时以逗号分隔
     */
    void remove(String ids);

    /**
     * examId arrives as a String here, while every other id in this interface is a Long, so
     * callers must pass it as text.
     */
    Page<ExerciseByStudentPageVO> getExerciseByStudent(Page pageParam, String examId, Long userId, String studentName);

    Page<ExerciseForStudentVO> getPage4Student(Page pageParam, ExerciseForm exerciseForm);

    ExerciseForStudentVO getDetail4Student(Long id);

    /**
     * Returns a list of Long ids for the exercise and question pair rather than a boolean.
     */
    List<Long> checkQuestionExist(Long exerciseId, Long questionId);

    HashMap<String, Object> weekOnWeek();

    /**
     * Both ends of the range are Strings, so their format has to match what the implementation
     * parses.
     */
    Long getCountByStartBetweenEnd(String startDate, String endDate);

    /**
     * Takes one date as a String and returns a boxed Integer.
     */
    Integer maxExerciseNumber(String date);
}
