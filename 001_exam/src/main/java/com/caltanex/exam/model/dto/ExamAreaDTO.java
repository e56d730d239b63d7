package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * Exam area, as added or modified.
 */
@Data
public class ExamAreaDTO {
}
