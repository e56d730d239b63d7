/*
 * Holds the editable subset of an exam: title, scoring, attempts, time window, paper and target
 * classes. Times use the same string format as ExamAddForm.
 */
package com.caltanex.exam.model.form.exam;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * Exam changes.
 */
@Data
public class ExamUpdateForm {
    private String title;
    private Integer examDuration;
    private Double passedScore;
    private Double grossScore;
    private Integer maxCount;
    /**
     * Parsed from "yyyy-MM-dd HH:mm:ss"; other layouts fail.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;
    private Long examinationPaperId;
    private String clbumIds;
}
