/*
 * Holds one exam result for a student, including its time and a list of knowledge-point values.
 */
package com.caltanex.exam.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

/**
 * Exam score of one student.
 */
@Data
public class ExamStudentScoreListlVO {
    private Long examId;
    private String name;
    private BigDecimal score;
    /**
     * Written by Jackson as a "yyyy-MM-dd HH:mm:ss" string.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;
    private List<Long> examKnowledgeCount;
}
