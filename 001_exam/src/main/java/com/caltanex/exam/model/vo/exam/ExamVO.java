/*
 * Row of the exam paging list; beyond the fields it shares with ExamClbumListVO it adds
 * updateTime, the enable and isPush flags, the paper id and the logo. All four date-time fields
 * carry the same JsonFormat, so Jackson writes each as a string in one pattern.
 */
package com.caltanex.exam.model.vo.exam;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * Exam list row.
 */
@Data
public class ExamVO {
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
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime updateTime;
    private Boolean enable;
    private Long examinationPaperId;
    private Boolean isPush;
    private String logo;
}
