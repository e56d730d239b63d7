/*
 * Carries the filters for a question export: search text, repository id, mastery level defaulting
 * to 1, and an ownership scope.
 */
package com.caltanex.exam.model.form.question;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

/**
 * 题目导出对象
 */
@Data
public class QuestionExportFrom {

    private String text;
    /**
     * 题库id
     */
    private Long repoId;
    /**
     * 掌握等级
     */
    private Integer masteryLevel = 1;

    @Schema(description = "所属：1专家库；2，学校库；3个人库")
    private Integer belong;
}
