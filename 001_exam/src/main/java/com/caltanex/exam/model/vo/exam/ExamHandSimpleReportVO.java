/*
 * Lombok @Data bean of a base score, three counts and a duration; every field starts at zero
 * rather than null.
 */
package com.caltanex.exam.model.vo.exam;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class ExamHandSimpleReportVO {

    private BigDecimal baseScore = new BigDecimal(0);

    private Integer objectiveNumber = 0;

    private Integer answerNumber = 0;

    private Integer rightNumber = 0;
    /**
     * 考试所用时间
     */
    private Integer duration = 0;

}
