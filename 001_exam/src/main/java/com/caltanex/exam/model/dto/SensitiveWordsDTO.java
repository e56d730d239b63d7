package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * Filters of the sensitive word page.
 */
@Data
public class SensitiveWordsDTO {
    /**
     * Part of the word.
     */
    private String name;
}
