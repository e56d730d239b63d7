/*
 * Query criteria for paging papers by subject code and paper name.
 */
package com.caltanex.exam.model.dto.region;

import lombok.Data;

@Data
public class RegionPaperPageQuery {
    private String subjectCode;
    private String paperName;
}
