/*
 * Summarizes one exam result: the time used in seconds, the answered, correct and total question
 * counts, and the total, objective and subjective scores kept as strings.
 */
package com.caltanex.exam.model.vo.exam;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

@Data
public class MyExamDetailVO {

    @Schema(description = "考试用时（秒）")
    Integer duration;

    @Schema(description = "答题数量")
    Integer answedNumber;

    @Schema(description = "正确数量")
    Integer rightNumber;

    @Schema(description = "总分")
    String score;

    @Schema(description = "客观题分数")
    String objectiveScore;

    @Schema(description = "主观题分数")
    String subjectiveScore;

    @Schema(description = "题目总数")
    Integer quetsionNumber;

    @Schema(description = "-1 无简答题 1 已阅卷 0 未阅卷")
    private Integer whetherMark;
}
