/*
 * Holds one question as submitted for creation or editing, together with its options and any
 * nested sub-questions. Every validation constraint here names the QuestionAddGroup group, so it
 * is checked only when a validator runs that group, not under the default group.
 */
package com.caltanex.exam.model.form.question;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.caltanex.exam.common.group.QuestionGroup;
import com.caltanex.exam.model.entity.Option;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import lombok.Data;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * 题目表单
 */
@Data
public class QuestionFrom {

    private Long id;

    /**
     * 试题类型01单选02多选03判断04简答题05综合应用06写作题07填空题
     */
    @NotNull(message = "试题类型(quType)不能为空", groups = QuestionGroup.QuestionAddGroup.class)
    @Min(value = 1, message = "试题类型(quType)只能是：01单选02多选03判断04简答题05综合应用06写作题07填空题", groups = QuestionGroup.QuestionAddGroup.class)
    @Max(value = 7, message = "试题类型(quType)只能是：01单选02多选03判断04简答题05综合应用06写作题07填空题", groups = QuestionGroup.QuestionAddGroup.class)
    private String quType;

    private String image;

    /**
     * 题目解析
     */
    private String analysis;

    /**
     * 题目(题干)
     */
    @NotBlank(message = "题干(content)不能为空", groups = QuestionGroup.QuestionAddGroup.class)
    private String content;

    private LocalDateTime createTime;

    /**
     * 题库id
     */
    @NotNull(message = "题库id(repoId)不能为空", groups = QuestionGroup.QuestionAddGroup.class)
    private Long repoId;

    /**
     * 是否小题
     */
    private Boolean isCombination = false;
    private List<Option> options;

    private List<Long> deleteOptions;

    private Integer difficulty;

    /**
     * 下面包含的小题，小题也有题干，图片，解析等信息
     */
    private List<QuestionFrom> combinationList = new ArrayList<>();

    private Long weightDistribution;

    /**
     * Excluded from JSON in both directions, so a client can neither send nor receive it; only
     * server code can set it.
     */
    @JsonIgnore
    private Long mainCombinationId;

    @NotNull(message = "序号不能为空", groups = QuestionGroup.QuestionAddGroup.class)
    private String serialNumber;

    private String code;

    private Integer masteryLevel = 1;

    /**
     * Defaults to 2, so a form bound from a request that omits this field counts as manually
     * added.
     */
    @Schema(description = "1:导入，2手动添加")
    private Integer source = 2;

    /**
     * Hidden from JSON like mainCombinationId, so an import number never comes from or goes back
     * to the client.
     */
    @JsonIgnore
    private Integer importNumber;
}
