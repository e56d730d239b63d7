package com.caltanex.exam.model.dto;

import lombok.Data;

import java.util.List;

/**
 * The posts of one user.
 */
@Data
public class UserPostDTO {
    private Long userId;
    private List<Long> postIds;
}
