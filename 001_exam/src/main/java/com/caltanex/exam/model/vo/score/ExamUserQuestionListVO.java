/*
 * Pairs a user with a question and carries an Integer isRight value plus score statistics, with
 * Lombok generating the accessors.
 */
package com.caltanex.exam.model.vo.score;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

@Data
public class ExamUserQuestionListVO {

    private Long userId;

    private Long questionId;

    @Schema(description ="实际参考人数")
    private Integer isRight;

    @Schema(description ="平均分")
    private Double avgScore;

    @Schema(description ="及格率")
    private Double passingRate;
}
