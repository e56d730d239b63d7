package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * Grade row for the Excel export.
 */
@Data
public class GradeExcelDTO {
}
