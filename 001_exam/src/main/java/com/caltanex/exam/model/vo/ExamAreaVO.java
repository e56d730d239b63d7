/*
 * Pairs an exam's id and name with its list of area details.
 */
package com.caltanex.exam.model.vo;

import com.caltanex.exam.model.entity.ExamAreaDetail;
import lombok.Data;

import java.util.List;

/**
 * Exam area.
 */
@Data
public class ExamAreaVO {
    private Long id;
    private String examName;
    private List<ExamAreaDetail> details;
}
