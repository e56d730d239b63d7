package com.caltanex.exam.model.vo;

import lombok.Data;

/**
 * Question feedback.
 */
@Data
public class QuestionFeedbackVo {
}
