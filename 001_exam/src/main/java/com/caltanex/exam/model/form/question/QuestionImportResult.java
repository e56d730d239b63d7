/*
 * Collects the outcome of a question import: the parsed forms, the per-row errors and three
 * counters, all starting empty or zero rather than null.
 */
package com.caltanex.exam.model.form.question;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题导入结果
 */
@Data
public class QuestionImportResult {
    List<QuestionFrom> questionFromList = new ArrayList<>();
    List<QuestionImportError> errorList = new ArrayList<>();
    Integer total = 0;
    Integer rightNumber = 0;
    Integer errorNumber = 0;
}
