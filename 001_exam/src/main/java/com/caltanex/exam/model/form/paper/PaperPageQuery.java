package com.caltanex.exam.model.form.paper;

import lombok.Data;

import java.util.List;

/**
 * Filters of the paper page; userId and subjectCodes are set by the service.
 */
@Data
public class PaperPageQuery {
    private Long userId;
    private List<String> subjectCodes;
}
