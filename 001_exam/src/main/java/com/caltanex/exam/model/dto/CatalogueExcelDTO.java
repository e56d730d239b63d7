/*
 * Maps one spreadsheet row of a four-level catalogue hierarchy onto fields through ExcelImport
 * header names, with each level given as a code column and a name column. Lombok generates the
 * accessors.
 */
package com.caltanex.exam.model.dto;

import com.caltanex.exam.util.excel.ExcelImport;
import lombok.Data;

@Data
public class CatalogueExcelDTO {
    private static final long serialVersionUID = 1L;

    /**
     * All eight columns are marked both unique and required. The uppercase field names give Lombok
     * accessors such as getL1Code and setL1Code.
     */
    @ExcelImport(value = "学科/专业编码", unique = true,required = true)
    private String L1Code;

    @ExcelImport(value = "学科/专业名称", unique = true,required = true)
    private String L1Name;

    @ExcelImport(value = "课程/模块编码", unique = true,required = true)
    private String L2Code;

    @ExcelImport(value = "课程/模块名称", unique = true,required = true)
    private String L2Name;

    @ExcelImport(value = "单元/章节编码", unique = true,required = true)
    private String L3Code;

    @ExcelImport(value = "单元/章节名称", unique = true,required = true)
    private String L3Name;

    @ExcelImport(value = "知识点/技能编码", unique = true,required = true)
    private String L4Code;

    @ExcelImport(value = "知识点/技能名称", unique = true,required = true)
    private String L4Name;

}
