/*
 * Score bands of an exam area: each row ties an examAreaId and a subjectCode to a level with its
 * bounds.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
@TableName("t_exam_area_detail")
public class ExamAreaDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long examAreaId;
    private String subjectCode;
    private String level;
    /**
     * BigDecimal keeps the bounds exact, so comparing a score against them involves no binary
     * rounding.
     */
    private BigDecimal startPoint;
    private BigDecimal criticalUpperLimit;
    private BigDecimal criticalLowerLimit;
}
