/*
 * Manages user exercise review records with IService CRUD plus id lookup, paging, add, modify and
 * removal.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.UserExerciseReview;

public interface IUserExerciseReviewService extends IService<UserExerciseReview> {
    UserExerciseReview getUserExerciseReview(Long id);

    Page<UserExerciseReview> getAllUserExerciseReview(Page page);

    /**
     * Takes only an exercise id rather than an entity, unlike modify.
     */
    void add(Long exerciseId);

    int modify(UserExerciseReview userExerciseReview);

    void remove(String ids);
}
