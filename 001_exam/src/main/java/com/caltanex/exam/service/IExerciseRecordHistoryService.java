package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.ExerciseRecordHistory;

/**
 * <p>
 * 学生答题历史记录表 服务类
 * </p>
 *
 */
public interface IExerciseRecordHistoryService extends IService<ExerciseRecordHistory> {

    /**
     * description: 根据id查询
     *
     * @param id id
     * @return com.caltanex.exam.model.entity.ExerciseRecordHistory
     */
    ExerciseRecordHistory getExerciseRecordHistory(Long id);

    /**
     * description: 查询所有ExerciseRecordHistory记录
     *
     * @param pageParam pageParam
     * @return com.baomidou.mybatisplus.extension.plugins.pagination.Page<com.caltanex.exam.model.entity.ExerciseRecordHistory>
     */
    Page<ExerciseRecordHistory> getAllExerciseRecordHistory(Page pageParam);


    /**
     * description: 添加ExerciseRecordHistory记录
     *
     * @param entity entity
     */
    void add(ExerciseRecordHistory entity);

    /**
     * description: 根据id更新刚表记录
     *
     * @param entity entity
     */
    int modify(ExerciseRecordHistory entity);

    /**
     * description: 根据id逻辑删除一个或多个ExerciseRecordHistory记录
     *
     * @param ids 多个时以逗号分隔
     */
    void remove(String ids);

    /**
     * Takes the same record id and question id pair as IExerciseRecordDetailService.list. The
     * boxed Integer result may be null, so unbox it with care.
     */
    Integer getLastRepeatNumber(Long recordId, Long questionId);
}
