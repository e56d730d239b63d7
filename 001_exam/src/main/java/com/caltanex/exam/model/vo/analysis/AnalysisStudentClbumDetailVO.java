package com.caltanex.exam.model.vo.analysis;

import lombok.Data;

import java.math.BigDecimal;

/**
 * Per-subject detail of a student.
 */
@Data
public class AnalysisStudentClbumDetailVO {
    private String subjectCode;
    private String subjectName;
    private BigDecimal point;
    private BigDecimal paperTotalPoint;
    // A, B, C (from the area's level start points) or D below C
    private String level;
}
