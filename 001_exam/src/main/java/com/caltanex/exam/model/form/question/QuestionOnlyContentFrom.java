/*
 * Holds only a question's type, stem, analysis and options, without repository, image or
 * sub-question data. Type and stem are checked only when the QuestionAddGroup group is validated.
 */
package com.caltanex.exam.model.form.question;

import com.caltanex.exam.common.group.QuestionGroup;
import com.caltanex.exam.model.entity.Option;

import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 只包含试题基本内容的表单
 */
@Data
public class QuestionOnlyContentFrom {
    private Long id;
    /**
     * The type is a String, yet its 1 to 7 bounds apply to its numeric value, so "07" passes and
     * "08" fails.
     */
    @NotNull(message = "试题类型(quType)不能为空", groups = QuestionGroup.QuestionAddGroup.class)
    @Min(value = 1, message = "试题类型(quType)只能是：01单选02多选03判断04简答题05综合应用06写作题07填空题", groups = QuestionGroup.QuestionAddGroup.class)
    @Max(value = 7, message = "试题类型(quType)只能是：01单选02多选03判断04简答题05综合应用06写作题07填空题", groups = QuestionGroup.QuestionAddGroup.class)
    private String quType;
    @NotBlank(message = "题干(content)不能为空", groups = QuestionGroup.QuestionAddGroup.class)
    private String content;
    private String analysis;
    /*
    选项
     */
    private List<Option> options = new ArrayList<>();
}
