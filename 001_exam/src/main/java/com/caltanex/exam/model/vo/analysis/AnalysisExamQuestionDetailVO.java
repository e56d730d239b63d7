/*
 * Describes one entry in the question analysis: the topic it belongs to, its position and its
 * scoring rate, with Lombok-generated accessors.
 */
package com.caltanex.exam.model.vo.analysis;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

/**
 * 考试分析--题目分析--明细
 *
 */
@Data
public class AnalysisExamQuestionDetailVO {
    @Schema(name = "questionTopicId",description = "题目大题id")
    private Long questionTopicId;
    @Schema(name = "questionTopicName",description = "大题名称")
    private String questionTopicName;
    @Schema(name = "sort",description = "序号")
    private Integer sort;
    /**
     * The scoring rate is stored as text, so its format is chosen by whoever sets it.
     */
    @Schema(name = "pointScale",description = "得分率")
    private String pointScale;

}
