package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * Paper count change of a subject.
 */
@Data
public class SubjectUpdatePaperCountDTO {
    private String subjectCode;
    private Integer paperCount;
}
