package com.caltanex.exam.constant;

/**
 * @description: 岗位code常量标识
 */
public interface IPostCodeConstant {

    /**
     * 出题审核人
     */
    String QUESTION_APPROVE = "qap";

    /**
     * 试卷审核人
     */
    String PAPER_APPROVE = "pap";

    /**
     * 专家
     */
    String EXPERT = "expert";
}
