/*
 * Holds a list of subject codes and an exercise count; the list starts empty and the count starts
 * at 20.
 */
package com.caltanex.exam.model.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SubjectExerciseNumberDto {
    private List<String> subjectCodeList = new ArrayList<>();
    private Integer exerciseNumber = 20;
}
