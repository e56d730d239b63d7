package com.caltanex.exam.model.vo;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Score of one student in an exam.
 */
@Data
public class ExamAllStudentScoreListlVO {
    private Long userId;
    private BigDecimal score;
}
