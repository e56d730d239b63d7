package com.caltanex.exam.model.vo.analysis;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.math.BigDecimal;

/**
 *  年级分析
 */

@Data
public class AnalysisGradeVO {

    /**
     *  年级名称
     */
    @Schema(name = "gradeName",description = "年级名称")
    private String gradeName;

    /**
     *  科目代码
     */
    @Schema(name = "subjectCode",description = "科目代码")
    private String subjectCode;

    /**
     *  科目名称
     */
    @Schema(name = "subjectName",description = "科目名称")
    private String subjectName;

    /**
     * 班级名称
     */
    @Schema(name = "clbumName",description = "班级名称")
    private String clbumName;

    /**
     *  班级人数
     */
    @Schema(name = "clbumCount",description = "班级人数")
    private String clbumCount;

    /**
     * 班级平均分
     */
    @Schema(name = "clbumAvgPoint",description = "班级平均分")
    private BigDecimal clbumAvgPoint;

    /**
     * 班级及格率
     */
    @Schema(name = "clbumPassScale",description = "班级及格率")
    private BigDecimal clbumPassScale;
    /**
     *  A优生数
     */
    @Schema(name = "AExcellentCount",description = "A优生数")
    private BigDecimal AExcellentCount;

    /**
     * AB优生数
     */
    @Schema(name = "ABExcellentCount",description = "AB优生数")
    private BigDecimal ABExcellentCount;

    /**
     * AB优生率
     */
    @Schema(name = "ABExcellentScale",description = "AB优生率")
    private BigDecimal ABExcellentScale;


}
