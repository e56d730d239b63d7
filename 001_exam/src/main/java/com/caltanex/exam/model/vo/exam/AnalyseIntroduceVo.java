/*
 * Value object summarising exam results; Lombok @Data generates its accessors, equals, hashCode
 * and toString.
 */
package com.caltanex.exam.model.vo.exam;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.List;

/**
 * 考试情况概述
 */
@Data
public class AnalyseIntroduceVo {

    @Schema(description = "参加考试班级数")
    private Integer clbumCount;

    @Schema(description = "参加考试学生数")
    private Integer attendCount;

    /**
     * Average and maximum default to zero, so they read 0 rather than null when never set; the
     * other fields start null.
     */
    @Schema(description = "平均分")
    private Double avgScore = 0D;

    @Schema(description = "最高分")
    private Double maxScore = 0D;

    @Schema(description = "及格分")
    private Double passedScore;

    @Schema(description = "及格学生数")
    private Double passScoreStudentCount;

    @Schema(description = "最高分所属班级")
    private List<String> maxScoreClbumNames;
}
