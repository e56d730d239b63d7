/*
 * Sections of a paper. Each row belongs to one examination paper by examinationPaperId and has a
 * name, description text des and a sort position.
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
@TableName("examination_topic")
public class ExaminationTopic implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long examinationPaperId;
    private String name;
    private String des;
    private Integer sort;
    @TableField("is_deleted")
    @TableLogic
    private Boolean deleted;
}
