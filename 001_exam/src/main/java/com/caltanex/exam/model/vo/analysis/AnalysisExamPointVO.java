/*
 * Holds one exam's score summary for the analysis response: the paper total, the average and four
 * ratios, all as BigDecimal, with accessors generated by Lombok @Data.
 */
package com.caltanex.exam.model.vo.analysis;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 考试分析--考试情况细分
 *
 */
@Data
public class AnalysisExamPointVO {
    @Schema(name = "paperTotalPoint",description = "试卷总分")
    private BigDecimal paperTotalPoint;
    @Schema(name = "avgPoint",description = "均分")
    private BigDecimal avgPoint;
    /**
     * No ratio is derived here from avgPoint or paperTotalPoint; each field holds whatever value
     * the caller sets.
     */
    @Schema(name = "avgRatio",description = "均分比值")
    private BigDecimal avgRatio;
    @Schema(name = "excellentRatio",description = "优秀比值")
    private BigDecimal excellentRatio;
    @Schema(name = "passRatio",description = "及格比值")
    private BigDecimal passRatio;
    @Schema(name = "poorRatio",description = "极差比值")
    private BigDecimal poorRatio;

}
