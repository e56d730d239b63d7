/*
 * Flat row describing one examination paper for list responses: its identity, subject, grade,
 * catalogue and area names, creator, question counts, total score, approval and submission state,
 * and the window in which exams may be set up from it. Lombok's @Data generates the accessors,
 * equals, hashCode and toString. Swagger @Schema annotations document each field for the API
 * schema.
 */
package com.caltanex.exam.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.math.BigDecimal;
import java.time.LocalDateTime;

@Data
public class ExaminationListVO {

    private static final long serialVersionUID = 1L;

    @Schema(description = "id")
    private Long id;

    @Schema(description = "试卷名称")
    private String name;

    @Schema(description = "目录id")
    private Long examinationCatalogueId;

    @Schema(description = "科目code")
    private String subjectCode;

    @Schema(description = "科目名称")
    private String subjectName;

    @Schema(description = "创建时间")
    private LocalDateTime createTime;

    @Schema(description = "创建人id")
    private Long creatorId;

    @Schema(description = "创建人")
    private String creator;

    @Schema(description = "大题数量")
    private Integer topicCount;

    @Schema(description = "小题数量")
    private Integer questionCount;

    @Schema(description = "总分")
    private BigDecimal totalPoint;

    @Schema(description = "应用考试数量")
    private Integer examCount;

    /**
     * The codes 0, 1 and 2 are held in a plain Integer with no enum check in this class, so any
     * other value passes through unchanged.
     */
    @Schema(description = "审批状态：0未审批，1审批通过，2审批驳回")
    private Integer approveStatus;

    @Schema(description = "审批次数")
    private Long approveTimes;

    @Schema(description = "提交状态：0未提交，1已提交")
    private Integer submitStatus;

    private String rejectReason;

    /**
     * Both window bounds are written and read as text in yyyy-MM-dd HH:mm:ss form, to the second
     * and with no zone offset, while createTime has no pattern and follows the mapper's settings.
     */
    @Schema(description = "允许建立考试开始时间")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime examStartTime;

    @Schema(description = "允许建立考试结束时间")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime examEndTime;

    @Schema(description = "考试分钟数")
    private Integer examMinuteDuration;

    @Schema(description = "试卷的导入方式（1在线，2离线）")
    private Integer exportWay;

    @Schema(description = "年级id")
    private Long gradeId;

    @Schema(description = "年级名称")
    private String gradeName;

    @Schema(description = "分类名称")
    private String catalogueName;

    @Schema(description = "考试区域id")
    private Long examAreaId;

    @Schema(description = "考试区域名称")
    private String examAreaName;

}
