/*
 * Records one answered question with its id, the given answer, whether it was right, and a time
 * string.
 */
package com.caltanex.exam.model.dto.exercise;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AnswerProcessDto {
    private String quId;
    private String answer;
    private Boolean isRight;
    private String time;
}
