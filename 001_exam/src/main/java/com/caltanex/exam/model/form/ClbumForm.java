/*
 * Holds class fields, linking the class to its specialty, leader and grade by id.
 */
package com.caltanex.exam.model.form;

import lombok.Data;

/**
 * Class form.
 */
@Data
public class ClbumForm {
    private String clbumName;
    private String code;
    private Integer clbumCount;
    private Long specialtyId;
    private Long leaderId;
    private Long gradeId;
}
