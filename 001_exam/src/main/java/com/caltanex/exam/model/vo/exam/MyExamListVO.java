/*
 * Exam as listed for the user who sits it: the exam's own settings joined with that user's result
 * in userScore, state, isAttend and userTime. The three date-time fields, limitTime among them, go
 * out as strings through JsonFormat.
 */
package com.caltanex.exam.model.vo.exam;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * Exam taken by the current user.
 */
@Data
public class MyExamListVO {
    private Long examId;
    private String title;
    private String subjectName;
    private Integer examDuration;
    private Double grossScore;
    private Double passedScore;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;
    /**
     * A BigDecimal, unlike the Double gross and passed scores above it.
     */
    private BigDecimal userScore;
    private Integer state;
    private Boolean isAttend;
    private Integer userTime;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime limitTime;
}
