package com.caltanex.exam.model.vo;

import lombok.Data;

/**
 * Paper approval record.
 */
@Data
public class ExaminationPaperApproveVo {
}
