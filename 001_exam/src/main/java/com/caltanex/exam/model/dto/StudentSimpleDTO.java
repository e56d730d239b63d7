/*
 * Carries only the identity number and mobile of a student page row.
 */
package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * Student page row.
 */
@Data
public class StudentSimpleDTO {
    private String idNo;
    private String mobile;
}
