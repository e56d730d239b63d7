package com.caltanex.exam.model.vo.stat;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 首页的试卷题库班级数量统计
 */
@Data
@ToString
@EqualsAndHashCode
public class AllStatsVO {

    /**
     * 班级总数
     */
    private Integer classCount;

    /**
     * 试卷总数
     */
    private Integer examCount;

    /**
     * 题目总数
     */
    private Integer questionCount;
}
