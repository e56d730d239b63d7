package com.caltanex.exam.model.vo.analysis;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.math.BigDecimal;

/**
 *  专项分析总计VO
 */
@Data
public class AnalysisSpecTotalVO {

    /**
     *  班级总平均分
     */
    @Schema(name = "totalClubmPoint",description = "班级平均分")
    private BigDecimal totalClubmPoint;

    /**
     *  总及格率
     */
    @Schema(name = "totalPassRange",description = "总及格率")
    private BigDecimal totalPassRange ;

    /**
     *  总优生率
     */
    @Schema(name = "totalExcellentRange",description = "总优生率")
    private BigDecimal totalExcellentRange ;

}
