/*
 * A sensitive word carried as just its id and text.
 */
package com.caltanex.exam.model.vo;

import lombok.Data;

/**
 * Sensitive word.
 */
@Data
public class SensitiveWordsVO {
    private Long id;
    private String name;
}
