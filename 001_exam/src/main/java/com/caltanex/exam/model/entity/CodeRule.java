package com.caltanex.exam.model.entity;

import cn.hutool.core.util.StrUtil;
import com.caltanex.exam.constant.ICodeRule;

import lombok.Data;

import java.util.List;

/**
 * The parts of a question code: repo path code (4 parts), type, difficulty and serial number, joined by "－".
 */
@Data
public class CodeRule {
    private String quType;
    private String difficulty;
    private String serialNumber;

    private static final int PARTS = 7;

    /**
     * Splits a question code; null when it does not have the seven parts.
     */
    public static CodeRule getByCode(String code) {
        List<String> parts = StrUtil.split(code, ICodeRule.CODE_RULE_DIVIDER);
        if (parts.size() != PARTS) {
            return null;
        }
        CodeRule rule = new CodeRule();
        rule.setQuType(parts.get(4));
        rule.setDifficulty(parts.get(5));
        rule.setSerialNumber(parts.get(6));
        return rule;
    }

    /**
     * The path code of the knowledge point the question hangs on: the code without its last three parts.
     */
    public static String getRepoPathCode(String code) {
        List<String> parts = StrUtil.split(code, ICodeRule.CODE_RULE_DIVIDER);
        return String.join(ICodeRule.CODE_RULE_DIVIDER, parts.subList(0, Math.max(parts.size() - 3, 0)));
    }
}
