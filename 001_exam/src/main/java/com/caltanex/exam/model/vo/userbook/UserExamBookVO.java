package com.caltanex.exam.model.vo.userbook;

import com.caltanex.exam.model.entity.Option;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * 普通的题库
 */
@Data
@ToString
@EqualsAndHashCode
public class UserExamBookVO {

    /**
     * 题目内容
     */
    private String content;

    /**
     * 答案列表
     */
    private List<Option> answerList;

    /**
     * 答案
     */
    private String rightAnswers;

    /**
     * 解析
     */
    private String analyse;

    /**
     * 我回答的答案
     */
    private String reply;


}
