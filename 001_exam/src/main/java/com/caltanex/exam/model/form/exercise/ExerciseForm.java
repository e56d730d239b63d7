package com.caltanex.exam.model.form.exercise;

import lombok.Data;

/**
 * Filters of the exercise pages.
 */
@Data
public class ExerciseForm {
    private String name;
    private String subjectCode;
    private Long catalogueId;
}
