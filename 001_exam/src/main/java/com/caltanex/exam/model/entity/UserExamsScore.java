/*
 * Maps one row of t_user_exams_score, one user's record in one exam. It holds the score, an
 * attempt count, a state, attendance, and the timing of the sitting.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * Each user and exam pair is read through the userId and examId fields below.
 */
@Data
@TableName("t_user_exams_score")
public class UserExamsScore implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long userId;
    private Long examId;
    /**
     * BigDecimal keeps fractional points exact when scores are summed.
     */
    private BigDecimal userScore;
    /**
     * Number of attempts so far. resetCountReason records why it was reset.
     */
    private Integer count;
    private Integer state;
    private Boolean isAttend;
    private String resetCountReason;
    // when the student started; the hand-in time (until then the personal deadline); seconds used
    private LocalDateTime startTime;
    private LocalDateTime limitTime;
    private Integer userTime;
}
