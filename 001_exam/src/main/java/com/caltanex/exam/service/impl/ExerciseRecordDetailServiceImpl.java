/*
 * Handles the detail rows of answer records. Basic lookup, paging, insert, update and batch delete
 * use MyBatis-Plus, and the writes roll back on any Exception. Three further queries live in the
 * mapper: a per-user count over a time range and subject, a direct delete by id, and the detail
 * list for one user and exercise. Each service method passes its arguments straight through.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.ExerciseRecordDetailMapper;
import com.caltanex.exam.model.entity.ExerciseRecordDetail;
import com.caltanex.exam.service.IExerciseRecordDetailService;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 答题记录详情服务层实现类
 *
 */
@Service
public class ExerciseRecordDetailServiceImpl extends ServiceImpl<ExerciseRecordDetailMapper, ExerciseRecordDetail> implements IExerciseRecordDetailService {
    /**
     * Used by the generic CRUD methods; the custom queries below call the inherited baseMapper.
     */
    @Autowired
    ExerciseRecordDetailMapper exerciseRecordDetailMapper;

    /**
     * 根据ID查询答题记录详情信息
     *
     * @param id 答题记录详情ID
     * @return 答题记录详情对象信息
     */
    @Override
    public ExerciseRecordDetail getExerciseRecordDetail(Long id) {
        return exerciseRecordDetailMapper.selectById(id);
    }

    /**
     * 查询答题记录详情列表
     *
     * @param page 分页参数
     * @return 答题记录详情列表
     */
    @Override
    public Page<ExerciseRecordDetail> getAllExerciseRecordDetail(Page page) {
        // Pages over every detail row, because no filter wrapper is passed.
        return exerciseRecordDetailMapper.selectPage(page, null);
    }

    /**
     * 新增答题记录详情
     *
     * @param exerciseRecordDetail 答题记录详情信息
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(ExerciseRecordDetail exerciseRecordDetail) {
        // Any Exception thrown by the insert, checked or not, rolls the transaction back.
        exerciseRecordDetailMapper.insert(exerciseRecordDetail);
    }

    /**
     * 修改答题记录详情信息
     *
     * @param exerciseRecordDetail 答题记录详情信息
     * @return 修改结果
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int modify(ExerciseRecordDetail exerciseRecordDetail) {
        return exerciseRecordDetailMapper.updateById(exerciseRecordDetail);
    }

    /**
     * 删除答题记录详情信息
     *
     * @param ids 需要删除的答题记录详情ID
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void remove(String ids) {

        // For "2,6" two ids are deleted in one batch; a null or empty string, or "," which splits
        // to a zero-length array, deletes nothing.
        if (StringUtils.isNotEmpty(ids)) {
            String[] array = ids.split(",");
            if (!CollectionUtils.isEmpty(Arrays.asList(array))) {
                exerciseRecordDetailMapper.deleteBatchIds(Arrays.asList(array));
            }
        }
    }


    /**
     * 按每个用户分组 每个用户可能有多套卷子 这里是计数去重后
     *
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param subjectCode 科目编码
     * @return 用户数
     */
    @Override
    public Long getCountGroupByUser(String startTime, String endTime, String subjectCode) {
        // The time bounds and subject code are passed to the mapper as strings with no parsing or
        // checks here. Per the method's own comment, a user with several exercises counts once.
        return baseMapper.getCountGroupByUser(startTime, endTime, subjectCode);
    }

    /**
     * 真删除 会影响统计
     *
     * @param id 答题记录详情ID
     */
    @Override
    public void actualDel(Long id) {
        // Calls the mapper's own delete statement instead of deleteBatchIds, and unlike the write
        // methods above it has no transactional annotation.
        baseMapper.actualDel(id);
    }

    /**
     * 获取答题详情信息
     *
     * @param userId     用户ID
     * @param exerciseId 试卷ID
     * @return 答题详情列表
     */
    @Override
    public List<ExerciseRecordDetail> list(Long userId, Long exerciseId) {
        // Returns whatever rows the mapper finds for this user and exercise pair.
        return baseMapper.list(userId, exerciseId);
    }


}
