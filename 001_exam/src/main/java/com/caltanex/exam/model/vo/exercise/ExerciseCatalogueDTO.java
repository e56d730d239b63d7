package com.caltanex.exam.model.vo.exercise;

import lombok.Data;

/**
 * Exercise catalogue node, as added or updated; copied onto the entity.
 */
@Data
public class ExerciseCatalogueDTO {
    private Long id;
    private String subjectCode;
    private Long parentId;
    private String name;
    private String code;
    private Integer sort;
}
