package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * Menu, as read, added or modified; copied to and from the entity.
 */
@Data
public class MenuDTO {
    private Long id;
    private Long parentId;
    private String name;
    private String code;
    private String permission;
}
