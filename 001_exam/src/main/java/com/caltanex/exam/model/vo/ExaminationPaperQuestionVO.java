/*
 * Carries one question bound to an exam paper for API responses: its ids, code, knowledge point,
 * score, position, type and combination grouping. Lombok generates the accessors, equals, hashCode
 * and toString, and the Schema annotations document each field.
 */
package com.caltanex.exam.model.vo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @description:试卷绑定的题目 VO
 */
@Data
public class ExaminationPaperQuestionVO {

    @Schema(name = "questionId", description ="题号" )
    private Long questionId;
    @Schema(name = "questionCode", description ="编码" )
    private String questionCode;
    @Schema(name = "knowledgeName", description ="知识点" )
    private String knowledgeName;
    /**
     * BigDecimal keeps fractional point values exact.
     */
    @Schema(name = "questionPoint", description = "试题分值")
    private BigDecimal questionPoint;
    /**
     * Sequence number of the question, kept apart from topicSort, the major-section number.
     */
    @Schema(name = "sort", description ="序号" )
    private Integer sort;

    /**
     * 大题序号
     */
    @Schema(name = "topicSort", description ="大题序号" )
    private Integer topicSort;
    @Schema(name = "repoId", description ="知识点id" )
    private Long repoId;
    @Schema(name = "questionType", description = "试卷题目类型")
    private String questionType;

    /**
     * 是否组合体
     */
    @Schema(name = "isCombination", description = "是否组合体")
    private Boolean isCombination;
    /**
     * 组合体主题
     */
    @Schema(name = "mainCombinationId", description = "组合体主题")
    private Long mainCombinationId;

}
