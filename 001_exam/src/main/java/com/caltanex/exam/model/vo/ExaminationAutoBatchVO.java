/*
 * Holds how many paper sets to produce and the question summaries to use for them; Lombok @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.caltanex.exam.model.vo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.List;

@Data
public class ExaminationAutoBatchVO {

    private static final long serialVersionUID = 1L;

    @Schema(description = "套数")
    private Integer examinationPaperCount;

    @Schema(description = "试题id")
    private List<QuestionSimpleVO> questionSimpleVOS;

}
