/*
 * Exercise with its catalogue and subject names and question count, plus the lists questionIds and
 * clbumIds; its times carry no JsonFormat pattern.
 */
package com.caltanex.exam.model.vo.exercise;

import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Exercise.
 */
@Data
public class ExerciseVO {
    private Long id;
    private Long catalogueId;
    private String catalogueName;
    private String name;
    private String subjectCode;
    private String subjectName;
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    private LocalDateTime createTime;
    private Integer questionCount;
    private List<Long> questionIds;
    private List<Long> clbumIds;
}
