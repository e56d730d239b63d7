package com.caltanex.exam.model.dto;

import lombok.Data;

import java.util.List;

/**
 * The users to bind to a role.
 */
@Data
public class StaffRoleDTO {
    private Long roleId;
    private List<Long> userIds;
}
