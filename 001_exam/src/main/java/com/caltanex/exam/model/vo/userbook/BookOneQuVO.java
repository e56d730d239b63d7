/*
 * Holds one question for display: optional image, content text, question type and its answer
 * options, with Lombok generating accessors, equals, hashCode and toString.
 */
package com.caltanex.exam.model.vo.userbook;

import com.caltanex.exam.constant.QuestionTypeEnum;
import com.caltanex.exam.model.entity.Option;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * 题目
 */
@Data
@ToString
@EqualsAndHashCode
public class BookOneQuVO {

    /**
     * Being static, this constant is left out of the accessors, equals, hashCode and toString that
     * Lombok generates.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 图片
     */
    private String image;

    /**
     * 题目内容
     */
    private String content;

    /**
     * 题目类型
     */
    private QuestionTypeEnum quType;

    /**
     * 答案列表
     */
    private List<Option> answerList;
}
