package com.caltanex.exam.model.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A question as returned by QuestionMapper.getQuestion.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class QuestionAndMisc extends Question {
}
