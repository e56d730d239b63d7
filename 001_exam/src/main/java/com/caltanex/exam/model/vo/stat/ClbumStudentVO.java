package com.caltanex.exam.model.vo.stat;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 各班总人数 VO
 */
@Data
@ToString
@EqualsAndHashCode
public class ClbumStudentVO {

    /**
     * 班级id
     */
    private Long id;

    /**
     * 班级名称
     */
    private String clbumName;

    /**
     * 班级学生总数
     */
    private Integer totalStudent;
}
