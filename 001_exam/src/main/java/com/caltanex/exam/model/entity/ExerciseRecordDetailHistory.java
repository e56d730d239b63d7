/*
 * History copy of an ExerciseRecordDetail row. sourceId holds the id of the row it came from, and
 * the other fields repeat its values.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

@Data
@TableName("t_exercise_record_detail_history")
public class ExerciseRecordDetailHistory implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long sourceId;
    private Long exerciseId;
    private Long userId;
    private Integer repeatNumber;
    private Long quId;
    private String answer;
    /**
     * Backtick quoting for the reserved word, as in ExerciseRecordDetail.
     */
    @TableField("`right`")
    private Boolean right;
    /**
     * Text time, the same String form as ExerciseRecordDetail.time.
     */
    private String time;
}
