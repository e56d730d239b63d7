/*
 * Enumerates notice categories, each pairing an Integer id from 1 to 5 with a code string
 * identical to the constant's name; the fields are set only by the constructor and read only
 * through getters.
 */
package com.caltanex.exam.constant;

/**
 * @description: 信息通知类型枚举类
 */
public enum NoticeEnum {

    /**
     * 考试作答
     */
    ANSWER_EXAM(1, "ANSWER_EXAM"),

    /**
     * 题目审批通知
     */
    QUESTION_APPROVE(2, "QUESTION_APPROVE"),

    /**
     * 题目反馈
     */
    QUESTION_FEEDBACK(3, "QUESTION_FEEDBACK"),

    /**
     * 试卷审批通知
     */
    EXAMINATION_APPROVE(4, "EXAMINATION_APPROVE"),

    /**
     * 我的反馈
     */
    MY_FEEDBACK(5, "MY_FEEDBACK");


    /**
     * 标识id
     */
    private Integer id;

    /**
     * 标识code
     */
    private String code;

    public Integer getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    NoticeEnum(final Integer id, final String code) {
        this.id = id;
        this.code = code;
    }
}
