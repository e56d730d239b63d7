package com.caltanex.exam.model.vo;

import lombok.Data;

/**
 * Wrong-book knowledge point row.
 */
@Data
public class WrongQuestionBookKnowledgeVO {
}
