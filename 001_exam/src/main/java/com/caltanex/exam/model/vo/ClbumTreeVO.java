/*
 * Flat record of a clbum plus its specialty and grade ids, codes, names.
 */
package com.caltanex.exam.model.vo;

import lombok.Data;

@Data
public class ClbumTreeVO {
     Long clbumId;
     String clbumName;
     Long specialtyId;
     String specialtyCode;
     String specialtyName;
     Long gradeId;
     String gradeCode;
     String gradeName;
}
