package com.caltanex.exam.model.form.question;

import lombok.Data;

/**
 * Question import error: row number, question code and message.
 */
@Data
public class QuestionImportError {
    private Integer number;
    private String code;
    private String error;
}
