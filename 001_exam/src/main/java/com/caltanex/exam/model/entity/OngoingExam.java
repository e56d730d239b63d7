package com.caltanex.exam.model.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * An exam the current user can take now, as returned by UserExamsScoreMapper.selectMyOngoingExamList.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OngoingExam extends Exam {
}
