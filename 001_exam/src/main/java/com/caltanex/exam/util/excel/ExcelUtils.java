package com.caltanex.exam.util.excel;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.convert.Convert;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.LocalDateTimeUtil;
import cn.hutool.core.util.ReflectUtil;
import com.caltanex.exam.common.exception.AppException;

import jakarta.servlet.http.HttpServletResponse;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.web.multipart.MultipartFile;

/**
 * Excel import and export (POI) driven by the ExcelImport and ExcelExport field annotations.
 */
public class ExcelUtils {

    private ExcelUtils() {
    }

    public static boolean isExcel(String filename) {
        String name = filename.toLowerCase();
        return name.endsWith(".xls") || name.endsWith(".xlsx");
    }

    /**
     * Reads the first sheet: row one holds the headers, each later non-blank row becomes one
     * object. A blank required cell or a repeated set of unique cells fails with the row number.
     */
    public static <T> List<T> readMultipartFile(MultipartFile file, Class<T> clazz) throws Exception {
        List<Field> fields = Arrays.stream(ReflectUtil.getFields(clazz)).filter(f -> f.isAnnotationPresent(ExcelImport.class)).toList();
        List<T> list = new ArrayList<>();
        try (InputStream in = file.getInputStream(); Workbook workbook = WorkbookFactory.create(in)) {
            Sheet sheet = workbook.getSheetAt(0);
            Row head = sheet.getRow(sheet.getFirstRowNum());
            if (head == null) {
                return list;
            }
            DataFormatter formatter = new DataFormatter();
            FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
            Map<String, Integer> columns = new HashMap<>();
            head.forEach(cell -> columns.put(formatter.formatCellValue(cell).trim(), cell.getColumnIndex()));
            Set<String> uniqueKeys = new HashSet<>();
            for (int r = head.getRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                List<String> values = new ArrayList<>();
                for (Field field : fields) {
                    Integer column = columns.get(field.getAnnotation(ExcelImport.class).value());
                    values.add(row == null || column == null ? "" : formatter.formatCellValue(row.getCell(column), evaluator).trim());
                }
                if (values.stream().allMatch(String::isEmpty)) {
                    continue;
                }
                T obj = clazz.getDeclaredConstructor().newInstance();
                StringBuilder uniqueKey = new StringBuilder();
                for (int i = 0; i < fields.size(); i++) {
                    Field field = fields.get(i);
                    ExcelImport excelImport = field.getAnnotation(ExcelImport.class);
                    String value = values.get(i);
                    if (excelImport.required() && value.isEmpty()) {
                        throw new AppException("第" + (r + 1) + "行【" + excelImport.value() + "】不能为空");
                    }
                    if (excelImport.unique()) {
                        uniqueKey.append(value).append('\u0001');
                    }
                    if (!value.isEmpty()) {
                        ReflectUtil.setFieldValue(obj, field, Convert.convert(field.getType(), value));
                    }
                }
                if (uniqueKey.length() > 0 && !uniqueKeys.add(uniqueKey.toString())) {
                    throw new AppException("第" + (r + 1) + "行数据重复");
                }
                list.add(obj);
            }
        }
        return list;
    }

    /**
     * Writes an .xlsx download named after title. The columns are clazz's ExcelExport fields; each
     * row takes the value of the field of the same name from its object (empty when it has none).
     * A null list gives the header row alone, e.g. as an import template.
     */
    @SneakyThrows
    public static void export(HttpServletResponse response, String title, List<?> list, Class<?> clazz) {
        List<Field> fields = Arrays.stream(ReflectUtil.getFields(clazz)).filter(f -> f.isAnnotationPresent(ExcelExport.class))
                .sorted(Comparator.comparingInt(f -> f.getAnnotation(ExcelExport.class).sort())).toList();
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet(WorkbookUtil.createSafeSheetName(title));
            CellStyle headStyle = workbook.createCellStyle();
            Font font = workbook.createFont();
            font.setBold(true);
            headStyle.setFont(font);
            Row head = sheet.createRow(0);
            for (int c = 0; c < fields.size(); c++) {
                Cell cell = head.createCell(c);
                cell.setCellValue(fields.get(c).getAnnotation(ExcelExport.class).value());
                cell.setCellStyle(headStyle);
                sheet.setColumnWidth(c, 20 * 256);
            }
            for (int r = 0; list != null && r < list.size(); r++) {
                Row row = sheet.createRow(r + 1);
                for (int c = 0; c < fields.size(); c++) {
                    setCellValue(row.createCell(c), BeanUtil.getFieldValue(list.get(r), fields.get(c).getName()));
                }
            }
            response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            response.setCharacterEncoding("UTF-8");
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(title + ".xlsx", StandardCharsets.UTF_8).replace("+", "%20"));
            workbook.write(response.getOutputStream());
        }
    }

    private static void setCellValue(Cell cell, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Double || value instanceof Float || value instanceof BigDecimal) {
            cell.setCellValue(((Number) value).doubleValue());
        } else if (value instanceof Date date) {
            cell.setCellValue(DateUtil.formatDateTime(date));
        } else if (value instanceof LocalDateTime time) {
            cell.setCellValue(LocalDateTimeUtil.formatNormal(time));
        } else {
            cell.setCellValue(value.toString());
        }
    }
}
