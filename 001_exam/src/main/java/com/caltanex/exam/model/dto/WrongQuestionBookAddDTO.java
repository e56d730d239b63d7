package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * Wrong-book entry to add; copied onto the entity.
 */
@Data
public class WrongQuestionBookAddDTO {
    private Long id;
    private Long questionId;
    private Long relationId;
    private Integer type;
    private String subjectCode;
}
