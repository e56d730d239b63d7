package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * Question feedback, as added or modified; copied onto the entity.
 */
@Data
public class QuestionFeedbackDto {
    private Long id;
    private Long questionId;
    private String content;
}
