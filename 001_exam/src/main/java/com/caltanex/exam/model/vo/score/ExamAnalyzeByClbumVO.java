package com.caltanex.exam.model.vo.score;

import lombok.Data;

/**
 * 可根据班级分析成绩的实体类
 */
@Data
public class ExamAnalyzeByClbumVO {

    /**
     * 班级id
     */
    private Long clbumId;
    /**
     * 班级名称
     */
    private String  clbumName;
    /**
     * 平均分
     */
    private Double avgScore;
    /**
     * 及格率
     */
    private Double passingRate;
    /**
     * 平均用时
     */
    private Double avgTime;
}
