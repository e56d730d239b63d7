package com.caltanex.exam.model.vo.analysis;

import lombok.Data;

/**
 * Per-subject detail of a student.
 */
@Data
public class AnalysisStudentClbumDetailVO {
}
