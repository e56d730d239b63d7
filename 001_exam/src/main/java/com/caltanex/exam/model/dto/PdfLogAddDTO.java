package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * PDF download to be logged.
 */
@Data
public class PdfLogAddDTO {
}
