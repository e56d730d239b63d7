/*
 * Carries one question's data for JSON output: its content, answer options, nested sub-questions
 * when it is a combination question, review state and feedback counts, with Lombok's @Data
 * supplying the accessors, equals, hashCode and toString.
 */
package com.caltanex.exam.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.caltanex.exam.model.entity.Option;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

@Data
public class QuestionVO {

    /**
     * ID
     */
    private Long id;

    /**
     * 内容
     */
    private String content;

    /**
     * 所属库 ID
     */
    private Long repoId;

    /**
     * 图片
     */
    private String image;

    /**
     * 代码
     */
    private String code;
    private String pathName;
    private String path;

    /**
     * 科目编码
     */
    private String SubjectCode;

    /**
     * 题目类型
     */
    private String quType;

    /**
     * 解析
     */
    private String analysis;

    /**
     * 创建时间
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;

    /**
     * 难度
     */
    private Integer difficulty;

    /**
     * 创建的用户
     */
    private String createUser;
    private Long userId;

    /**
     * 是否为组合题
     */
    private Boolean isCombination;
    /**
     * 组合题子题目list
     */
    private List<QuestionVO> CombinationList;

    /**
     * 题目权重
     */
    private Long weightDistribution;

    /**
     * 掌握程度
     */
    private Integer masteryLevel;

    @Schema(description = "1:导入，2手动添加")
    private Integer source;
    /**
     * As a boxed Integer this may be null, which matches none of the listed codes.
     */
    @Schema(description = "审批状态：0未审批，1审批通过，2审批驳回")
    private Integer approveStatus;

    @Schema(description = "驳回原因")
    private String rejectReason;

    @Schema(description = "未处理的反馈数量")
    private Integer noDealFeedbackNumber;

    @Schema(description = "所有的反馈数量")
    private Integer feedbackNumber;

    /**
     * Answer options are held as Option entities rather than view objects.
     */
    private List<Option> options;

    @Schema(description = "所属：1专家库；2，学校库；3个人库")
    private Integer belong;

    @Schema(description = "是否被试卷引用")
    private Boolean hasPaperUsed;
}
