/*
 * Filter fields for a paged question search; Lombok generates the accessors. approveStatus starts
 * as an immutable one-item list holding the approved status, so a setter must replace it rather
 * than add to it. Jackson skips userId, belongUserId and mergeCombination, so a request body
 * cannot set them.
 */
package com.caltanex.exam.model.form.question;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.caltanex.exam.constant.IQuestionApproveStatus;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

import java.util.List;

@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
public class QuestionPageQuery {
    /**
     * 题干内容
     */
    String content;
    /**
     * 题目类型
     */
    String type;

    Long repoId;
    /**
     * 难度
     */
    Integer difficulty;
    /**
     * 试题id
     */
    List<Long> ids;
    /**
     * 掌握级别
     */
    Integer masteryLevel;
    /**
     * 是否是组合题
     */
    Boolean isCombination;
    /**
     * 是否客观题
     */
    Boolean objective;
    /**
     * 当前登录用户id
     */
    @JsonIgnore
    Long userId;
    /**
     * 科目编码
     */
    String subjectCode;

    List<String> subjectCodes;
    /**
     * 审核状态
     */
    List<Integer> approveStatus = List.of(IQuestionApproveStatus.APPROVE_PASS);

    Boolean hasFeedbackToDeal;
    /**
     * 所属：1专家库；2学校库；3个人库
     */
    @Schema(description = "所属：1专家库；2，学校库；3个人库")
    Integer belong;

    /**
     * 所属的用户id
     */
    @JsonIgnore
    Long belongUserId;

    /**
     * Starts true and is never read from JSON, so it stays true unless code sets it.
     */
    @JsonIgnore
    Boolean mergeCombination = Boolean.TRUE;
}
