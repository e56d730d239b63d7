package com.caltanex.exam.model.vo.analysis;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.List;

/**
 *  专项分析
 */
@Data
public class AnalysisSpecVO {

    /**
     *  学科名称
     */
    @Schema(name = "subjectName",description = "学科名称")
    private String subjectName;

    /**
     *  知识点得分率分析
     */
    @Schema(name = "analysisExamKnowledgeVOS",description = "知识点得分率分析")
    private List<AnalysisExamKnowledgeVO> analysisExamKnowledgeVOS;

    /**
     *  题目分析
     */
    @Schema(name = "analysisExamQuestionVOS",description = "题目分析")
    private List<AnalysisExamQuestionVO> analysisExamQuestionVOS;

    /**
     *  班级分析
     */
    @Schema(name = "analysisExamClbumVOS",description = "班级分析")
    private List<AnalysisExamClbumVO> analysisExamClbumVOS;
}
