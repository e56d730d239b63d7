/*
 * Exam row of a clbum listing with its duration, pass and gross scores as Double, maxCount and
 * userId; startTime, endTime and createTime each carry a JsonFormat, so Jackson writes them as
 * strings in one pattern.
 */
package com.caltanex.exam.model.vo.exam;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * Exam of a class listing.
 */
@Data
public class ExamClbumListVO {
    private Long id;
    private String title;
    private Integer examDuration;
    private Double passedScore;
    private Double grossScore;
    private Integer maxCount;
    private Long userId;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;
}
