/*
 * Holds one exam's summary for answering and marking screens: the exam's identity and subject,
 * class size and attendance, marking progress counts, the exam and marking time windows, and
 * whether the current user created or marks it. Lombok @Data generates its accessors, equals,
 * hashCode and toString.
 */
package com.caltanex.exam.model.vo.answer;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.Future;

import java.time.LocalDateTime;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@Data
public class AnswerExamVO {

    private Long examId;

    private String examTitle;

    @Schema(description = "是否需要阅卷")
    private Integer neededMark;

    @Schema(description = "班级总人数")
    private Integer classSize;

    @Schema(description = "实际参考人数")
    private Integer numberOfApplicants;

    @Schema(description = "总阅卷人数")
    private Integer totalMarkCount;

    @Schema(description = "应该阅卷人数")
    private Integer shouldMarkCount;

    @Schema(description = "已阅人数")
    private Integer correctedPaper;

    /**
     * This pattern applies when the value is bound from request or form parameters, not when it is
     * read from a JSON body.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @Schema(description = "开始时间")
    private LocalDateTime startTime;

    @Future(message = "结束时间必须是一个必须是一个将来的日期")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @Schema(description = "结束时间")
    private LocalDateTime endTime;

    @Schema(description = "老师阅卷模式")
    private Integer markingMode;

    @Schema(description = "老师阅卷结束时间")
    private LocalDateTime markingEndTime;

    @Schema(description = "是否考试创建者")
    private Boolean isOwner;

    @Schema(description = "是否考试阅卷者")
    private Boolean isMarker;

    @Schema(description = "考试创建者id")
    private Long creatorId;

    @Schema(description = "科目名称")
    private String subjectName;
}
