package com.caltanex.exam.model.vo.analysis;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

/**
 * 知识点分析vo
 *
 */
@Data
public class AnalysisExamKnowledgeVO {

    /**
     * 知识点名称
     */
    @Schema(name = "knowledgeName", description = "知识点名称")
    private String knowledgeName;


    /**
     * 知识点得分率
     */
    @Schema(name = "pointScale", description = "得分率")
    private String pointScale;

}
