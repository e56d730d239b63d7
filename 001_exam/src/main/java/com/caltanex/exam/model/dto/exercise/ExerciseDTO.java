/*
 * Exercise form. The scalar fields match the Exercise entity, while questionIds and clbumIds match
 * the ExerciseQuestion and ExerciseClbum link rows.
 */
package com.caltanex.exam.model.dto.exercise;

import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Exercise, as added or modified.
 */
@Data
public class ExerciseDTO {
    private Long id;
    private Long catalogueId;
    private String name;
    private String subjectCode;
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    private List<Long> questionIds;
    private List<Long> clbumIds;
}
