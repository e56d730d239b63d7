/*
 * Carries one user's result for one exam, for API responses and spreadsheet export; Lombok @Data
 * generates accessors, Swagger @Schema describes each field, and @ExcelExport gives a column label
 * to most fields.
 */
package com.caltanex.exam.model.vo.score;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.caltanex.exam.util.excel.ExcelExport;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

import java.math.BigDecimal;
import java.time.LocalDateTime;

@Data
public class UserScoreVO {

    private Long id;

    private Long userId;

    @ExcelExport("排名")
    @Schema(description = "排名")
    private Integer ranking;

    @ExcelExport("考试名称")
    @Schema(description = "考试名称")
    private String title;

    @ExcelExport("学生姓名")
    @Schema(description = "学生姓名")
    private String realName;

    /**
     * Stored as a whole number of seconds, so durations are plain Integer counts.
     */
    @ExcelExport("用户考试用时(秒)")
    @Schema(description = "用户考试用时(秒)")
    private Integer userTime;

    @ExcelExport("是否及格")
    @Schema(description = "是否及格")
    private Boolean isPassed;

    @ExcelExport("是否作弊者")
    @Schema(description = "是否作弊者")
    private Boolean isCheater;

    @ExcelExport("及格分数")
    @Schema(description = "及格分数")
    private Integer passedScore;

    /**
     * BigDecimal keeps fractional scores exact, so comparing with the Integer passedScore needs a
     * conversion first.
     */
    @ExcelExport("分数")
    @Schema(description = "分数")
    private BigDecimal userScore;

    /**
     * Jackson writes this as a "yyyy-MM-dd HH:mm:ss" string, with no zone or fraction of a second.
     */
    @ExcelExport("交卷时间")
    @Schema(description = "交卷时间")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime limitTime;

    @ExcelExport("切屏次数")
    @Schema(description = "切屏次数")
    private Integer count;

    /**
     * An Integer flag, unlike the Boolean isPassed and isCheater, so mapping code must handle it
     * as a number.
     */
    @ExcelExport("是否参加考试")
    @Schema(description = "是否参加考试")
    private Integer isAttend;

    @ExcelExport("班级名称")
    @Schema(description = "班级名称")
    private String clbumName;

    @ExcelExport("年级名称")
    @Schema(description = "年级名称")
    private String gradeName;

    @ExcelExport("重置切屏次数原因")
    @Schema(description = "重置切屏次数原因")
    private String resetCountReason;

    @Schema(description = "专业名称")
    private String specialtyName;

    @Schema(description = "学号")
    private String studyCode;
}
