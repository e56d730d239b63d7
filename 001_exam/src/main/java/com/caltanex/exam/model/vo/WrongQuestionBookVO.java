package com.caltanex.exam.model.vo;

import lombok.Data;

/**
 * Wrong-book exercise row.
 */
@Data
public class WrongQuestionBookVO {
}
