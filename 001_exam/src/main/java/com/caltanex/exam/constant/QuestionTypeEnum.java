/*
 * Maps question types to two-digit string codes and descriptions, with static helpers to list all
 * codes, resolve a code to a constant, and list the objective types.
 */
package com.caltanex.exam.constant;

import com.baomidou.mybatisplus.annotation.EnumValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum QuestionTypeEnum {

    SINGLE("01","单选题"),
    MULTI("02","多选题"),
    JUDGE("03","判断题"),
    OTHER("99","其他题");

    /**
     * MyBatis-Plus stores and reads this code, such as "02", in the database column instead of the
     * constant name.
     */
    @EnumValue
    private String type;

    private String description;

    public static List<String> getTypeList(){
        return Arrays.stream(QuestionTypeEnum.values())
                .map(QuestionTypeEnum::getType)
                .collect(Collectors.toList());
    }

    public static QuestionTypeEnum getByType(String type){
        for(QuestionTypeEnum constants: QuestionTypeEnum.values()) {
            if (constants.getType().equals(type)){
                return constants;
            }
        }
        // Any unmatched code, including null, falls back to OTHER; "05" yields OTHER, not an
        // exception.
        return OTHER;
    }

    /**
     * Builds a new list ["01","02","03"], leaving out OTHER.
     */
    public static List<String> getObjective(){
        List<String> list = new ArrayList<>();
        list.add(SINGLE.getType());
        list.add(MULTI.getType());
        list.add(JUDGE.getType());
        return list;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    QuestionTypeEnum(final String type, final String description) {
        this.type = type;
        this.description = description;
    }
}
