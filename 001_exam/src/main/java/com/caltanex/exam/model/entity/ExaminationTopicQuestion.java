/*
 * Places a question in a paper section by examinationTopicId, with the points it is worth and its
 * order in the section.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
@TableName("examination_topic_question")
public class ExaminationTopicQuestion implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long examinationTopicId;
    private Long questionId;
    /**
     * BigDecimal points, so half points add up without rounding drift.
     */
    private BigDecimal point;
    private Integer sort;
    /**
     * Logical delete as in ExaminationTopic: removing the question from a section flags the row
     * instead of deleting it.
     */
    @TableField("is_deleted")
    @TableLogic
    private Boolean deleted;
}
