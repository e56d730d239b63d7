/*
 * Provides basic access to the answer-record-detail history table through MyBatis-Plus: lookup by
 * id, unfiltered paging, insert, update and batch delete from a comma-separated id string. The
 * write methods run inside Spring transactions that roll back on any Exception, checked ones
 * included, while the reads run without that annotation.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.ExerciseRecordDetailHistoryMapper;
import com.caltanex.exam.model.entity.ExerciseRecordDetailHistory;
import com.caltanex.exam.service.IExerciseRecordDetailHistoryService;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 答题记录详情-历史表服务层实现类
 *
 */
@Service
public class ExerciseRecordDetailHistoryServiceImpl extends ServiceImpl<ExerciseRecordDetailHistoryMapper, ExerciseRecordDetailHistory> implements IExerciseRecordDetailHistoryService {
    /**
     * Mapper used by every method in this class.
     */
    @Autowired
    ExerciseRecordDetailHistoryMapper exerciseRecordDetailHistoryMapper;

    /**
     * 根据ID查询答题记录详情-历史表信息
     *
     * @param id 答题记录详情-历史表ID
     * @return 答题记录详情-历史表对象信息
     */
    @Override
    public ExerciseRecordDetailHistory getExerciseRecordDetailHistory(Long id) {
        // Returns null when the id is not found.
        return exerciseRecordDetailHistoryMapper.selectById(id);
    }

    /**
     * 查询答题记录详情-历史表列表
     *
     * @param page 分页参数
     * @return 答题记录详情-历史表列表
     */
    @Override
    public Page<ExerciseRecordDetailHistory> getAllExerciseRecordDetailHistory(Page page) {
        // With a null wrapper every history row is returned, limited by the page's current and
        // size values.
        return exerciseRecordDetailHistoryMapper.selectPage(page, null);
    }

    /**
     * 新增答题记录详情-历史表
     *
     * @param exerciseRecordDetailHistory 答题记录详情-历史表信息
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(ExerciseRecordDetailHistory exerciseRecordDetailHistory) {
        // rollbackFor = Exception.class makes checked exceptions roll back too, not only runtime
        // ones.
        exerciseRecordDetailHistoryMapper.insert(exerciseRecordDetailHistory);
    }

    /**
     * 修改答题记录详情-历史表信息
     *
     * @param exerciseRecordDetailHistory 答题记录详情-历史表信息
     * @return 修改结果
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int modify(ExerciseRecordDetailHistory exerciseRecordDetailHistory) {
        // The returned count is 0 when no row matches the id.
        return exerciseRecordDetailHistoryMapper.updateById(exerciseRecordDetailHistory);
    }

    /**
     * 删除答题记录详情-历史表信息
     *
     * @param ids 需要删除的答题记录详情-历史表ID
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void remove(String ids) {

        // Null or empty input does nothing. "4,8" becomes ["4","8"] and is deleted in one call;
        // "," yields a zero-length array, and the emptiness check skips the delete.
        if (StringUtils.isNotEmpty(ids)) {
            String[] array = ids.split(",");
            if (!CollectionUtils.isEmpty(Arrays.asList(array))) {
                exerciseRecordDetailHistoryMapper.deleteBatchIds(Arrays.asList(array));
            }
        }
    }
}
