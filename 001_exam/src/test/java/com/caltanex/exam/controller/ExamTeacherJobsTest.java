/*
 * Exercises the teacher-facing exam and score endpoints: creating, reading, editing, deleting and
 * listing exams, then score analysis, count resets, cheat marking, spreadsheet export and analysis
 * reports. Exams come from createExam in the shared base, and results come from sitExam, where the
 * first student answers and hands in while the second never starts. The two injected mappers read
 * exam-question and score rows straight from the database to check what exam creation wrote.
 * Titles made by createExam contain tag, so title filters on tag narrow listings to those exams.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.caltanex.exam.mapper.ExamQuestionMapper;
import com.caltanex.exam.mapper.UserExamsScoreMapper;
import com.caltanex.exam.model.entity.ExamQuestion;
import com.caltanex.exam.model.entity.ExaminationPaper;
import com.caltanex.exam.model.entity.UserExamsScore;
import com.caltanex.exam.model.entity.User;
import com.fasterxml.jackson.databind.JsonNode;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/** The teacher's side: ExamController's exam management and analysis, and ScoreController. */
class ExamTeacherJobsTest extends ExamTestBase {

    /**
     * Used only to count the questions copied into an exam, without going through the API.
     */
    @Autowired
    ExamQuestionMapper examQuestionMapper;
    @Autowired
    UserExamsScoreMapper userExamsScoreMapper;

    /** student answers: single right, multiple partly right, true/false wrong; then hands in (15 points) */
    String sitExam() throws Exception {
        // maxCount 3 leaves room for switches. The short answer is left unanswered, so the hand-in
        // total of 15 comes from the objective questions alone.
        String examId = createExam(-5, 60, ",\"maxCount\":3");
        ok(student, get("/api/exams/start").param("examId", examId));
        ok(student, post("/api/exams/full-answer").content("{\"examId\":" + examId + ",\"quId\":" + single + ",\"answerId\":\"" + singleOptions[1] + "\"}"));
        ok(student, post("/api/exams/full-answer").content("{\"examId\":" + examId + ",\"quId\":" + multi + ",\"answerId\":\"" + multiOptions[0] + "," + multiOptions[1] + "\"}"));
        ok(student, post("/api/exams/full-answer").content("{\"examId\":" + examId + ",\"quId\":" + judge + ",\"answerId\":\"" + judgeOptions[1] + "\"}"));
        // Only the first student hands in, and the attendance counts in later tests depend on the
        // second student never starting.
        ok(student, get("/api/exams/hand-exam/" + examId));
        return examId;
    }

    @Test
    void createExamFromPaperForClasses() throws Exception {
        // Creating the exam copies the paper's four questions into exam-question rows and opens
        // one not-attended score row for each of the two rostered students.
        String examId = createExam(60, 120, ",\"examStudentTeacherMappingList\":[{\"userId\":" + teacher.getId() + ",\"stuId\":" + student.getId() + "}]");
        assertEquals(4, examQuestionMapper.selectCount(new LambdaQueryWrapper<ExamQuestion>().eq(ExamQuestion::getExamId, examId)));
        assertEquals(2, userExamsScoreMapper.selectCount(new LambdaQueryWrapper<UserExamsScore>().eq(UserExamsScore::getExamId, examId)
                .eq(UserExamsScore::getIsAttend, false)));
        // A paper id that does not exist is refused.
        assertEquals("试卷不存在", failed(teacher, post("/api/exams").content("{\"title\":\"x\",\"examinationPaperId\":1,\"maxCount\":3,\"clbumIds\":\""
                + clbum.getId() + "\",\"startTime\":\"2030-01-01 08:00:00\",\"endTime\":\"2030-01-01 09:00:00\"}")));
        // A shared body prefix without maxCount, which the next two calls close with or without
        // extra fields.
        String noMaxCount = "{\"title\":\"x\",\"examinationPaperId\":" + paperId + ",\"clbumIds\":\"" + clbum.getId()
                + "\",\"startTime\":\"2030-01-01 08:00:00\",\"endTime\":\"2030-01-01 09:00:00\"";
        assertEquals("最大切屏次数不能为空", failed(teacher, post("/api/exams").content(noMaxCount + "}")));
        // sendChannel turns on marking notices, which then require a marking end time.
        assertEquals("发送阅卷通知时阅卷结束时间不能为空", failed(teacher, post("/api/exams").content(noMaxCount + ",\"maxCount\":3,\"sendChannel\":\"1\"}")));
        // A start time later than the end time is refused.
        assertEquals("考试开始时间必须早于结束时间", failed(teacher, post("/api/exams").content("{\"title\":\"x\",\"examinationPaperId\":" + paperId
                + ",\"clbumIds\":\"" + clbum.getId() + "\",\"startTime\":\"2030-01-01 09:00:00\",\"endTime\":\"2030-01-01 08:00:00\"}")));
        // Creating exams is closed to a student account, which gets 403 here.
        mvc.perform(post("/api/exams").with(httpBasic(student.getUserName(), "admin123")).contentType("application/json").content("{}"))
                .andExpect(status().isForbidden());
    }

    @Test
    void examDetail() throws Exception {
        String examId = createExam(60, 120, ",\"examStudentTeacherMappingList\":[{\"userId\":" + teacher.getId() + ",\"stuId\":" + student.getId() + "}]");
        JsonNode detail = ok(teacher, get("/api/exams/detail").param("examId", examId));
        // grossScore adds up the paper's question points: 50 for the fixture paper.
        assertEquals(50.0, detail.get("grossScore").asDouble());
        // clbumIds comes back as the id text it was created with, here a single class.
        assertEquals(String.valueOf(clbum.getId()), detail.get("clbumIds").asText());
        assertEquals(student.getId().longValue(), detail.get("examStudentTeacherMappingList").get(0).get("stuId").asLong());
        assertEquals("考试不存在", failed(teacher, get("/api/exams/detail").param("examId", "1")));
    }

    @Test
    void updateExam() throws Exception {
        String examId = createExam(60, 120, "");
        // Title, duration and times are changed on an exam that has not started, and detail
        // returns the times in the same text format.
        ok(teacher, put("/api/exams").content("{\"id\":" + examId + ",\"title\":\"改后" + tag + "\",\"examDuration\":45,"
                + "\"startTime\":\"2030-01-01 08:00:00\",\"endTime\":\"2030-01-01 10:00:00\"}"));
        JsonNode detail = ok(teacher, get("/api/exams/detail").param("examId", examId));
        assertEquals("改后" + tag, detail.get("title").asText());
        assertEquals(45, detail.get("examDuration").asInt());
        assertEquals("2030-01-01 08:00:00", detail.get("startTime").asText());
        ExaminationPaper otherPaper = new ExaminationPaper();
        otherPaper.setName("另卷" + tag);
        otherPaper.setSubjectCode(subjectCode);
        paperMapper.insert(otherPaper);
        question("03", topic(otherPaper.getId(), "一、判断题", 1), 1, 5);
        // Pointing the exam at another paper changes what it is scored on: grossScore follows that
        // paper's single question to 5.
        ok(teacher, put("/api/exams").content("{\"id\":" + examId + ",\"examinationPaperId\":" + otherPaper.getId() + "}"));
        assertEquals(5, ok(teacher, get("/api/exams/detail").param("examId", examId)).get("grossScore").asInt());
        User other = user("o" + tag, 2L, null);
        // Only the exam's creator may edit it.
        assertEquals("只能操作自己创建的考试", failed(other, put("/api/exams").content("{\"id\":" + examId + ",\"title\":\"x\"}")));
        String running = createExam(-5, 60, "");
        // An exam already under way can no longer be edited.
        assertEquals("考试已开始，无法修改", failed(teacher, put("/api/exams").content("{\"id\":" + running + ",\"title\":\"x\"}")));
    }

    @Test
    void deleteExam() throws Exception {
        String later = createExam(60, 120, "");
        String running = createExam(-5, 60, "");
        // The ids are comma-joined in the path. With a running exam among them, the call fails
        // with a message that begins with the in-progress text and goes on, hence startsWith.
        assertTrue(failed(teacher, delete("/api/exams/" + later + "," + running)).startsWith("考试进行中"));
        ok(teacher, delete("/api/exams/" + later));
        // Once deleted, the exam is reported as missing by detail.
        assertEquals("考试不存在", failed(teacher, get("/api/exams/detail").param("examId", later)));
    }

    @Test
    void pageExamsWithFilters() throws Exception {
        String examId = createExam(60, 120, "");
        JsonNode page = ok(teacher, get("/api/exams/paging").param("title", tag).param("subjectId", subjectId.toString())
                .param("examStartDate", LocalDate.now().toString()));
        // The check is >= 1 because other exams with the same tag and subject may also match
        // today's date.
        assertTrue(page.get("total").asInt() >= 1);
        assertTrue(page.get("records").findValuesAsText("id").contains(examId));
        // subjectId 1 matches none of this run's exams.
        assertEquals(0, ok(teacher, get("/api/exams/paging").param("title", tag).param("subjectId", "1")).get("total").asInt());
        // A different user sees none of this teacher's exams.
        assertEquals(0, ok(user("p" + tag, 2L, null), get("/api/exams/paging").param("title", tag)).get("total").asInt());
    }

    @Test
    void examsByClass() throws Exception {
        String examId = createExam(60, 120, "");
        // The class listing shows the exam both to the class's student and to the teacher.
        assertTrue(ok(student, get("/api/exams/clbum").param("title", tag)).get("records").findValuesAsText("id").contains(examId));
        assertTrue(ok(teacher, get("/api/exams/clbum").param("title", tag)).get("records").findValuesAsText("id").contains(examId));
        // A fresh user with no class gets an empty page.
        assertEquals(0, ok(user("c" + tag, 1L, null), get("/api/exams/clbum").param("title", tag)).get("total").asInt());
    }

    @Test
    void analyzeAndPageScores() throws Exception {
        String examId = sitExam();
        JsonNode analyze = ok(teacher, get("/api/score/analyze").param("examId", examId).param("clbumId", clbum.getId().toString()));
        // Only the first student sat, so the class maximum is that student's 15.
        assertEquals(15.0, analyze.get("maxScore").asDouble());
        assertEquals(2, analyze.get("attendCount").asInt());
        assertEquals(0.5, analyze.get("attendRate").asDouble());
        // Summed over question types, only the wrong true/false answer counts as wrong. The partly
        // right multiple choice is not counted.
        assertEquals(1, analyze.get("examAnalyzeByQuTypeList").findValues("wrongNumber").stream().mapToInt(JsonNode::asInt).sum());
        assertEquals("考试不存在", failed(teacher, get("/api/score/analyze").param("examId", "1")));
        JsonNode exams = ok(teacher, get("/api/score/paging").param("realName", tag).param("subjectCode", subjectCode).param("size", "100"));
        JsonNode row = null;
        // Scans the page for this exam's row; if several matched, the last one would win.
        for (JsonNode record : exams.get("records")) {
            row = record.get("id").asText().equals(examId) ? record : row;
        }
        // One of the two rostered students attended.
        assertEquals(1, row.get("realAttend").asInt());
        assertEquals(2, row.get("total").asInt());
        // isAttend true keeps only the student who handed in, whose score is 15.
        JsonNode scores = ok(teacher, get("/api/score/detail/paging").param("examId", examId).param("isAttend", "true"));
        assertEquals(1, scores.get("total").asInt());
        assertEquals(15.0, scores.get("records").get(0).get("userScore").asDouble());
        // A name filter matching nobody gives an empty page.
        assertEquals(0, ok(teacher, get("/api/score/detail/paging").param("examId", examId).param("realName", "nobody")).get("total").asInt());
    }

    @Test
    void resetScreenCountAndMarkCheater() throws Exception {
        String examId = createExam(-5, 60, ",\"maxCount\":1");
        ok(student, get("/api/exams/start").param("examId", examId));
        // Two switches against a maxCount of 1 end the exam for the student as cheating.
        ok(student, put("/api/exams/cheat/" + examId));
        ok(student, put("/api/exams/cheat/" + examId));
        assertTrue(ok(student, get("/api/exams/ischeat").param("examId", examId)).asBoolean());
        // The only attending score row is the student's, and its id drives the teacher's actions
        // below.
        String scoreId = ok(teacher, get("/api/score/detail/paging").param("examId", examId).param("isAttend", "true")).get("records").get(0).get("id").asText();
        // Resetting the switch count reopens the exam, so start now resumes instead of refusing.
        ok(teacher, get("/api/score/reset/count").param("scoreId", scoreId).param("reason", "断网"));
        assertEquals("继续考试", ok(student, get("/api/exams/start").param("examId", examId)).asText());
        ok(teacher, get("/api/score/set/cheater").param("scoreId", scoreId).param("reason", "夹带"));
        JsonNode row = ok(teacher, get("/api/score/detail/paging").param("examId", examId).param("isAttend", "true")).get("records").get(0);
        assertTrue(row.get("isCheater").asBoolean());
        // Marking the student as a cheater stores its reason in resetCountReason, replacing the
        // reset reason.
        assertEquals("夹带", row.get("resetCountReason").asText());
        String absent = ok(teacher, get("/api/score/detail/paging").param("examId", examId).param("isAttend", "false")).get("records").get(0).get("id").asText();
        // The absent student's row cannot be reset.
        assertEquals("该考生没有参加考试无法重置", failed(teacher, get("/api/score/reset/count").param("scoreId", absent).param("reason", "x")));
    }

    @Test
    void exportScores() throws Exception {
        String examId = sitExam();
        byte[] xlsx = mvc.perform(get("/api/score/export").param("examId", examId).with(httpBasic(teacher.getUserName(), "admin123")))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
            Sheet sheet = workbook.getSheetAt(0);
            // getLastRowNum is zero-based, so 1 means a header row and one data row.
            assertEquals(1, sheet.getLastRowNum());
            StringBuilder cells = new StringBuilder();
            sheet.getRow(1).forEach(cell -> cells.append(cell).append('|'));
            // The cells are joined with a bar so that a failure message shows the whole row.
            assertTrue(cells.toString().contains(student.getRealName()), cells.toString());
        }
    }

    @Test
    void analysisReports() throws Exception {
        String examId = sitExam();
        JsonNode index = ok(teacher, get("/api/exams/index"));
        // The check is >= 1 because sitExam's exam is still inside its window.
        assertTrue(index.get("ongoingCount").asInt() >= 1);
        JsonNode bySubject = ok(teacher, get("/api/exams/analyse/totalBySubject/1").param("subject", subjectCode));
        // The first entry's key is the fixture subject's name, which ends in tag.
        assertEquals("考试科目" + tag, bySubject.get(0).get("key").asText());
        JsonNode byClbum = ok(teacher, get("/api/exams/analyse/reportByClbum/" + examId)).get(0);
        // Per class, there are two students on the roster and one of them attended.
        assertEquals(2, byClbum.get("totalCount").asInt());
        assertEquals(1, byClbum.get("attendCount").asInt());
        JsonNode rank = ok(teacher, get("/api/exams/analyse/studentRankByClbum/" + examId + "/" + clbum.getId()));
        // The student who sat ranks first, and the absent student is ranked second.
        assertEquals(student.getId().longValue(), rank.get(0).get("userId").asLong());
        assertEquals(2, rank.get(1).get("rank").asInt());
        JsonNode introduce = ok(teacher, get("/api/exams/analyse/analyseIntroduce/" + examId));
        assertEquals(clbum.getClbumName(), introduce.get("maxScoreClbumNames").get(0).asText());
        JsonNode monitor = ok(teacher, get("/api/exams/region/monitor").param("examId", examId));
        // monitor counts one handed-in and one absent student and reports the exam's school.
        assertEquals(1, monitor.get("handingCount").asInt());
        assertEquals(1, monitor.get("absenceCount").asInt());
        assertEquals("S001", monitor.get("schoolCode").asText());
        assertEquals("第一中学", monitor.get("schoolName").asText());
        // An unknown exam id is refused by the class report as well.
        assertEquals("考试不存在", failed(teacher, get("/api/exams/analyse/reportByClbum/1")));
    }
}
