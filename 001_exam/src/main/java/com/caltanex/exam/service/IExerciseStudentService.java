/*
 * Declares the service linking exercises to students, built on IService over ExerciseStudent.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.ExerciseStudent;
import com.caltanex.exam.model.vo.UserVO;

import java.util.List;

/**
 * <p>
 * 练习-学生关系表 服务类
 * </p>
 *
 */
public interface IExerciseStudentService extends IService<ExerciseStudent> {


    void removeAndAdd(Long exerciseId, List<Long> studentIds);

    /**
     * Returns UserVO objects, not bare ids, for the given exercise.
     */
    List<UserVO> getByExerciseId(Long exerciseId);

}
