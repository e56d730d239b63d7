/*
 * Catalogue node carrying type, code, subject code, level and path, with its child nodes nested in
 * children to form a tree.
 */
package com.caltanex.exam.model.vo.catalog;

import lombok.Data;

import java.util.List;

/**
 * Catalogue tree node; ids are strings.
 */
@Data
public class CatalogueTreeVo {
    private String id;
    private String pId;
    private String type;
    private String name;
    private String code;
    private String subjectCode;
    private Integer level;
    private String path;
    private List<CatalogueTreeVo> children;
}
