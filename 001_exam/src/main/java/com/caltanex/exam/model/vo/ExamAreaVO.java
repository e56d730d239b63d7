package com.caltanex.exam.model.vo;

import lombok.Data;

/**
 * Exam area.
 */
@Data
public class ExamAreaVO {
}
