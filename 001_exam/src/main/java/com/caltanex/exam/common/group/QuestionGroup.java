package com.caltanex.exam.common.group;

/**
 * Validation groups of questions.
 */
public interface QuestionGroup {

    interface QuestionAddGroup {
    }
}
