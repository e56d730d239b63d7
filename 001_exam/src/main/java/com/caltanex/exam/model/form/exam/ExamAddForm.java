/*
 * Holds everything needed to create an exam: scoring, timing windows, the paper, target classes,
 * marking setup, student-teacher assignments and the message channels. Dates travel as "yyyy-MM-dd
 * HH:mm:ss" strings through Jackson.
 */
package com.caltanex.exam.model.form.exam;

import com.caltanex.exam.model.entity.ExamStudentTeacherMapping;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Exam to create.
 */
@Data
public class ExamAddForm {
    private String title;
    private Integer examDuration;
    private Double passedScore;
    private Double grossScore;
    private Integer maxCount;
    /**
     * startTime, endTime and markingEndTime all use this pattern, so a value in any other layout
     * fails to deserialize.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;
    private Long examinationPaperId;
    private Boolean enable;
    private String note;
    private Integer lateTime;
    private Integer earlySubmissionTime;
    private Integer countDown;
    private String description;
    private Integer readDescriptionTime;
    private Integer readPaperTime;
    private String logo;
    /**
     * Target classes given as a single string rather than a list.
     */
    private String clbumIds;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime markingEndTime;
    private Integer markingMode;
    private Boolean isChaos;
    private Boolean isScoreSensitive;
    private Boolean isPush;
    /**
     * The student-teacher pairs of the new exam, sent inline with the form.
     */
    private List<ExamStudentTeacherMapping> examStudentTeacherMappingList;
    /**
     * Channels used for notifying about the exam.
     */
    private String sendChannel;
}
