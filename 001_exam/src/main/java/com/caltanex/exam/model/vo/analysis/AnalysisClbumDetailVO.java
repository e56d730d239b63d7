package com.caltanex.exam.model.vo.analysis;

import lombok.Data;

import java.util.List;

/**
 * Student of a class with per-subject details.
 */
@Data
public class AnalysisClbumDetailVO {
    private Long userId;
    private List<AnalysisStudentClbumDetailVO> studentDetails;
}
