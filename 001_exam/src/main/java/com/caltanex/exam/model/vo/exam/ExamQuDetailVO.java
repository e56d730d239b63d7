package com.caltanex.exam.model.vo.exam;

import lombok.Data;

/**
 * Question of an exam with the user's answer.
 */
@Data
public class ExamQuDetailVO {
}
