package com.caltanex.exam.model.vo.answer;

import lombok.Data;

/**
 * Marking progress.
 */
@Data
public class ProgressAnalysisVO {
}
