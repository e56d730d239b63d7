/*
 * Holds one question type's settings within an automatic draw: a count, a description and four
 * difficulty shares ordered from easy to hard. Lombok's @Data supplies the accessors and equality.
 */
package com.caltanex.exam.model.dto;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

/**
 * @description : 出题题目类型对应数量
 **/

@Data
public class ExaminationAutoTypeDTO {

    private static final long serialVersionUID = 1L;

    // 类型
    @Schema(description = "类型")
    private String type;

    // 数量
    @Schema(description = "数量")
    private Integer count;

    // 描述
    @Schema(description = "描述")
    private String description;

    // 容易比例
    @Schema(description = "容易比例")
    private Integer levelCountA;

    // 较易比例
    @Schema(description = "较易比例")
    private Integer levelCountB;

    // 中等比例
    @Schema(description = "中等比例")
    private Integer levelCountC;

    // 较难比例
    @Schema(description = "较难比例")
    private Integer levelCountD;

}
