package com.caltanex.exam.model.form;

import lombok.Data;

/**
 * Exercise answer form.
 */
@Data
public class ExerciseFillAnswerFrom {
}
