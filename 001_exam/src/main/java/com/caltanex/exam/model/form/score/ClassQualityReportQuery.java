/*
 * Filter for a class quality report: one administrative class, one grade, and any number of paper
 * ids.
 */
package com.caltanex.exam.model.form.score;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

import java.util.ArrayList;
import java.util.List;

@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
public class ClassQualityReportQuery {

    /**
     * 行政班id
     */
    Long administrativeClbumId;
    /**
     * 年级id
     */
    Long administrativeGradeId;

    /**
     * Starts as an empty mutable list, so callers can add ids without a null check.
     */
    List<Long> paperId = new ArrayList<>();

}
