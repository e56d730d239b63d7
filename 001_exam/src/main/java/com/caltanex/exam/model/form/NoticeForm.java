package com.caltanex.exam.model.form;

import lombok.Data;

/**
 * Notice form; userId is set to the current user on add.
 */
@Data
public class NoticeForm {
    private Long id;
    private String title;
    private String image;
    private String content;
    private Integer type;
    private Long userId;
}
