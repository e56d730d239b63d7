package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * User operation log query of the user sync.
 */
@Data
public class UserOperateLogDTO {
    private String startTime;
    private String endTime;
}
