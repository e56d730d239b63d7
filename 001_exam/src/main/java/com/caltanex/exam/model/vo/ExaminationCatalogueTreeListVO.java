/*
 * One tree node; nesting children of the same type builds the catalogue tree.
 */
package com.caltanex.exam.model.vo;

import lombok.Data;

import java.util.List;

/**
 * Examination catalogue tree node.
 */
@Data
public class ExaminationCatalogueTreeListVO {
    private Long id;
    private Long parentId;
    private List<ExaminationCatalogueTreeListVO> children;
}
