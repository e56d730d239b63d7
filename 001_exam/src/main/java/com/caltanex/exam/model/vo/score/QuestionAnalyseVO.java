package com.caltanex.exam.model.vo.score;

import lombok.Data;

/**
 * @Description 接收试题分析
 */

@Data
public class QuestionAnalyseVO {

    /**
     * 选择此选项的总人数
     */
    private Integer rightCount;

    /**
     * 答案总人数
     */
    private Integer totalCount;

    /**
     * 占比
     */
    private Double accuracy;
}
