/*
 * Maps one row of t_school. The school must have a non-blank name whenever bean validation is run
 * on it.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import jakarta.validation.constraints.NotBlank;

import lombok.Data;

import java.io.Serializable;

@Data
@TableName("t_school")
public class School implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Generated on insert when null.
     */
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private String code;
    @NotBlank(message = "学校名称不能为空")
    private String name;
    private String address;
}
