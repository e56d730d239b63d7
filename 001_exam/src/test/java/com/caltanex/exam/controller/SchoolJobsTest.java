/*
 * Exercises the school endpoints end to end: a school with a random eight-digit code is added,
 * found again by scanning a 1000-row page for that code, renamed, linked to a random exam area
 * directly through ExamAreaSchoolMapper, filtered by that area, and deleted. The random code and
 * area id keep reruns on a shared database from matching rows left by earlier runs.
 */
package com.caltanex.exam.controller;

import cn.hutool.core.util.RandomUtil;
import com.caltanex.exam.mapper.ExamAreaSchoolMapper;
import com.caltanex.exam.model.entity.ExamAreaSchool;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

/** SchoolController: CRUD and the page of an exam area's schools. */
class SchoolJobsTest extends JobsTestBase {

    @Autowired
    ExamAreaSchoolMapper examAreaSchoolMapper;

    @Test
    void schoolCrud() throws Exception {
        String code = "S" + RandomUtil.randomNumbers(8);
        ok(post("/school/add").content("{\"code\":\"" + code + "\",\"name\":\"第一中学\"}"));
        // The code differs from the one just added, so the empty name is the only thing that sets
        // this request apart from a valid one.
        assertEquals("学校名称不能为空", failed(post("/school/add").content("{\"code\":\"" + code + "x\",\"name\":\"\"}")));
        String id = null;
        // The add reply is not used for the id; the school is located by its unique random code
        // instead.
        for (JsonNode school : ok(get("/school/page").param("size", "1000")).get("records")) {
            if (code.equals(school.get("code").asText())) {
                id = school.get("id").asText();
            }
        }
        assertNotNull(id);
        assertEquals(1, ok(put("/school/update").content("{\"id\":" + id + ",\"code\":\"" + code + "\",\"name\":\"第二中学\"}")).asInt());
        assertEquals("第二中学", ok(get("/school/detail").param("id", id)).get("name").asText());

        // Area id drawn from the range 2^40 up to 2^50, so the page for it is expected to hold
        // only this school, and area + 1 none.
        long area = RandomUtil.randomLong(1L << 40, 1L << 50);
        ExamAreaSchool link = new ExamAreaSchool();
        link.setExamAreaId(area);
        link.setSchoolId(Long.valueOf(id));
        examAreaSchoolMapper.insert(link);
        JsonNode inArea = ok(get("/school/page").param("examAreaId", String.valueOf(area)));
        assertEquals(1, inArea.get("total").asInt());
        assertEquals(id, inArea.get("records").get(0).get("id").asText());
        assertEquals(0, ok(get("/school/page").param("examAreaId", String.valueOf(area + 1))).get("total").asInt());

        ok(delete("/school/delete/" + id));
        // After deletion the detail call still succeeds, with JSON null as its data.
        assertTrue(ok(get("/school/detail").param("id", id)).isNull());
    }
}
