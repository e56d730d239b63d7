package com.caltanex.exam.model.vo.exercise;

import lombok.Data;

/**
 * Exercise as shown to a student.
 */
@Data
public class ExerciseForStudentVO {
}
