/*
 * Specialty row bound to spreadsheet columns by their header text. On import, code and name are
 * marked required and code unique. On export, columns follow their sort values.
 */
package com.caltanex.exam.model.dto;

import com.caltanex.exam.util.excel.ExcelExport;
import com.caltanex.exam.util.excel.ExcelImport;
import lombok.Data;

/**
 * Specialty row for the Excel import and export.
 */
@Data
public class SpecialtyExcelDTO {
    @ExcelImport(value = "专业编号", required = true, unique = true)
    @ExcelExport(value = "专业编号")
    private String code;

    @ExcelImport(value = "专业名称", required = true)
    @ExcelExport(value = "专业名称", sort = 1)
    private String name;

    @ExcelImport(value = "备注")
    @ExcelExport(value = "备注", sort = 2)
    private String remark;
}
