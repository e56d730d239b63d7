/*
 * Menu node that nests its child menus in children and points up through parentId.
 */
package com.caltanex.exam.model.vo;

import lombok.Data;

import java.util.List;

/**
 * Menu tree node.
 */
@Data
public class MenuTreeListVO {
    private Long id;
    private String name;
    private String permission;
    private Long parentId;
    private List<MenuTreeListVO> children;
}
