/*
 * Holds one row of a paged record of a student's exercise work. It joins name, grade, class and
 * student number with right and wrong counts per knowledge point. Lombok @Data supplies accessors,
 * equals, hashCode and toString.
 */
package com.caltanex.exam.model.vo.exercise;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

/**
 * 学生刷题记录
 */
@Data
public class ExerciseRecordStudentPageVO {
    @Schema(description = "学生名称")
    private String userName;
    private Long userId;
    @Schema(description = "年级名称")
    private String gradeName;
    @Schema(description = "学号")
    private String studyCode;
    @Schema(description = "班级名称")
    private String clbumName;
    @Schema(description = "知识点名称")
    private String repoName;
    /**
     * Boxed Integer and Boolean fields stay null until set, unlike primitives.
     */
    @Schema(description = "错误题数")
    private Integer errorNum;
    @Schema(description = "正确题数")
    private Integer rightNum;
    @Schema(description = "是否完成")
    private Boolean isCompleted;
    private String subjectName;
    @Schema(description = "已刷次数")
    private Integer totalExercise;
    @Schema(description = "练习次数")
    private Integer repeatNumber;

}
