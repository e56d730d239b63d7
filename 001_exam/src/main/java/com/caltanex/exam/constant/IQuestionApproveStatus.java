package com.caltanex.exam.constant;

/**
 * 试题审核状态
 */
public interface IQuestionApproveStatus {

    /**
     * 待审核
     */
    Integer APPROVE_WAIT = 0;

    /**
     * 通过
     */
    Integer APPROVE_PASS = 1;

    /**
     * 驳回
     */
    Integer APPROVE_REJECT = 2;
}
