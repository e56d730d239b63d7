/*
 * Carries one row of an exam analysis listing as a plain data holder. Lombok @Data generates its
 * accessors, equals, hashCode and toString, and each Schema description feeds the OpenAPI
 * documentation of that field.
 */
package com.caltanex.exam.model.vo.score;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.math.BigDecimal;
import java.time.LocalDateTime;

@Data
public class ExamAnalyzeListVO {
    private Long id;

    @Schema(description = "考试名称")
    private String title;

    @Schema(description ="实际参考人数")
    private Long realAttend;

    @Schema(description ="平均分")
    private Double avgScore;

    @Schema(description ="及格率")
    private Double passingRate;

    @Schema(description ="总人数")
    private Long total;

    @Schema(description ="科目名称")
    private String subjectName;

    @Schema(description ="考试时长（分钟）")
    private Integer examDuration;

    @Schema(description ="考试开始时间")
    private LocalDateTime startTime;

    @Schema(description ="及格分")
    private Double passedScore;

    @Schema(description ="总分")
    private Double grossScore;

    @Schema(description ="平均答题时长")
    private Double avgTime;

    @Schema(description ="最高分")
    private Double maxScore;

    @Schema(description ="最低分")
    private Double minScore;

    /**
     * Kept as BigDecimal while the other score statistics use Double, so callers must convert
     * explicitly when comparing or combining them.
     */
    @Schema(description ="区分度")
    private BigDecimal examDistinguishPoint;

    @Schema(description ="创建人")
    private String createUser;
}
