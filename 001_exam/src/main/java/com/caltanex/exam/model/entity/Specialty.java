/*
 * Maps one row of t_specialty, which requires a code and a name when validated. A deleted
 * specialty is kept as a hidden row through the is_deleted flag.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import jakarta.validation.constraints.NotBlank;

import lombok.Data;

import java.io.Serializable;

@Data
@TableName("t_specialty")
public class Specialty implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    @NotBlank(message = "专业编号不能为空")
    private String code;
    @NotBlank(message = "专业名称不能为空")
    private String name;
    private String remark;
    private Boolean status;
    @TableField("is_deleted")
    @TableLogic
    private Boolean deleted;
}
