package com.caltanex.exam.model.vo;

import lombok.Data;

/**
 * Question of a generated paper.
 */
@Data
public class QuestionSimpleVO {
    private Long id;
    private String quType;
}
