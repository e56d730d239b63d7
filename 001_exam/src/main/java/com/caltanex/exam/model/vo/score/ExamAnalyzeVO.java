/*
 * Holds one exam's summary statistics plus two nested breakdown lists, one per clbum and one per
 * question type, with Lombok generating the accessors.
 */
package com.caltanex.exam.model.vo.score;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.List;

@Data
public class ExamAnalyzeVO {

    @Schema(description = "最高分")
    private Double maxScore;

    @Schema(description = "最低分")
    private Double minScore;

    @Schema(description = "平均分")
    private Double avgScore;

    /**
     * Typed Double here, whereas attendCount is an Integer.
     */
    @Schema(description = "实际参考人数")
    private Double realAttendCount;

    @Schema(description = "参考人数")
    private Integer attendCount;

    @Schema(description = "参考率")
    private Double attendRate;

    @Schema(description = "及格率")
    private Double passingRate;

    private List<ExamAnalyzeByClbumVO> examAnalyzeByClbumList;

    private List<ExamAnalyzeByQuTypeVO> examAnalyzeByQuTypeList;
}
