package com.caltanex.exam.model.dto;

import jakarta.validation.constraints.NotBlank;

import lombok.Data;

/**
 * Upload file type, as saved or updated; copied onto the entity.
 */
@Data
public class UploadFileTypeDto {
    private Long id;
    @NotBlank(message = "后缀名不能为空")
    private String suffix;
    @NotBlank(message = "文件类型不能为空")
    private String type;
}
