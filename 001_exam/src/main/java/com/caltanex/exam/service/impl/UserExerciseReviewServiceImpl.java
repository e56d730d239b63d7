/*
 * Manages per-user exercise review records: simple lookup, paging, update and batch delete, plus
 * add, which keeps one row per user, exercise and day and increments its totalCount. add guards
 * this read-then-write with a short Redis key so rapid repeated calls for the same user, exercise
 * and day are rejected instead of racing.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.mapper.UserExerciseReviewMapper;
import com.caltanex.exam.model.entity.UserExerciseReview;
import com.caltanex.exam.service.IUserExerciseReviewService;
import com.caltanex.exam.util.SecurityUtil;

import jakarta.annotation.Resource;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * @description 用户练习复习服务实现
 */
@Service
public class UserExerciseReviewServiceImpl extends ServiceImpl<UserExerciseReviewMapper, UserExerciseReview>
        implements IUserExerciseReviewService {

    @Autowired
    UserExerciseReviewMapper userExerciseReviewMapper;

    @Resource
    private RedisTemplate redisTemplate;

    @Override
    public UserExerciseReview getUserExerciseReview(Long id) {
        return userExerciseReviewMapper.selectById(id);
    }

    @Override
    public Page<UserExerciseReview> getAllUserExerciseReview(Page page) {
        return userExerciseReviewMapper.selectPage(page, null);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(Long exerciseId) {
        //获取当前登录人id
        Long userId = SecurityUtil.getUserId();
        //获取当前系统时间
        String today = DateUtil.today();
        //加锁，避免并发影响用户重复练习。
        String key = "LOCK_EXERCISE_REVIEW_" + userId + "_" + exerciseId + "_" + today;
        //设置过期时间
        long timeout = 3;
        // The key is never deleted, only left to expire. Any second call with the same key within
        // 3 seconds throws, even after the first call has finished.
        Boolean lock = redisTemplate.opsForValue().setIfAbsent(key, Boolean.TRUE, timeout, TimeUnit.SECONDS);
        if (!lock) {
            throw new AppException("操作过于频繁，请稍后再试");
        }
        //1.先查询当前用户今日是否有该试题的数据
        LambdaQueryWrapper<UserExerciseReview> qw = new LambdaQueryWrapper<>();
        qw.eq(UserExerciseReview::getUserId, userId)
                .eq(UserExerciseReview::getExerciseId, exerciseId)
                .eq(UserExerciseReview::getDate, today);
        // The day is stored as the same string that is used in the key, so the lookup matches only
        // today's row.
        UserExerciseReview db = this.getOne(qw);
        //练习记录数据为空，执行新增。
        if (null == db) {
            UserExerciseReview userExerciseReview = new UserExerciseReview();
            userExerciseReview.setUserId(userId);
            userExerciseReview.setExerciseId(exerciseId);
            userExerciseReview.setDate(today);
            // The first practice of the day starts the counter at 1.
            userExerciseReview.setTotalCount(1);
            //数据入库
            userExerciseReviewMapper.insert(userExerciseReview);
        } else {
            //数据不为空，则执行修改
            Integer totalCount = db.getTotalCount();
            // Read-modify-write increment. Concurrent calls within the lock window never reach
            // this line.
            db.setTotalCount(totalCount + 1);
            //数据入库
            this.updateById(db);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int modify(UserExerciseReview userExerciseReview) {
        return userExerciseReviewMapper.updateById(userExerciseReview);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void remove(String ids) {
        // ids is a comma-separated list, for example "3,7" becomes ["3","7"], and the ids are
        // passed as strings to the batch delete. A null or empty string deletes nothing.
        if (StringUtils.isNotEmpty(ids)) {
            String[] array = ids.split(",");
            if (!CollectionUtils.isEmpty(Arrays.asList(array))) {
                userExerciseReviewMapper.deleteBatchIds(Arrays.asList(array));
            }
        }
    }
}
