/*
 * Holds an image's bucket name, picture name and base64 string.
 */
package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * @description 图片
 */
@Data
public class PicDto {
    private String bucketName;
    private String picName;
    private String base64;

}
