package com.caltanex.exam.model.vo;

import lombok.Data;

/**
 * Number of paper questions of one knowledge point.
 */
@Data
public class ExamKnowledgeQuestionVO {
    private String knowledgeName;
    private Integer count;
}
