package com.caltanex.exam.model.vo.answer;

import lombok.Data;

/**
 * Marking progress detail.
 */
@Data
public class ProgressDetailsVO {
}
