package com.caltanex.exam.model.dto;

import com.caltanex.exam.model.entity.ExamAreaDetail;
import lombok.Data;

import java.util.List;

/**
 * Exam area, as added or modified.
 */
@Data
public class ExamAreaDTO {
    private Long id;
    private String examName;
    private List<ExamAreaDetail> details;
}
