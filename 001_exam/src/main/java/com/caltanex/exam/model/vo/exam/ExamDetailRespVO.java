/*
 * One question placed in an exam, with its score, its sort position and its type as a
 * QuestionTypeEnum.
 */
package com.caltanex.exam.model.vo.exam;

import com.caltanex.exam.constant.QuestionTypeEnum;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Question of an exam.
 */
@Data
public class ExamDetailRespVO {
    private Long id;
    private Long examId;
    private Integer questionId;
    private BigDecimal score;
    private Integer sort;
    private QuestionTypeEnum type;
}
