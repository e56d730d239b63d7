/*
 * Catalogue node holding only its id, its parentId and its nested children.
 */
package com.caltanex.exam.model.vo.exercise;

import lombok.Data;

import java.util.List;

/**
 * Exercise catalogue tree node.
 */
@Data
public class ExerciseCatalogueTreeListVO {
    private Long id;
    private Long parentId;
    private List<ExerciseCatalogueTreeListVO> children;
}
