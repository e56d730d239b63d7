/*
 * Reads a named sheet from an uploaded .xls or .xlsx workbook into a list of string rows, then
 * finds the two-way detail table header row by matching the text of its first five cells.
 * importTwoWayDetailTable builds the rows and calls extractHead on them, returning both in a
 * TwoWaySheet. The workbook and the input stream are closed before the method returns or throws.
 */
package com.caltanex.exam.util;

import com.caltanex.exam.model.entity.twoway.TwoWaySheet;
import com.caltanex.exam.model.entity.twoway.TwoWaySheetHead;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.web.multipart.MultipartFile;

/**
 *
 * 双向细目表相关的工具类
 *
 */

public class TwoWayDetailTableUtils {

    /**
     * 根据文件流，定位双向细目表，导入双向细目表sheet信息
     *
     * 读取时通过表头定位
     *
     */
    public static TwoWaySheet importTwoWayDetailTable(MultipartFile file, String sheetName) throws Exception {

        // The stream is opened before the try so the finally block can always close it.
        InputStream fis = file.getInputStream();
        Workbook wb = null;
        try {

        String fileName = file.getOriginalFilename();
        // The suffix match is exact and case-sensitive, so "Table.XLSX" is rejected.
        String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);

        Sheet sheet = null;

        if ("xls".equals(suffix)) {
            wb = new HSSFWorkbook(fis);
            sheet = wb.getSheet(sheetName);
        } else if ("xlsx".equals(suffix)) {
            wb = new XSSFWorkbook(fis);
            sheet = wb.getSheet(sheetName);
        } else {
            throw new RuntimeException("后缀不正确！请使用xls或者xlsx文件");
        }
        if (sheet == null) {
            throw new RuntimeException("找不到名为" + sheetName + "的sheet页");
        }

        List<List<String>> rows = new ArrayList<>();

        // The sheet iterator visits only rows that exist in the file, so blank rows in between are
        // not added to rows.
        for (Row r : sheet) {//这里用的是sheet.iterator()方法
            // getLastCellNum is one past the last cell index, or -1 for a row with no cells, which
            // yields an empty line.
            short cols = r.getLastCellNum();//获取该行的单元格数量
            List<String> line = new ArrayList<>();
            for (int i = 0; i < cols; i++) {
                Cell cell = r.getCell(i);//row中的getcell()方法传入int类型的参数，获取该行中的第i个单元格
                String value = null;
                if (cell == null) {
                    value = "";
                } else if (cell.getCellStyle().getDataFormat() == 185) {
                    value = cell.toString();
                } else {
                    r.getCell(i).setCellType(CellType.STRING);
                    value = r.getCell(i).getStringCellValue();
                }
                //将每个单元格的值保存
                line.add(value);
            }
            rows.add(line);
        }

        //获取双向细目表头
        TwoWaySheetHead head = extractHead(rows);

        TwoWaySheet twoWaySheet = new TwoWaySheet();
        twoWaySheet.setHead(head);
        twoWaySheet.setRows(rows);
        return twoWaySheet;
        } finally {
            if (wb != null) {
                wb.close();
            }
            fis.close();
        }
    }

    /**
     * 抽取双向细目表head信息
     *
     * @param rows
     * @return
     */
    public static TwoWaySheetHead extractHead(List<List<String>> rows) {

        TwoWaySheetHead twoWaySheetHead = new TwoWaySheetHead();
        for (int i = 0; i < rows.size(); i++) {
            List<String> row = rows.get(i);
            // Needs at least six cells, although only the first five are compared.
            if (row.size() > 5) {
                String t1 = row.get(0);
                String t2 = row.get(1);
                String t3 = row.get(2);
                String t4 = row.get(3);
                String t5 = row.get(4);
                if (t1.equals("序号") &&
                        t2.equals("考点") &&
                        t3.equals("要求") &&
                        t4.equals("教材名") &&
                        t5.equals("章节/模块")) {
                    twoWaySheetHead.setHead(row);
                    // The number is 1-based and counts rows as read, so when blank rows were
                    // skipped it can differ from the sheet's own row number.
                    twoWaySheetHead.setHeadRowNumber(i + 1);
                    return twoWaySheetHead;
                }
            }
        }

        return null;
    }

}
