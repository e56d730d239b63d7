package com.caltanex.exam.model.vo.analysis;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * Student of a class with per-subject details.
 */
@Data
public class AnalysisClbumDetailVO {
    private Long userId;
    private String studentName;
    private String clbumName;
    // sum of the student's scores over the subjects of the exam area
    private BigDecimal totalPoint;
    private List<AnalysisStudentClbumDetailVO> studentDetails;
}
