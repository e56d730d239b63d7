package com.caltanex.exam.model.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A class row as returned by the staff class queries.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ClbumMisc extends Clbum {
}
