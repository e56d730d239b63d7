/*
 * Row of the wrong-question book grouped by exam: the exam's subject, the counts of wrong and
 * collected questions, and createTime, which Jackson writes as a pattern string.
 */
package com.caltanex.exam.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * Wrong-book exam row.
 */
@Data
public class WrongQuestionBookExamVO {
    // exam id
    private Long relationId;
    private String examTitle;
    private String subjectCode;
    private String subjectName;
    // wrong questions, of them collected
    private Integer wrongCount;
    private Integer collectCount;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;
}
