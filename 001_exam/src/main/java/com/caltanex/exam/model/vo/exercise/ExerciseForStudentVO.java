/*
 * Exercise row for a student with its subject, start and end times and question count; the times
 * carry no JsonFormat.
 */
package com.caltanex.exam.model.vo.exercise;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * Exercise as shown to a student.
 */
@Data
public class ExerciseForStudentVO {
    private Long id;
    private String name;
    private String subjectCode;
    private String subjectName;
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    private Integer questionCount;
}
