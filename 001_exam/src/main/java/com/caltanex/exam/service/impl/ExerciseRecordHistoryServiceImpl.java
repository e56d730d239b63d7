/*
 * Provides access to the answer-record history table through MyBatis-Plus: lookup by id,
 * unfiltered paging, insert, update and comma-separated batch delete, with each write in a
 * transaction that rolls back on any Exception. It also reads a repeat number for a user and
 * exercise through a custom mapper query.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.ExerciseRecordHistoryMapper;
import com.caltanex.exam.model.entity.ExerciseRecordHistory;
import com.caltanex.exam.service.IExerciseRecordHistoryService;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 答题记录-历史表服务层实现类
 *
 */
@Service
public class ExerciseRecordHistoryServiceImpl extends ServiceImpl<ExerciseRecordHistoryMapper, ExerciseRecordHistory> implements IExerciseRecordHistoryService {
    /**
     * Mapper for the CRUD methods; getLastRepeatNumber uses the inherited baseMapper instead.
     */
    @Autowired
    ExerciseRecordHistoryMapper exerciseRecordHistoryMapper;

    /**
     * 根据ID查询答题记录-历史表信息
     *
     * @param id 答题记录-历史表ID
     * @return 答题记录-历史表对象信息
     */
    @Override
    public ExerciseRecordHistory getExerciseRecordHistory(Long id) {
        // selectById yields null if no history row has this id.
        return exerciseRecordHistoryMapper.selectById(id);
    }

    /**
     * 查询答题记录-历史表列表
     *
     * @param page 分页参数
     * @return 答题记录-历史表列表
     */
    @Override
    public Page<ExerciseRecordHistory> getAllExerciseRecordHistory(Page page) {
        // The null wrapper applies no condition, so paging runs over the whole table.
        return exerciseRecordHistoryMapper.selectPage(page, null);
    }

    /**
     * 新增答题记录-历史表
     *
     * @param exerciseRecordHistory 答题记录-历史表信息
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(ExerciseRecordHistory exerciseRecordHistory) {
        // Checked exceptions also trigger rollback because of rollbackFor = Exception.class.
        exerciseRecordHistoryMapper.insert(exerciseRecordHistory);
    }

    /**
     * 修改答题记录-历史表信息
     *
     * @param exerciseRecordHistory 答题记录-历史表信息
     * @return 修改结果
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int modify(ExerciseRecordHistory exerciseRecordHistory) {
        // Returns the number of rows changed, which is 0 for an unknown id.
        return exerciseRecordHistoryMapper.updateById(exerciseRecordHistory);
    }

    /**
     * 删除答题记录-历史表信息
     *
     * @param ids 需要删除的答题记录-历史表ID
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void remove(String ids) {

        // Empty or null input is ignored. "1,3" deletes ids "1" and "3" together, and "," produces
        // a zero-length array, so no delete runs.
        if (StringUtils.isNotEmpty(ids)) {
            String[] array = ids.split(",");
            if (!CollectionUtils.isEmpty(Arrays.asList(array))) {
                exerciseRecordHistoryMapper.deleteBatchIds(Arrays.asList(array));
            }
        }
    }

    @Override
    public Integer getLastRepeatNumber(Long userId, Long exerciseId) {
        // Both ids go unchanged to the mapper query, and its Integer result is returned as is.
        return baseMapper.getLastRepeatNumber(userId, exerciseId);
    }
}
