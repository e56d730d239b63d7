/*
 * Questions of an exercise, one exerciseId and one questionId per row, the same ids ExerciseDTO
 * lists in questionIds.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

@Data
@TableName("t_exercise_question")
public class ExerciseQuestion implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long exerciseId;
    private Long questionId;
}
