/*
 * Maps one row of t_subject. A subject belongs to the term given by termId, can be turned on or
 * off through status, and is soft-deleted.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

@Data
@TableName("t_subject")
public class Subject implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Generated on insert when null.
     */
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private String code;
    private String name;
    private Boolean status;
    private Long termId;
    // question bank size and one-paper-per-student total
    private Integer exerciseNumber;
    private Integer paperCount;
    /**
     * Explicit column name plus logical delete: removed subjects stay in the table but are hidden
     * from queries.
     */
    @TableField("is_deleted")
    @TableLogic
    private Boolean deleted;
}
