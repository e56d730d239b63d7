package com.caltanex.exam.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * Wrong-book exercise row.
 */
@Data
public class WrongQuestionBookVO {
    // exercise id
    private Long relationId;
    private String exerciseName;
    private String subjectCode;
    private String subjectName;
    // wrong questions, of them collected
    private Integer wrongCount;
    private Integer collectCount;
    // students with wrong questions (class pages)
    private Integer userCount;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;
}
