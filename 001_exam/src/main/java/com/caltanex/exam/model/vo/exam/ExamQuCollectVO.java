/*
 * Holds one answered question for review: its stem, image and options, the user's answer and
 * outcome, and the question's point value beside the user's score. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString.
 */
package com.caltanex.exam.model.vo.exam;

import com.caltanex.exam.constant.QuestionTypeEnum;
import com.caltanex.exam.model.entity.Option;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class ExamQuCollectVO {

    private Long quId;//题号

    private String image;//题目图片

    @Schema(description = "题干")
    private String title;

    @Schema(description = "题目选项")
    private List<Option> option;

    @Schema(description = "我的答案")
    private String myOption;

    /**
     * This is a boxed Integer, unlike the Boolean isMiss, so it can be null when no value is set.
     */
    @Schema(description = "是否回答正确")
    private Integer isRight;

    @Schema(description = "是否漏答")
    private Boolean isMiss;//是否漏答

    @Schema(description = "评语")
    private String comments;

    @Schema(description = "试题类型")
    private QuestionTypeEnum quType;

    /**
     * Both point and score are BigDecimal, so fractional values stay exact.
     */
    @Schema(description = "试题分值")
    private BigDecimal point;

    @Schema(description = "用户分值")
    private BigDecimal score;

    @Schema(description = "题目分析")
    private String analysis;
}
