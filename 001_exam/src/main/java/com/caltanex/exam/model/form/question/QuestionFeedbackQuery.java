package com.caltanex.exam.model.form.question;

import lombok.Data;

/**
 * Filters of the own feedback page; userId is set by the service.
 */
@Data
public class QuestionFeedbackQuery {
    private Long userId;
    /**
     * Dealt with or not; null for both.
     */
    private Boolean deal;
}
