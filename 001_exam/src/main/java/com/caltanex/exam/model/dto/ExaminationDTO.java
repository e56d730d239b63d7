/*
 * Moves an exam paper between layers. It carries the paper's identity, subject and grade, its
 * approval and submission state, its nested topics, and the time window and duration allowed when
 * setting up exams. Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.caltanex.exam.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

@Data
public class ExaminationDTO {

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
    @Schema(description = "审批状态：0未审批，1审批通过，2审批驳回")
    private Integer approveStatus;
    @Schema(description = "审批次数")
    private Long approveTimes;
    @Schema(description = "提交状态：0未提交，1已提交")
    private Integer submitStatus;
    @Schema(description = "知识点数量")
    private Integer knowledgePointCount;
    private String rejectReason;
    /**
     * Lombok's getter hands back this list object itself, so a caller that changes the returned
     * list changes this DTO's topics.
     */
    private List<ExaminationTopicDTO> examinationTopics;

    /**
     * Jackson writes and reads this value as text in the pattern yyyy-MM-dd HH:mm:ss, so incoming
     * text in any other shape fails to deserialize.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    @Schema(description = "允许建立考试开始时间")
    private LocalDateTime examStartTime;

    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    @Schema(description = "允许建立考试结束时间")
    private LocalDateTime examEndTime;

    /**
     * Given in whole minutes and kept apart from the start and end window above.
     */
    @Schema(description = "考试分钟数")
    private Integer examMinuteDuration;

    @Schema(description = "年级id")
    private Long gradeId;

    @Schema(description = "年级名称")
    private String gradeName;

    @Schema(description = "考试区域id")
    private Long examAreaId;

}
