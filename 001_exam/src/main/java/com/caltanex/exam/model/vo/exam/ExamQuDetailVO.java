package com.caltanex.exam.model.vo.exam;

import com.caltanex.exam.constant.QuestionTypeEnum;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * Question of an exam with the user's answer.
 */
@Data
public class ExamQuDetailVO {
    private Long id;
    private Long quId;
    private Long mainCombinationId;
    private String content;
    private String image;
    private QuestionTypeEnum quType;
    private BigDecimal point;
    private Integer sort;
    private List<OptionVO> options;
    // the user's answer: option ids, or the text of a subjective answer
    private String answerId;
    private String answerContent;
}
