/*
 * One student's line in an exam ranking: rank, name, score, userTime and attendance.
 */
package com.caltanex.exam.model.vo.exam;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Student rank in an exam.
 */
@Data
public class StudentRankVo {
    private Integer rank;
    private Long userId;
    private String realName;
    private BigDecimal userScore;
    private Integer userTime;
    private Boolean isAttend;
}
