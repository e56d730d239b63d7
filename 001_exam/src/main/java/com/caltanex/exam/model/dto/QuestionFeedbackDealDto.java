/*
 * Carries how one feedback entry is handled: its id, status, notes and a deal flag.
 */
package com.caltanex.exam.model.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

@Data
public class QuestionFeedbackDealDto {
    private Long id;
    /**
     * 1:不做修改，2：做修改
     */
    @Schema(description = "1:不做修改，2：做修改")
    private Integer dealStatus;

    private String dealInfo;

    /**
     * This is true unless a caller sets it otherwise.
     */
    private Boolean deal = true;
}
