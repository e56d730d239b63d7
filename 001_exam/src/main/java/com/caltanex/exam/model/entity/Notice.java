/*
 * Maps one row of t_notice: a titled notice with an optional image, a type and the user it belongs
 * to. Deleted notices stay in the table but are hidden from MyBatis-Plus queries.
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
@TableName("t_notice")
public class Notice implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private String title;
    private String image;
    private String content;
    private Integer type;
    private Long userId;
    /**
     * Marked for MyBatis-Plus insert auto-fill, so callers need not set it before saving.
     */
    @TableField(fill = FieldFill.INSERT)
    private LocalDateTime createTime;
    /**
     * Logical-delete flag as an Integer: a delete writes the configured deleted value here instead
     * of removing the row.
     */
    @TableLogic
    private Integer isDeleted;
}
