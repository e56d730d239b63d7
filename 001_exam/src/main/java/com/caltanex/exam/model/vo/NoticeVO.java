/*
 * Notice carried to clients; the JsonFormat on createTime makes Jackson write it as a text string
 * in the given pattern.
 */
package com.caltanex.exam.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * Notice.
 */
@Data
public class NoticeVO {
    private Long id;
    private String title;
    private String image;
    private String content;
    private Long userId;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;
    private Integer type;
}
