/*
 * One attempt of a user at an exercise. It holds the answer process, right and wrong counts, a
 * completed flag and start and end times. ExerciseRecordDetail keeps each answered question of the
 * same attempt, and ExerciseRecordHistory copies the record with a sourceId.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@TableName("t_exercise_record")
public class ExerciseRecord implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long exerciseId;
    private Long userId;
    /**
     * Together with exerciseId and userId this tells attempts apart; detail rows carry the same
     * three values to join back.
     */
    private Integer repeatNumber;
    // JSON list of AnswerProcessDto
    private String answerProcess;
    // a new record counts from 0 (addRecord adds 1 to one of them)
    private Integer rightNum = 0;
    private Integer errorNum = 0;
    private Boolean completed;
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    @TableField(fill = FieldFill.INSERT)
    private Long creatorId;
    /**
     * An Integer logical-delete flag, not a Boolean as in Exercise. Its deleted and kept values
     * come from MyBatis-Plus logic-delete settings.
     */
    @TableLogic
    private Integer isDeleted;
}
