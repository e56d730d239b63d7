/*
 * Carries the filter criteria for querying a user's wrong answers by subject, question type,
 * difficulty, source and time range. Each field is described for the OpenAPI schema.
 */
package com.caltanex.exam.model.dto;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

@Data
public class ExamUserWrongDTO {
    @Schema(name = "subjectCode", description = "科目编码")
    private String subjectCode;
    @Schema(name = "quType", description = "题型")
    private String quType;
    /**
     * The numeric filters are boxed Integers, so an unset criterion stays null rather than zero.
     */
    @Schema(name = "difficulty", description = "难度")
    private Integer difficulty;
    @Schema(name = "type", description = "类型 1=考试 2=练习")
    private Integer type;
    @Schema(name = "dateType", description = "时间 1=默认近三个月")
    private Integer dateType;
    @Schema(name = "userId", description = "用户id")
    private Long userId;
}
