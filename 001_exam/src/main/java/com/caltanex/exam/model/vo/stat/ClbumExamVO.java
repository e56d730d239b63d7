package com.caltanex.exam.model.vo.stat;

import lombok.Data;

/**
 * Exam count of a class.
 */
@Data
public class ClbumExamVO {
    private Long id;
    private String clbumName;
    private Integer totalExam;
}
