/*
 * Carries one answer given within an exercise, tagged with the exercise id and subject code.
 */
package com.caltanex.exam.model.dto.exercise;

import com.baomidou.mybatisplus.annotation.TableField;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

@Data
public class ExerciseRecordDto {
    @Schema(description = "练习的id")
    private Long exerciseId;
    @Schema(description = "学科code")
    private String subjectCode;
    @Schema(description = "答题过程json")
    private Long quId;
    @Schema(description = "答题内容")
    private String answer;
    @Schema(description = "是否完成作答")
    @TableField("is_completed")
    private Boolean completed = false;
}
