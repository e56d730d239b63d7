/*
 * Groups the detail rows for one named topic in the question analysis, nesting
 * AnalysisExamQuestionDetailVO entries under the topic name.
 */
package com.caltanex.exam.model.vo.analysis;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.List;

/**
 * 考试分析--题目分析
 *
 */
@Data
public class AnalysisExamQuestionVO {
    @Schema(name = "questionTopicName",description = "大题名称")
    private String questionTopicName;
    @Schema(name = "questionDetails",description = "明细")
    private List<AnalysisExamQuestionDetailVO> questionDetails;
}
