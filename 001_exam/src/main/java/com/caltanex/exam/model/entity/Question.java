/*
 * Maps one row of t_question, a bank question held in the repository given by repoId. It carries
 * the question text, analysis, difficulty and review state. A question can belong to a
 * combination, and deleted questions remain as hidden rows.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@TableName("t_question")
public class Question implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * A null id gets a generated Long on insert.
     */
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long repoId;
    private String code;
    private String quType;
    private Integer difficulty;
    private Integer masteryLevel;
    private Integer belong;
    private String content;
    private String image;
    private String analysis;
    /**
     * Combination questions use mainCombinationId to point at the main question they hang from.
     */
    private Boolean isCombination;
    private Long mainCombinationId;
    private Long weightDistribution;
    // 1 imported, 2 added by hand
    private Integer source;
    /**
     * Review outcome of the question; rejectReason holds the text given when it is rejected.
     */
    private Integer approveStatus;
    private String rejectReason;
    /**
     * Marked for insert auto-fill, as is createTime below, so a new question records its creator
     * without the caller setting it.
     */
    @TableField(fill = FieldFill.INSERT)
    private Long userId;
    @TableField(fill = FieldFill.INSERT)
    private LocalDateTime createTime;
    /**
     * Logical delete: a delete sets this flag and selects leave flagged questions out.
     */
    @TableLogic
    private Boolean isDeleted;
}
