/*
 * Carries one question's row in an exam analysis: its position, difficulty, correct answer, and
 * how answers split between that answer, the most frequent answer and all others. Lombok @Data
 * supplies the accessors, and the Swagger @Schema annotations label each property for the API
 * docs.
 */
package com.caltanex.exam.model.vo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class ExamAnalysisDetailVO {

    @Schema(name = "sort", description = "序号")
    private Integer sort;

    @Schema(name = "topicSort", description = "大题序号")
    private Integer topicSort;

    @Schema(name = "questionId", description = "题目")
    private Long questionId;

    @Schema(name = "questionCode", description = "题目编码")
    private String questionCode;

    /**
     * The documented schema name is examDifficulty, while the Java property, and so the Lombok
     * getter and setter, is questionDifficultyPoint.
     */
    @Schema(name = "examDifficulty", description = "试题难度")
    private BigDecimal questionDifficultyPoint;

    @Schema(name = "answer", description = "答案")
    private String answer;

    @Schema(name = "answerScale", description = "答案比例")
    private BigDecimal answerScale;

    @Schema(name = "maxAnswer", description = "高频答案")
    private String maxAnswer;

    @Schema(name = "maxAnswerScale", description = "高频答案比例")
    private BigDecimal maxAnswerScale;

    @Schema(name = "otherAnswerScale", description = "其他答案比例")
    private BigDecimal otherAnswerScale;

    @Schema(name = "questionErrorScale", description = "错误占比")
    private BigDecimal questionErrorScale;

    @Schema(name = "knowledgeName", description = "知识点名称")
    private String knowledgeName;

    /**
     * Held as an Integer flag rather than a Boolean, unlike isCombination.
     */
    @Schema(name = "isObjective", description = "是否客观题")
    private Integer isObjective;

    /**
     * As a boxed Boolean, Lombok names its getter getIsCombination.
     */
    @Schema(name = "isCombination", description = "是否组合体")
    private Boolean isCombination;

    @Schema(name = "mainCombinationId", description = "组合体主题")
    private Long mainCombinationId;

}
