package com.caltanex.exam.constant;

/**
 * 试题归属
 */
public interface IQuestionBelongConstant {

    /**
     * 专业
     */
    Integer MAJOR_BELONG = 1;

    /**
     * 本校
     */
    Integer SCHOOL_BELONG = 2;

    /**
     * 个人
     */
    Integer PERSONAL_BELONG = 3;
}
