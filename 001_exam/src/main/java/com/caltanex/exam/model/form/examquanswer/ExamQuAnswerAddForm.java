package com.caltanex.exam.model.form.examquanswer;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Answer to one exam question; answerId holds comma-separated option ids.
 */
@Data
public class ExamQuAnswerAddForm {
    private Long examId;
    private Long quId;
    private String answerId;
    private BigDecimal point;
}
