package com.caltanex.exam.model.vo;

import lombok.Data;

/**
 * Menu selected for a role.
 */
@Data
public class MenuRoleListVO {
    private Long id;
    private String name;
    private String permission;
}
