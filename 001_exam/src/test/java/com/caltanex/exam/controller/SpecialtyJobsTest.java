/*
 * Checks the specialty endpoints through MockMvc: CRUD with an enable filter, Excel import and
 * export, and the grade and specialty sync from RegionServerStandIn, which RegionServerTestBase
 * starts. xlsx builds in-memory workbooks of text cells that upload sends as the file part, and
 * the exported bytes are parsed back with POI to check the rows. Random code prefixes keep rows
 * from separate runs apart.
 */
package com.caltanex.exam.controller;

import cn.hutool.core.util.RandomUtil;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.caltanex.exam.mapper.GradeMapper;
import com.caltanex.exam.mapper.SpecialtyMapper;
import com.caltanex.exam.model.entity.Specialty;
import com.fasterxml.jackson.databind.JsonNode;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/** SpecialtyController: CRUD, Excel import and export, and the grade/specialty sync from the region server. */
class SpecialtyJobsTest extends RegionServerTestBase {

    @Autowired
    SpecialtyMapper specialtyMapper;
    @Autowired
    GradeMapper gradeMapper;

    /**
     * Each String[] becomes one row, starting at sheet row 0, and each entry a text cell in column
     * order.
     */
    static byte[] xlsx(String[]... rows) throws Exception {
        try (Workbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet();
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            workbook.write(out);
            return out.toByteArray();
        }
    }

    JsonNode upload(byte[] content) throws Exception {
        // Uses call, not ok, so a failed import comes back as a Result whose code and msg the test
        // can inspect.
        return call(multipart("/specialty/importSpecialty").file(new MockMultipartFile("file", "specialty.xlsx", null, content)));
    }

    @Test
    void specialtyCrud() throws Exception {
        String code = "SP" + RandomUtil.randomNumbers(8);
        // Created with status false, so the enable=false filter finds it and enable=true does not.
        ok(post("/specialty/add").content("{\"code\":\"" + code + "\",\"name\":\"计算机应用\",\"status\":false}"));
        assertEquals("专业编号不能为空", failed(post("/specialty/add").content("{\"name\":\"无编号\"}")));
        JsonNode found = ok(get("/specialty/listAll").param("code", code).param("enable", "false"));
        assertEquals(1, found.get("total").asInt());
        assertEquals(0, ok(get("/specialty/listAll").param("code", code).param("enable", "true")).get("total").asInt());
        String id = found.get("records").get(0).get("id").asText();
        assertEquals(1, ok(put("/specialty/update").content("{\"id\":" + id + ",\"code\":\"" + code + "\",\"name\":\"软件技术\",\"status\":true}")).asInt());
        JsonNode one = ok(get("/specialty/selectOne").param("id", id));
        assertEquals("软件技术", one.get("name").asText());
        assertTrue(one.get("status").asBoolean());
        ok(delete("/specialty/delete/" + id));
        assertTrue(ok(get("/specialty/selectOne").param("id", id)).isNull());
    }

    @Test
    void importWithABadRowThenExport() throws Exception {
        String prefix = "IM" + RandomUtil.randomNumbers(6);
        String[] head = {"专业编号", "专业名称", "备注"};
        // The header array is row 1 and the row with an empty code is the third array, which is
        // the row 3 the error message names.
        JsonNode bad = upload(xlsx(head, new String[]{prefix + "1", "会计", ""}, new String[]{"", "电子商务", "缺编号"}));
        assertEquals(500, bad.get("code").asInt());
        assertEquals("第3行【专业编号】不能为空", bad.get("msg").asText());
        // Nothing with the prefix was stored, so the valid first row was dropped along with the
        // bad one: the import is all or nothing.
        assertEquals(0, specialtyMapper.selectCount(new LambdaQueryWrapper<Specialty>()
                .likeRight(Specialty::getCode, prefix)));

        assertEquals(200, upload(xlsx(head, new String[]{prefix + "1", "会计", "三年制"}, new String[]{prefix + "2", "电子商务", ""})).get("code").asInt());
        // Raw MockMvc with HTTP Basic as admin, because the reply is workbook bytes, not a JSON
        // Result.
        byte[] exported = mvc.perform(get("/specialty/exportSpecialty").param("code", prefix).with(httpBasic("admin", "admin123")))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        try (Workbook workbook = new XSSFWorkbook(new ByteArrayInputStream(exported))) {
            Sheet sheet = workbook.getSheetAt(0);
            // getLastRowNum is zero-based, so 2 means the header plus the two imported rows.
            assertEquals(2, sheet.getLastRowNum());
            assertEquals("专业编号", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals(prefix + "1", sheet.getRow(1).getCell(0).getStringCellValue());
            // The remark column is exported as well as code and name.
            assertEquals("三年制", sheet.getRow(1).getCell(2).getStringCellValue());
            assertEquals("电子商务", sheet.getRow(2).getCell(1).getStringCellValue());
        }
    }

    @Test
    void syncGradeAndSpecFromRegion() throws Exception {
        ok(get("/specialty/syncGradeAndSpec"));
        // Sorting removes any dependence on database order; the whole specialty table must hold
        // exactly these two names once the sync has run.
        assertEquals(List.of("文科", "理科"), specialtyMapper.selectList(null).stream().map(Specialty::getName).sorted().toList());
        // Grade 21 must carry the name the region sent.
        assertEquals("高一", gradeMapper.selectById(21L).getName());
    }
}
