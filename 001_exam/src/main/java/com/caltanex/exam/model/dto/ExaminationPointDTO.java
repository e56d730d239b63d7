package com.caltanex.exam.model.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Score of one paper question (examination topic question).
 */
@Data
public class ExaminationPointDTO {
    private Long id;
    private BigDecimal point;
}
