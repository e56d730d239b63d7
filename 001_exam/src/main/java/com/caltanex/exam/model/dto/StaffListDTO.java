package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * Filters of the teacher page and export.
 */
@Data
public class StaffListDTO {
}
