package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * Filters of the role page.
 */
@Data
public class RoleListDTO {
}
