package com.caltanex.exam.model.vo.exercise;

import lombok.Data;

/**
 * Exercise.
 */
@Data
public class ExerciseVO {
}
