/*
 * Links one question to an exam paper section and carries its score, sort position,
 * composite-question score string, question content and knowledge point name. Nothing here
 * computes anything: Lombok's @Data generates the getters, setters, equals, hashCode and toString
 * from every field.
 */
package com.caltanex.exam.model.dto;

import com.caltanex.exam.model.vo.QuestionVO;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class ExaminationTopicQuestionDTO {
    private static final long serialVersionUID = 1L;

    @Schema(description = "id")
    private Long id;

    /**
     * 大题id
     */
    @Schema(description = "大题id")
    private Long examinationTopicId;

    /**
     * 题目id
     */
    @Schema(description = "题目id")
    private Long questionId;

    /**
     * 分值
     */
    @Schema(description = "分值")
    private BigDecimal point;

    /**
     * 排序
     */
    @Schema(description = "排序")
    private Integer sort;

    /**
     * 组合题分数
     */
    @Schema(description = "组合题分数")
    private String childPoint;

    /**
     * 题目内容
     */
    @Schema(description = "题目内容")
    private QuestionVO questionVO;

    /**
     * 题目知识点名称
     */
    @Schema(description = "题目知识点名称")
    private String knowledgePointName;
}
