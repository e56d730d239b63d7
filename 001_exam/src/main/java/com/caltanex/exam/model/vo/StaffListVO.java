package com.caltanex.exam.model.vo;

import lombok.Data;

import java.util.List;

/**
 * Teacher page row. subjectId holds comma-separated ids, subjectName the joined names.
 */
@Data
public class StaffListVO {
    private Long id;
    private String idNo;
    private String mobile;
    private String subjectId;
    private String subjectName;
    private List<ClbumSimpleVO> clbumSimpleVOS;
}
