package com.caltanex.exam.model.vo.score;

import lombok.Data;

/**
 * 可根据题型来分析成绩情况的实体类
 */
@Data
public class ExamAnalyzeByQuTypeVO {
    /**
     * 题型
     */
    private String quType;
    /**
     * 描述
     */
    private String description;
    
    /**
     * 每种题型回答错误的数量
     */
    private Integer wrongNumber;
}
