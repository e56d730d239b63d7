package com.caltanex.exam.model.vo.exam;

import lombok.Data;

/**
 * Student rank in an exam.
 */
@Data
public class StudentRankVo {
}
