/*
 * Maps one row of student_parent, a table that has no t_ prefix. Each row links a student to a
 * parent user with a name and a relation, and deletion is logical.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

@Data
@TableName("student_parent")
public class StudentParent implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long studentId;
    private Long userId;
    private String name;
    private String relation;
    /**
     * A delete sets this flag rather than removing the row, and selects skip flagged rows.
     */
    @TableLogic
    private Boolean isDeleted;
}
