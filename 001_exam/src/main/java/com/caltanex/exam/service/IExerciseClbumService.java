package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.ExerciseClbum;

import java.util.List;

/**
 * <p>
 * 练习-班级栏目关系表 服务类
 * </p>
 *
 */
public interface IExerciseClbumService extends IService<ExerciseClbum> {

    /**
     * description: 根据id查询
     *
     * @param id id
     * @return com.caltanex.exam.model.entity.ExerciseClbum
     */
    ExerciseClbum getExerciseClbum(Long id);

    /**
     * description: 查询所有ExerciseClbum记录
     *
     * @param pageParam pageParam
     * @return com.baomidou.mybatisplus.extension.plugins.pagination.Page<java.util.List<com.caltanex.exam.model.entity.ExerciseClbum>>
     */
    Page<List<ExerciseClbum>> getAllExerciseClbum(Page pageParam);


    /**
     * description: 添加ExerciseClbum记录
     *
     * @param entity entity
     */
    void add(ExerciseClbum entity);

    /**
     * description: 根据id更新刚表记录
     *
     * @param entity entity
     */
    int modify(ExerciseClbum entity);

    /**
     * description: 根据id逻辑删除一个或多个ExerciseClbum记录
     *
     * @param ids 多个时以逗号分隔
     */
    void remove(String ids);

    /**
     * Same shape as removeAndAdd in the exercise-question and exercise-student services: one
     * exercise id plus a list of related ids.
     */
    void removeAndAdd(Long exerciseId, List<Long> clbumIds);

    /**
     * Returns bare Long ids, unlike IExerciseStudentService.getByExerciseId, which returns UserVO
     * objects.
     */
    List<Long> getByExerciseId(Long exerciseId);

    /**
     * The result is a boxed Integer, so check it for null before doing arithmetic on it.
     */
    Integer getTotalExerciseStudentCount(Long exerciseId);

}
