/*
 * History copy of an ExerciseRecord, with sourceId pointing to the original record. It has no
 * @TableLogic, no fill and no zero defaults, so isDeleted is an ordinary column. Every value other
 * than the generated id must be set by the code that builds the row.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@TableName("t_exercise_record_history")
public class ExerciseRecordHistory implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long sourceId;
    private Long exerciseId;
    private Long userId;
    private Integer repeatNumber;
    private String answerProcess;
    private Integer rightNum;
    private Integer errorNum;
    private Boolean completed;
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    private Long creatorId;
    private Integer isDeleted;
}
