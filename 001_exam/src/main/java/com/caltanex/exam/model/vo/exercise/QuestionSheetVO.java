/*
 * Holds one answer-sheet entry: question id, QuestionTypeEnum type, repoId, and Integer exercised
 * and isRight values, with Lombok accessors.
 */
package com.caltanex.exam.model.vo.exercise;

import com.caltanex.exam.constant.QuestionTypeEnum;
import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class QuestionSheetVO {
    private Long quId;
    private QuestionTypeEnum quType;
    private Integer repoId;
    private Integer exercised;
    private Integer isRight;

}
