package com.caltanex.exam.model.vo.analysis;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 班级横向分析vo
 *
 */
@Data
public class AnalysisClbumVO {
    /**
     * 科目代码
     */
    @Schema(name = "subjectCode", description = "科目代码")
    private String subjectCode;

    /**
     * 科目名称
     */
    @Schema(name = "subjectName", description = "科目名称")
    private String subjectName;

    /**
     * 班级id
     */
    @Schema(name = "clbumId", description = "clbumId")
    private Long clbumId;

    /**
     * 班级名称
     */
    @Schema(name = "clbumName", description = "班级名称")
    private String clbumName;

    /**
     * 班主任名称
     */
    @Schema(name = "clbumTeacherName", description = "班主任名称")
    private String clbumTeacherName;

    /**
     * 班级人数
     */
    @Schema(name = "clbumCount", description = "班级人数")
    private String clbumCount;

    /**
     * 班级平均分
     */
    @Schema(name = "clbumAvgPoint", description = "班级平均分")
    private BigDecimal clbumAvgPoint;


    /**
     * 班级及格率
     */
    @Schema(name = "clbumPassScale", description = "班级及格率")
    private java.math.BigDecimal clbumPassScale;

    /**
     * A优生数
     */
    @Schema(name = "AExcellentCount", description = "A优生数")
    private java.math.BigDecimal AExcellentCount;

    /**
     * AB优生数
     */
    @Schema(name = "ABExcellentCount", description = "AB优生数")
    private java.math.BigDecimal ABExcellentCount;

    /**
     * B优生数
     */
    @Schema(name = "BExcellentCount", description = "B优生数")
    private java.math.BigDecimal BExcellentCount;

    /**
     * C临界生数
     */
    @Schema(name = "CExcellentCount", description = "C临界生数")
    private java.math.BigDecimal CExcellentCount;

    /**
     * AB优生率
     */
    @Schema(name = "ABExcellentScale", description = "AB优生率")
    private java.math.BigDecimal ABExcellentScale;

    /**
     * 成绩年级极差
     */
    @Schema(name = "gradeRange", description = "成绩年级极差")
    private BigDecimal gradeRange;


    /**
     * 及格率年级极差
     */
    @Schema(name = "passRange", description = "及格率年级极差")
    private BigDecimal passRange;


    /**
     * 优生率年级极差
     */
    @Schema(name = "passRange", description = "优生率年级极差")
    private BigDecimal excellentRange;


}
