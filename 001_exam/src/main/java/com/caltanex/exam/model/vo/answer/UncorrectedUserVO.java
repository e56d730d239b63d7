/*
 * Holds one student's row in a list of papers awaiting marking. It pairs the student's class and
 * grade with the exam, the paper, the submit time, the score and the marking flags.
 */
package com.caltanex.exam.model.vo.answer;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 未批改用户VO
 *
 */
@Data
@Schema(description = "未批改用户")
public class UncorrectedUserVO {

    private Long userId;
    private String userName;
    private String examTitle;
    private String examId;
    private String examinationPaperId;

    /**
     * Jackson writes this value as a string in this pattern instead of its default LocalDateTime
     * form.
     */
    @Schema(description = "交卷时间")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime limitTime;

        @Schema(description = "是否阅卷")
    private String corrected;

        @Schema(description = "是否参加考试")
    private Boolean isAttend;
    private BigDecimal userScore;
    private String clbumName;
    private String gradeName;

    @Schema(description = "是否阅卷者")
    private Boolean isMarker;
}
