/*
 * Provides one endpoint for reviewing a wrong-question-book entry: the request carries the entry
 * id in its path, and IUserWrongReviewService.add does all the work.
 */
package com.caltanex.exam.controller;

import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.service.IUserWrongReviewService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 错题本回顾
 * </p>
 *
 */
@RestController
@Tag(name = "user-wrong-review", description = "错题本回顾")
@RequestMapping("/api/user-wrong-review")
public class UserWrongReviewController {

    @Autowired
    private IUserWrongReviewService userWrongReviewService;

    /**
     * Although mapped to GET, each request calls add once with the path id. The required authority
     * is user-wrong-review-add, and a non-numeric wrongId is rejected by Spring before the service
     * is called.
     */
    @GetMapping("/{wrongId}")
    @Operation(summary = "学生回顾错题本")
    @PreAuthorize("hasAnyAuthority('user-wrong-review-add')")
    public Result add(@PathVariable("wrongId") Long wrongId) {
        userWrongReviewService.add(wrongId);
        return Result.success();
    }
}
