/*
 * Bundles one wrong-question-book entry for a response: the recorded answer, the question itself,
 * a collect flag and the entry id, with Lombok generating the accessors.
 */
package com.caltanex.exam.model.vo;

import com.caltanex.exam.model.dto.exercise.AnswerProcessDto;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

/**
 * <p> 错题本详情返回值 </p>
 */
@Data
public class WrongQuestionBookDetailVO {
    private static final long serialVersionUID = 1L;

    @Schema(description = "答题对象")
    private AnswerProcessDto answerProcessDto;

    @Schema(description = "题目对象")
    private QuestionVO questionVO;

    @Schema(description = "是否收藏")
    private Integer isCollect;

    /**
     * Identifies the wrong-question-book entry, not the question held in questionVO.
     */
    @Schema(description = "错题本id")
    private Long id;
}
