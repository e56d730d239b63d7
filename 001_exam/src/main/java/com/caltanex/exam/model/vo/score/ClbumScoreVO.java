package com.caltanex.exam.model.vo.score;

import lombok.Data;

/**
 * Exam score statistics of a class.
 */
@Data
public class ClbumScoreVO {
}
