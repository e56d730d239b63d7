/*
 * Holds one row of a paged list of a student's exercise attempts on a knowledge point, as a plain
 * value holder. Lombok @Data generates accessors, equals, hashCode and toString, and @Schema texts
 * label fields in the OpenAPI schema.
 */
package com.caltanex.exam.model.vo.exercise;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 学生在当前知识点的刷题分页
 */
@Data
public class ExerciseByStudentPageVO {
    @Schema(description = "学生名称")
    private String userName;
    private String exerciseName;
    private Long exerciseId;
    private Long userId;
    @Schema(description = "知识点名称")
    private String repoName;
    @Schema(description = "错误题数")
    private Integer errorNum;
    @Schema(description = "正确题数")
    private Integer rightNum;
    @Schema(description = "是否完成")
    private Boolean isCompleted;
    private String subjectName;
    @Schema(description = "学生练习开始时间")
    private LocalDateTime recordStartTime;
    @Schema(description = "学生练习结束时间")
    private LocalDateTime recordEndTime;
    /**
     * repoId is typed as String here, while exerciseId and userId are Long.
     */
    private String repoId;

}
