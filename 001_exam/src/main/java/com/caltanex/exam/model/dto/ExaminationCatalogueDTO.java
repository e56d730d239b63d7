package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * Examination catalogue node, as added or updated; copied onto the entity.
 */
@Data
public class ExaminationCatalogueDTO {
    private Long id;
    private String subjectCode;
    private Long parentId;
    private String name;
    private String code;
    private Integer sort;
}
