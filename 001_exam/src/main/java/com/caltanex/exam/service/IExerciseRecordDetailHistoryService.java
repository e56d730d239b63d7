package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.ExerciseRecordDetailHistory;

/**
 * <p>
 * 学生历史答题详情表 服务类
 * </p>
 *
 */
public interface IExerciseRecordDetailHistoryService extends IService<ExerciseRecordDetailHistory> {

    /**
     * description: 根据id查询
     *
     * @param id id
     * @return com.caltanex.exam.model.entity.ExerciseRecordDetailHistory
     */
    ExerciseRecordDetailHistory getExerciseRecordDetailHistory(Long id);

    /**
     * description: 查询所有ExerciseRecordDetailHistory记录
     *
     * @param pageParam pageParam
     * @return com.baomidou.mybatisplus.extension.plugins.pagination.Page<com.caltanex.exam.model.entity.ExerciseRecordDetailHistory>
     */
    Page<ExerciseRecordDetailHistory> getAllExerciseRecordDetailHistory(Page pageParam);


    /**
     * description: 添加ExerciseRecordDetailHistory记录
     *
     * @param entity entity
     */
    void add(ExerciseRecordDetailHistory entity);

    /**
     * description: 根据id更新刚表记录
     *
     * @param entity entity
     */
    int modify(ExerciseRecordDetailHistory entity);

    /**
     * description: 根据id逻辑删除一个或多个ExerciseRecordDetailHistory记录
     *
     * @param ids 多个时以逗号分隔
     */
    void remove(String ids);

}
