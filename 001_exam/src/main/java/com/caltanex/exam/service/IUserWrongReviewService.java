/*
 * Manages user wrong-question review records with IService CRUD plus id lookup, paging, add by
 * wrong id, modify and removal.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.UserWrongReview;

public interface IUserWrongReviewService extends IService<UserWrongReview> {
    UserWrongReview getUserWrongReview(Long id);

    Page<UserWrongReview> getAllUserWrongReview(Page page);

    void add(Long wrongId);

    int modify(UserWrongReview userWrongReview);

    void remove(String ids);
}
