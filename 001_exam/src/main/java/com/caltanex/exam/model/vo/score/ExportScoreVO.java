/*
 * Carries one row of an exported score sheet; Lombok @Data generates its accessors, and each
 * @ExcelExport value names a column.
 */
package com.caltanex.exam.model.vo.score;

import com.caltanex.exam.util.excel.ExcelExport;

import lombok.Data;

/**
 * @Description 导出成绩
 */

@Data
public class ExportScoreVO {

    @ExcelExport("姓名")
    private String realName;

    @ExcelExport("班级")
    private String clbumName;

    /**
     * Boxed Double, so an absent score stays null instead of zero.
     */
    @ExcelExport("分数")
    private Double score;

    /**
     * 考试排名
     */
    @ExcelExport(value = "名次", sort = 1)
    private Integer ranking;
}
