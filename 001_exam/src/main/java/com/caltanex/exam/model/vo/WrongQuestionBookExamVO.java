package com.caltanex.exam.model.vo;

import lombok.Data;

/**
 * Wrong-book exam row.
 */
@Data
public class WrongQuestionBookExamVO {
}
