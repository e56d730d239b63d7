package com.caltanex.exam.model.vo.userbook;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 判断对错
 */
@Data
@ToString
@EqualsAndHashCode
public class AddBookAnswerVO {

    /**
     * 是否正确
     */
    private Integer correct;

    /**
     * 答案
     */
    private String rightAnswers;

    /**
     * 解析
     */
    private String analysis;
}
