/*
 * Describes one question slot within an exam: the exam and question ids, a combination parent id,
 * the section id, description and name, a score, a sort position, a type and whether the user has
 * answered it.
 */
package com.caltanex.exam.model.vo.exam;

import com.caltanex.exam.constant.QuestionTypeEnum;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class ExamQuestionVO {

    private String id;

    @Schema(description = "考试id")
    private String examId;

    @Schema(description = "试题id")
    private String questionId;

    @Schema(description = "组合题父Id")
    private String mainCombinationId;

    @Schema(description = "大题id")
    private String quTopicId;

    @Schema(description = "大题描述")
    private String quDes;

    @Schema(description = "大题名称")
    private String quTopicName;

    @Schema(description = "分数")
    private BigDecimal score;

    @Schema(description = "排序")
    private Integer sort;

    @Schema(description = "类型")
    private QuestionTypeEnum type;

    /**
     * As a Boolean wrapper this can be null as well as true or false.
     */
    @Schema(description = "用户是否已经答题")
    private Boolean checkout;


}
