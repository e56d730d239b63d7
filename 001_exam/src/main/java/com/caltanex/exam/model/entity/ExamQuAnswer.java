/*
 * One user's answer to one question in one exam, with whether it was right and the points given.
 * ManualScore rows point back to it by examQuAnswerId.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import com.caltanex.exam.constant.QuestionTypeEnum;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
@TableName("t_exam_qu_answer")
public class ExamQuAnswer implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long examId;
    private Long userId;
    private Long questionId;
    private QuestionTypeEnum questionType;
    private String answerId;
    private String answerContent;
    private Integer isRight;
    /**
     * BigDecimal, so summing points over many answers stays exact.
     */
    private BigDecimal point;
}
