/*
 * Pairs a clbum id with its name, with Lombok-generated accessors.
 */
package com.caltanex.exam.model.vo;

import lombok.Data;

@Data
public class ClbumSimpleVO {
     private Long clbumId;
     private String clbumName;
}
