/*
 * Describes one class-roster spreadsheet row that is used for both import and export. Each field
 * pairs identical import and export header text, and Lombok supplies the accessors.
 */
package com.caltanex.exam.model.dto;

import com.caltanex.exam.util.excel.ExcelExport;
import com.caltanex.exam.util.excel.ExcelImport;
import lombok.Data;

@Data
public class ClbumExcelDTO {
    private static final long serialVersionUID = 1L;

    @ExcelImport(value = "班级名称", required = true)
    @ExcelExport(value = "班级名称")
    private String  name;

    /**
     * The head count is held as text, like every other field here, and not as a number.
     */
    @ExcelImport(value = "人数", required = true)
    @ExcelExport(value = "人数")
    private String clbumCount;

    @ExcelImport(value = "专业名称", required = true)
    @ExcelExport(value = "专业名称")
    private String  specialtyName;

    @ExcelImport(value = "年级名称", required = true)
    @ExcelExport(value = "年级名称")
    private String gradeName;

    @ExcelImport(value = "班主任", required = true)
    @ExcelExport(value = "班主任")
    private String  headTeacherName;
}
