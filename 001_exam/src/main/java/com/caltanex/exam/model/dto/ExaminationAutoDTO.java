/*
 * Carries the settings for drawing exam papers automatically: the knowledge-point ids, the subject
 * code, how many papers to build and the per-question-type counts. Lombok's @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.caltanex.exam.model.dto;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.List;

/**
 * @description : 出题自动参数
 **/
@Data
public class ExaminationAutoDTO {

    private static final long serialVersionUID = 1L;

    @Schema(description = "知识点id")
    private List<Long> catalogueIds;

    // 类型 1=题数 2=比例
    @Schema(description = "类型 1=题数 2=比例")
    private Integer type;

    @Schema(description = "题目类型对应数量")
    private List<ExaminationAutoTypeDTO> examinationAutoTypeDTO;

    @Schema(description = "科目code")
    private String subjectCode;

    @Schema(description = "试题套数")
    private Integer examinationPaperCount;

    /**
     * Starts as Boolean.FALSE rather than null, so an object whose flag is never set reads as
     * false.
     */
    @Schema(description = "是否统计练习次数")
    private Boolean exerciseCount=Boolean.FALSE;

}
