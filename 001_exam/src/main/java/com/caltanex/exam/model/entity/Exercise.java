/*
 * An exercise in t_exercise: a catalogue node by catalogueId, a name, subject code and an open
 * window. It is linked to questions, classes and users by ExerciseQuestion, ExerciseClbum and
 * ExerciseStudent.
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
@TableName("t_exercise")
public class Exercise implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long catalogueId;
    private String name;
    private String subjectCode;
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    /**
     * The fill handler sets creatorId and createTime on insert only; there is no update timestamp.
     */
    @TableField(fill = FieldFill.INSERT)
    private Long creatorId;
    @TableField(fill = FieldFill.INSERT)
    private LocalDateTime createTime;
    /**
     * The field is named isDeleted, so no column name is given; MyBatis-Plus camel-to-underscore
     * mapping handles it, unlike Grade's explicit is_deleted.
     */
    @TableLogic
    private Boolean isDeleted;
}
