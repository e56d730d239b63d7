package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.ExerciseQuestion;

import java.util.List;

/**
 * <p>
 * 练习-题目关系表 服务类
 * </p>
 *
 */
public interface IExerciseQuestionService extends IService<ExerciseQuestion> {

    /**
     * description: 根据id查询
     *
     * @param id id
     * @return com.caltanex.exam.model.entity.ExerciseQuestion
     */
    ExerciseQuestion getExerciseQuestion(Long id);

    /**
     * description: 查询所有ExerciseQuestion记录
     *
     * @param pageParam pageParam
     * @return com.baomidou.mybatisplus.extension.plugins.pagination.Page<java.util.List<com.caltanex.exam.model.entity.ExerciseQuestion>>
     */
    Page<List<ExerciseQuestion>> getAllExerciseQuestion(Page pageParam);


    /**
     * description: 添加ExerciseQuestion记录
     *
     * @param entity entity
     */
    void add(ExerciseQuestion entity);

    /**
     * description: 根据id更新刚表记录
     *
     * @param entity entity
     */
    int modify(ExerciseQuestion entity);

    /**
     * description: 根据id逻辑删除一个或多个ExerciseQuestion记录
     *
     * @param ids 多个时以逗号分隔
     */
    void remove(String ids);

    /**
     * The list is named integers but is typed List<Long>, so a List<Integer> will not compile
     * here.
     */
    void removeAndAdd(Long exerciseId, List<Long> integers);

    /**
     * Maps an exercise id to question ids; getExerciseIddByQuestionId below goes the other way.
     */
    List<Long> getQuestionIdByExerciseId(Long exerciseId);

    /**
     * Maps a question id to exercise ids; the list return lets one question map to several
     * exercises.
     */
    List<Long> getExerciseIddByQuestionId(Long questionId);

}
