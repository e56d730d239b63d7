package com.caltanex.exam.constant;

import java.util.Arrays;
import java.util.List;

/**
 * @description: 流水码规则
 */
public interface ICodeRule {

    /**
     * 流水码分隔符号
     */
    String CODE_RULE_DIVIDER = "－";

    /**
     * 正确分级
     */
    List<String> JUDGE_RIGHT = Arrays.asList("正确", "对", "A", "a");

    /**
     * 错误分级
     */
    List<String> JUDGE_ERROR = Arrays.asList("错误", "错", "B", "b");
}
