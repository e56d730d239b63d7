package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * Upload file type, as saved or updated; copied onto the entity.
 */
@Data
public class UploadFileTypeDto {
    private Long id;
    private String suffix;
    private String type;
}
