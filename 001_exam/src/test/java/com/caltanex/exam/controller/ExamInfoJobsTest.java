/*
 * Drives the region server's exam-info endpoints through MockMvc and reads the JSON node that ok
 * returns. One test adds a row, then reads, updates, lists and deletes it. The others query the
 * school tree, the paged school info and the per-subject ranking, and parse the ranking's
 * spreadsheet export with POI. They read fixed rows for exam job 9001 and schools S001 and S002
 * that these tests do not insert.
 */
package com.caltanex.exam.controller;

import cn.hutool.core.util.IdUtil;
import com.fasterxml.jackson.databind.JsonNode;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import java.io.ByteArrayInputStream;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

/** ExamInfoController: exam-info CRUD and the school exam data held by the region server. */
class ExamInfoJobsTest extends RegionServerTestBase {

    @Test
    void examInfoCrud() throws Exception {
        // A snowflake id keeps the inserted row apart from the fixed rows and from earlier runs,
        // so the lookup, listing check and delete touch only this record.
        long id = IdUtil.getSnowflakeNextId();
        ok(post("/api/exam-info/add").content("{\"id\":" + id + ",\"examJobId\":9001,\"schoolCode\":\"S001\",\"realName\":\"张三\",\"userScore\":85}"));
        assertEquals("张三", ok(get("/api/exam-info/selectOne").param("id", String.valueOf(id))).get("realName").asText());
        // The update body carries only id and score, and the reply is the number of rows updated,
        // hence 1.
        assertEquals(1, ok(put("/api/exam-info/update").content("{\"id\":" + id + ",\"userScore\":90}")).asInt());
        // A page size of 1000 lets anyMatch find the new id whatever page it would fall on, as
        // long as the table holds fewer rows than that.
        JsonNode all = ok(get("/api/exam-info/listAll").param("size", "1000"));
        assertTrue(all.get("records").findValues("id").stream().anyMatch(v -> v.asLong() == id));
        ok(delete("/api/exam-info/delete/" + id));
        // After the delete, selectOne answers with a JSON null rather than an error.
        assertTrue(ok(get("/api/exam-info/selectOne").param("id", String.valueOf(id))).isNull());
    }

    @Test
    void schoolTreeAndSchoolInfo() throws Exception {
        JsonNode tree = ok(get("/api/exam-info/school/tree").param("examJobId", "9001"));
        // Without schoolCode the tree holds two top nodes for job 9001. With schoolCode, the first
        // node is the one school, and its first child holds two children.
        assertEquals(2, tree.size());
        JsonNode school = ok(get("/api/exam-info/school/tree").param("examJobId", "9001").param("schoolCode", "S001")).get(0);
        assertEquals("第一中学", school.get("name").asText());
        assertEquals(2, school.get("children").get(0).get("children").size());
        JsonNode info = ok(get("/api/exam-info/school/info").param("examJobId", "9001").param("schoolCode", "S001").param("specialtyId", "31").param("size", "3"));
        // total counts all 4 matching rows while size 3 caps the page, so records holds only 3.
        assertEquals(4, info.get("total").asInt());
        assertEquals(3, info.get("records").size());
        info = ok(get("/api/exam-info/school/info").param("examJobId", "9001").param("schoolCode", "S001").param("specialtyId", "31")
                .param("subjectName", "数学").param("fuzzySearch", "李"));
        assertEquals(65, info.get("records").get(0).get("userScore").asInt());
    }

    @Test
    void rankBySubjectPagedAndExported() throws Exception {
        JsonNode rank = ok(get("/api/exam-info/subject/rank").param("examJobId", "9001").param("schoolCode", "S001").param("subjectId", "11"));
        assertEquals(3, rank.get("total").asInt());
        JsonNode first = rank.get("records").get(0);
        assertEquals("张三", first.get("real_name").asText());
        assertEquals(85, first.get("sum_user_score").asInt());
        // Ranks come back as text, and school_rank is counted within S001 only.
        assertEquals("1", first.get("school_rank").asText());
        assertEquals("2", first.get("exam_job_rank").asText()); // a student of S002 scored higher in the job

        // The same query with isExport and no subjectId returns an xlsx workbook instead of JSON,
        // so the raw bytes are read.
        MockHttpServletResponse response = mvc.perform(get("/api/exam-info/subject/rank").with(httpBasic("admin", "admin123"))
                .param("examJobId", "9001").param("schoolCode", "S001").param("isExport", "true")).andReturn().getResponse();
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray()))) {
            Sheet sheet = workbook.getSheetAt(0);
            // getLastRowNum is zero-based, so 6 means a header row plus six data rows.
            assertEquals(6, sheet.getLastRowNum());
            assertEquals("学校名", sheet.getRow(0).getCell(0).getStringCellValue());
            // every column the export has is filled from the rows
            sheet.getRow(0).forEach(head -> assertNotEquals("", sheet.getRow(1).getCell(head.getColumnIndex()).toString(), head.toString()));
        }
    }
}
