/*
 * Returns a whole-exam analysis, pairing overall difficulty and knowledge-point coverage with
 * per-question details and per-knowledge-point question lists.
 */
package com.caltanex.exam.model.vo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class ExamAnalysisVO {

    @Schema(name = "examDifficultyPoint", description = "试卷难度")
    private BigDecimal examDifficultyPoint;

    @Schema(name = "details", description = "试题难度集合")
    private List<ExamAnalysisDetailVO> details;

    @Schema(name = "knowledgeScale", description = "知识点覆盖率")
    private BigDecimal knowledgeScale;

    @Schema(name = "knowledgeQuestions", description = "知识点集合")
    private List<ExamKnowledgeQuestionVO> knowledgeQuestions;
}
