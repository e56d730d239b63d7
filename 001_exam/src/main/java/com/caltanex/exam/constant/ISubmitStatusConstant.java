package com.caltanex.exam.constant;

/**
 * 数据提交状态常量
 */
public class ISubmitStatusConstant {

    /**
     * 草稿
     */
    public static final Integer DRAFT = 0;

    /**
     * 已提交
     */
    public static final Integer SUBMITTED = 1;

}
