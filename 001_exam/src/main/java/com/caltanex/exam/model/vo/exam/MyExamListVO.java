package com.caltanex.exam.model.vo.exam;

import lombok.Data;

/**
 * Exam taken by the current user.
 */
@Data
public class MyExamListVO {
}
