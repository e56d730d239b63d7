/*
 * Is the top-level exam analysis response for one subject. It bundles knowledge-point scoring,
 * per-topic question analysis, the failing-student list and the score summary, each built from
 * other VOs in this package.
 */
package com.caltanex.exam.model.vo.analysis;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.List;

/**
 * 考试分析响应对象
 *
 */
@Data
public class AnalysisExamVO {
    @Schema(name = "subjectName",description = "学科名称")
    private String subjectName;
    @Schema(name = "analysisExamKnowledgeVOS",description = "知识点得分率分析")
    private List<AnalysisExamKnowledgeVO> analysisExamKnowledgeVOS;
    @Schema(name = "analysisExamQuestionVOS",description = "题目分析")
    private List<AnalysisExamQuestionVO> analysisExamQuestionVOS;
    @Schema(name = "analysisExamStudentVOS",description = "不及格学生成绩分析")
    private List<AnalysisExamStudentVO> analysisExamStudentVOS;
    /**
     * Holds a single AnalysisExamPointVO, not a list, despite the plural name.
     */
    @Schema(name = "analysisExamPointVOS",description = "比值分析表")
    private AnalysisExamPointVO analysisExamPointVOS;
}
