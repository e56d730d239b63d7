/*
 * Maps one row of t_question_feedback, a user's remark on a question together with how it was
 * handled. When a remark is handled, the handling fields are filled in beside it.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@TableName("t_question_feedback")
public class QuestionFeedback implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    /**
     * Id of the Question the remark is about.
     */
    private Long questionId;
    private String content;
    /**
     * Whether the feedback has been handled at all. dealStatus then tells if the question was
     * changed.
     */
    private Boolean deal;
    // 1 no change, 2 changed
    private Integer dealStatus;
    private String dealInfo;
    private LocalDateTime dealTime;
    private Long dealUserId;
    /**
     * Filled on insert through MyBatis-Plus auto-fill, so it records who submitted the feedback.
     */
    @TableField(fill = FieldFill.INSERT)
    private Long creatorId;
}
