/*
 * Maps one row of t_wrong_question_book, the wrong-question list of a user. Each row records a
 * question, its repository and its subject code, where the miss happened, and whether the user
 * collected it. Deleted rows are kept hidden.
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
@TableName("t_wrong_question_book")
public class WrongQuestionBook implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long userId;
    private Long questionId;
    private Long repoId;
    private String subjectCode;
    // 1 exam, 2 exercise
    private Integer type;
    /**
     * Read together with type, which tells whether the entry came from an exam or an exercise.
     */
    private Long relationId;
    private Integer isCollect;
    /**
     * Filled on insert through auto-fill.
     */
    @TableField(fill = FieldFill.INSERT)
    private LocalDateTime createTime;
    @TableField("is_deleted")
    @TableLogic
    private Boolean deleted;
}
