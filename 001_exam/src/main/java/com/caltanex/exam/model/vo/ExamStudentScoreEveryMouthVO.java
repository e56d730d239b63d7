package com.caltanex.exam.model.vo;

import lombok.Data;

/**
 * Mastered knowledge point count of a period.
 */
@Data
public class ExamStudentScoreEveryMouthVO {
    private String name;
    private Integer count;
}
