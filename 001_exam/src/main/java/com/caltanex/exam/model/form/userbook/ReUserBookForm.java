/*
 * Carries an exam id, a question id and an answer string.
 */
package com.caltanex.exam.model.form.userbook;

import lombok.Data;

@Data
public class ReUserBookForm {
    private Long examId;
    private Long quId;
    private String answer;
}
