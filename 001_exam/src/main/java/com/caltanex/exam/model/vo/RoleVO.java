package com.caltanex.exam.model.vo;

import lombok.Data;

import java.util.List;

/**
 * Role with its bound users.
 */
@Data
public class RoleVO {
    private Long id;
    private String code;
    private List<Long> userIds;
}
