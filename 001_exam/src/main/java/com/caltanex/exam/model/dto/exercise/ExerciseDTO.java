package com.caltanex.exam.model.dto.exercise;

import lombok.Data;

/**
 * Exercise, as added or modified.
 */
@Data
public class ExerciseDTO {
}
