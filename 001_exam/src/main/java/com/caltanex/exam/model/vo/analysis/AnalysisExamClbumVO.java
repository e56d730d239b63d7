package com.caltanex.exam.model.vo.analysis;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 班级横向分析vo
 *
 */
@Data
public class AnalysisExamClbumVO {


    /**
     * 班级名称
     */
    @Schema(name = "clbumName", description = "班级名称")
    private String clbumName;

    /**
     * 成绩
     */
    @Schema(name = "avgPoint", description = "成绩")
    private BigDecimal avgPoint;

    /**
     * 试卷总分
     */
    @Schema(name = "paperTotalPoint", description = "试卷总分")
    private java.math.BigDecimal paperTotalPoint;

    /**
     * 成绩年级极差
     */
    @Schema(name = "gradeRange", description = "成绩年级极差")
    private BigDecimal gradeRange;


    /**
     * 及格率
     */
    @Schema(name = "passScale", description = "及格率")
    private BigDecimal passScale;

    /**
     * 及格率年级极差
     */
    @Schema(name = "passRange", description = "及格率年级极差")
    private BigDecimal passRange;


    /**
     * 优生率
     */
    @Schema(name = "excellentScale", description = "优生率")
    private BigDecimal excellentScale;

    /**
     * 优生率年级极差
     */
    @Schema(name = "passRange", description = "优生率年级极差")
    private BigDecimal excellentRange;


}
