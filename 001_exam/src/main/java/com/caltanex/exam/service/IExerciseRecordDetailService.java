package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.ExerciseRecordDetail;

import java.util.List;

/**
 * <p>
 * 学生当前答题详情表 服务类
 * </p>
 *
 */
public interface IExerciseRecordDetailService extends IService<ExerciseRecordDetail> {

    /**
     * description: 根据id查询
     *
     * @param id id
     * @return com.caltanex.exam.model.entity.ExerciseRecordDetail
     */
    ExerciseRecordDetail getExerciseRecordDetail(Long id);

    /**
     * description: 查询所有ExerciseRecordDetail记录
     *
     * @param pageParam pageParam
     * @return com.baomidou.mybatisplus.extension.plugins.pagination.Page<com.caltanex.exam.model.entity.ExerciseRecordDetail>
     */
    Page<ExerciseRecordDetail> getAllExerciseRecordDetail(Page pageParam);


    /**
     * description: 添加ExerciseRecordDetail记录
     *
     * @param entity entity
     */
    void add(ExerciseRecordDetail entity);

    /**
     * description: 根据id更新刚表记录
     *
     * @param entity entity
     */
    int modify(ExerciseRecordDetail entity);

    /**
     * description: 根据id逻辑删除一个或多个ExerciseRecordDetail记录
     *
     * @param ids 多个时以逗号分隔
     */
    void remove(String ids);

    /**
     * All three arguments are Strings, so swapping two of them still compiles and the mistake
     * shows only at run time.
     */
    Long getCountGroupByUser(String startTime, String endTime, String subjectCode);

    /**
     * Takes a record id, not the id of a single detail row.
     */
    void actualDel(Long recordId);

    /**
     * A two-argument overload alongside the list methods inherited from IService; the record id
     * comes first, then the question id.
     */
    List<ExerciseRecordDetail> list(Long recordId, Long questionId);
}
