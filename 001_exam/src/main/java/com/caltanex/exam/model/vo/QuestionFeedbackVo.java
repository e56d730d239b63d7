/*
 * Feedback on a question, carrying the question's code and content with the handling fields: the
 * deal flag, status and notes, time and handling user.
 */
package com.caltanex.exam.model.vo;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * Question feedback.
 */
@Data
public class QuestionFeedbackVo {
    private Long id;
    private Long questionId;
    private String questionCode;
    private String questionContent;
    private String content;
    private Boolean deal;
    private Integer dealStatus;
    private String dealInfo;
    private LocalDateTime dealTime;
    private Long dealUserId;
    private String dealUserName;
    private Long creatorId;
    private String creatorName;
}
