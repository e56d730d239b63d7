/*
 * Grades in t_grade, each with a code, a name and a remark.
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
@TableName("t_grade")
public class Grade implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private String code;
    private String name;
    private String remark;
    /**
     * The field is deleted but the column is is_deleted, so the column is named explicitly.
     * Deleting a grade only sets the flag, and generated queries hide it.
     */
    @TableField("is_deleted")
    @TableLogic
    private Boolean deleted;
}
