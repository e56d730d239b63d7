package com.caltanex.exam.model.dto;

import lombok.Data;

import java.util.List;

/**
 * A paper section (big question) with its questions.
 */
@Data
public class ExaminationTopicDTO {
    private Long id;
    private Long examinationPaperId;
    private String name;
    private String des;
    private Integer sort;
    private List<ExaminationTopicQuestionDTO> examinationTopicQuestions;
}
