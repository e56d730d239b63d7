/*
 * Counts how often a user reviews an entry of their wrong-question book, keeping one counter row
 * per user, entry and day, and offers plain CRUD over those rows.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.UserWrongReviewMapper;
import com.caltanex.exam.model.entity.UserWrongReview;
import com.caltanex.exam.service.IUserWrongReviewService;
import com.caltanex.exam.util.SecurityUtil;

import java.util.Arrays;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户错题回顾: one row per user, wrong-book entry and day, counting the reviews of that day
 */
@Service
public class UserWrongReviewServiceImpl extends ServiceImpl<UserWrongReviewMapper, UserWrongReview> implements IUserWrongReviewService {

    @Override
    public UserWrongReview getUserWrongReview(Long id) {
        return getById(id);
    }

    @Override
    public Page<UserWrongReview> getAllUserWrongReview(Page page) {
        return baseMapper.selectPage(page, null);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(Long wrongId) {
        Long userId = SecurityUtil.getUserId();
        // DateUtil.today() gives the date as yyyy-MM-dd text, and the date column is matched
        // against that text.
        String today = DateUtil.today();
        // getOne throws when more than one row matches, so there must be at most one row per user,
        // entry and day.
        UserWrongReview db = getOne(new LambdaQueryWrapper<UserWrongReview>().eq(UserWrongReview::getUserId, userId)
                .eq(UserWrongReview::getWrongId, wrongId).eq(UserWrongReview::getDate, today));
        // The first review of a day creates the row with count 1 and each later review that day
        // adds 1, so three reviews today leave totalCount 3.
        if (null == db) {
            db = new UserWrongReview();
            db.setUserId(userId);
            db.setWrongId(wrongId);
            db.setDate(today);
            db.setTotalCount(1);
            save(db);
        } else {
            db.setTotalCount(db.getTotalCount() + 1);
            updateById(db);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int modify(UserWrongReview userWrongReview) {
        return baseMapper.updateById(userWrongReview);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void remove(String ids) {
        // ids such as "2,5" are split on commas; a null ids throws NullPointerException.
        removeByIds(Arrays.asList(ids.split(",")));
    }
}
