package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * Specialty row for the Excel export.
 */
@Data
public class SpecialtyExcelDTO {
}
