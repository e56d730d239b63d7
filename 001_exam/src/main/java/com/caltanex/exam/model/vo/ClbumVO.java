/*
 * Clbum view that pairs each referenced id, for leader, specialty, grade and creator, with its
 * display name, plus capacity and actual headcount.
 */
package com.caltanex.exam.model.vo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

@Data
public class ClbumVO {

    private static final long serialVersionUID = 1L;
    private Long id;
    private String clbumName;
    /**
     * 班主任
     */
    private Long leaderId;
    private String leaderName;
    /**
     * 专业信息
     */
    private Long specialtyId;
    private String specialtyName;
    /**
     * 年级信息
     */
    private Long gradeId;
    private String gradeName;

    /**
     * 创建人
     */
    private Long userId;
    private String userName;
    private String code;

    @Schema(description = "班级人数(容量)")
    private Integer clbumCount;
    /**
     * Kept apart from the capacity in clbumCount, so the two can differ.
     */
    @Schema(description = "实际班级人数")
    private Integer realClbumCount;
    @Schema(description = "同步来源，1：易直升个体版本")
    private Integer syncSource;
}
