package com.caltanex.exam.model.dto;

import lombok.Data;

import java.util.List;

/**
 * Enables or disables upload file types.
 */
@Data
public class UploadFileTypeChangeStatusDto {
    private List<Long> ids;
    private Boolean status;
}
