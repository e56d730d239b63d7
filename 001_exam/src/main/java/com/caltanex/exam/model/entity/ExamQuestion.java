/*
 * Places a question in an exam with its score and position. sort orders the questions within the
 * exam.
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
@TableName("t_exam_question")
public class ExamQuestion implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long examId;
    private Long questionId;
    private BigDecimal score;
    private Integer sort;
    /**
     * Repeats the question's type as a QuestionTypeEnum on the link row itself.
     */
    private QuestionTypeEnum type;
}
