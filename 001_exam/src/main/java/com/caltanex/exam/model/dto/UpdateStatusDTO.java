package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * Status change of a user (by userId) or collect flag of a wrong-book row (by id).
 */
@Data
public class UpdateStatusDTO {
    private Long id;
    private Long userId;
    private Integer status;
}
