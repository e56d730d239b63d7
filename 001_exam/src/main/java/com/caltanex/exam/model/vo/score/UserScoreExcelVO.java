package com.caltanex.exam.model.vo.score;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.caltanex.exam.util.excel.ExcelExport;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

import java.math.BigDecimal;

/**
 * @Description 用户成绩表
 */

@Data
public class UserScoreExcelVO {

    /**
     * id
     */
    private Long id;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 排名
     */
    @Schema(description = "排名")
    @ExcelExport("排名")
    private Integer ranking;

    /**
     * 考试名称
     */
    @Schema(description = "考试名称")
    @ExcelExport("考试名称")
    private String title;

    /**
     * 学生姓名
     */
    @Schema(description = "学生姓名")
    @ExcelExport("学生姓名")
    private String realName;

    /**
     * 用户考试用时(分钟)
     */
    @Schema(description = "用户考试用时(分钟)")
    @ExcelExport("用户考试用时(分钟)")
    private Integer userTime;

    /**
     * 是否及格
     */
    @Schema(description = "是否及格")
    @ExcelExport("是否及格")
    private String isPassed;

    /**
     * 及格分数
     */
    @Schema(description = "及格分数")
    @ExcelExport("及格分数")
    private Integer passedScore;

    /**
     * 分数
     */
    @Schema(description = "分数")
    @ExcelExport("分数")
    private BigDecimal userScore;

    /**
     * 交卷时间
     */
    @Schema(description = "交卷时间")
    @ExcelExport("交卷时间")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private String limitTime;

    /**
     * 切屏次数
     */
    @Schema(description = "切屏次数")
    @ExcelExport("切屏次数")
    private Integer count;

    /**
     * 是否参加考试
     */
    @Schema(description = "是否参加考试")
    @ExcelExport("是否参加考试")
    private String isAttend;

    /**
     * 班级名称
     */
    @Schema(description = "班级名称")
    @ExcelExport("班级名称")
    private String clbumName;

    /**
     * 年级名称
     */
    @Schema(description = "年级名称")
    @ExcelExport("年级名称")
    private String gradeName;
}
