/*
 * Maps one row of t_user_wrong_review. It counts how many times a user reviewed one wrong-question
 * entry on a given day.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

@Data
@TableName("t_user_wrong_review")
public class UserWrongReview implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Generated on insert when null.
     */
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long userId;
    // t_wrong_question_book id
    private Long wrongId;
    // "yyyy-MM-dd"
    private String date;
    /**
     * The running total for that user, entry and date.
     */
    private Integer totalCount;
}
