/*
 * Flat all-String row for the teacher spreadsheet. Every field carries the same label on both
 * @ExcelExport and @ExcelImport, so export and import name each column the same way.
 */
package com.caltanex.exam.model.dto;

import com.caltanex.exam.util.excel.ExcelExport;
import com.caltanex.exam.util.excel.ExcelImport;
import lombok.Data;

/**
 * Teacher row of the Excel import and export. subjectName holds comma-separated subject names.
 */
@Data
public class StaffExcelDTO {
    @ExcelExport("用户名")
    @ExcelImport("用户名")
    private String userName;
    @ExcelExport("姓名")
    @ExcelImport("姓名")
    private String realName;
    @ExcelExport("工号")
    @ExcelImport("工号")
    private String staffNo;
    @ExcelExport("证件号")
    @ExcelImport("证件号")
    private String idNo;
    @ExcelExport("手机号码")
    @ExcelImport("手机号码")
    private String mobile;
    @ExcelExport("科目")
    @ExcelImport("科目")
    private String subjectName;
}
