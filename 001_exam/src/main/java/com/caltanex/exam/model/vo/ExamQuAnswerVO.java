/*
 * Extends the ExamQuAnswer entity with display and grouping data for an answered question: its
 * score value, ordering, the given answer, its knowledge point and whether it belongs to a
 * combination. Lombok @Data generates accessors for the fields declared here.
 */
package com.caltanex.exam.model.vo;

import com.caltanex.exam.model.entity.ExamQuAnswer;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class ExamQuAnswerVO extends ExamQuAnswer {

    @Schema(name = "questionPoint", description = "试题分值")
    private BigDecimal questionPoint;

    @Schema(name = "sort", description = "序号")
    private Integer sort;

    @Schema(name = "topicSort", description = "大题序号")
    private Integer topicSort;

    @Schema(name = "answer", description = "回答答案")
    private String answer;

    @Schema(name = "knowledgeName", description = "知识点名称")
    private String knowledgeName;

    /**
     * Although the field is named repoId, its description labels it the knowledge point id.
     */
    @Schema(name = "repoId", description = "知识点id")
    private Long repoId;

    @Schema(name = "examQuestionId", description = "试卷题目id")
    private Long examQuestionId;

    @Schema(name = "examQuestionType", description = "试卷题目类型")
    private String examQuestionType;

    @Schema(name = "isCombination", description = "是否组合体")
    private Boolean isCombination;

}
