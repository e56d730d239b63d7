/*
 * Plays a student through the exam endpoints: starting, loading questions, saving answers, handing
 * in, switching screens and reading results, with refusals checked by their message text. Each
 * exam is made fresh by createExam. Judging by the messages expected, its first two arguments are
 * the start and end in minutes from now, and its last is extra JSON fields appended to the body.
 * Answer, list and hand-in calls need a prior start, because without one they reply that the exam
 * must be started first. The fixture paper has one single-choice, one multiple-choice, one
 * true/false and one short-answer question, read back in that order.
 */
package com.caltanex.exam.controller;

import com.caltanex.exam.model.entity.User;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/** The student's side of ExamController: sitting an exam, its time rules, marking and anti-cheat rules, the results. */
class ExamStudentJobsTest extends ExamTestBase {

    /**
     * Joins the given values with commas into the answerId string. A multiple-choice answer is
     * several option ids, and a short answer is its text. call is used rather than ok, so callers
     * can also read code and msg from refused saves.
     */
    JsonNode answer(User user, String examId, Long questionId, Object... answer) throws Exception {
        StringBuilder ids = new StringBuilder();
        for (Object id : answer) {
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        return call(user, post("/api/exams/full-answer").content("{\"examId\":" + examId + ",\"quId\":" + questionId + ",\"answerId\":\"" + ids + "\"}"));
    }

    /**
     * Makes an exam with a 60-minute window that starts startMinutes from now and enters it as the
     * first student, returning the id as text for URLs and JSON.
     */
    String started(int startMinutes, String extra) throws Exception {
        String examId = createExam(startMinutes, 60, extra);
        ok(student, get("/api/exams/start").param("examId", examId));
        return examId;
    }

    @Test
    void startExamTimeRules() throws Exception {
        // An exam starting 10 minutes ahead is refused as not begun, and a window that closed 10
        // minutes ago is refused as over.
        assertEquals("考试尚未开始", failed(student, get("/api/exams/start").param("examId", createExam(10, 60, ""))));
        assertEquals("考试已结束", failed(student, get("/api/exams/start").param("examId", createExam(-60, -10, ""))));
        // With lateTime 30, a start 40 minutes ago is past the late-entry limit, while the next
        // exam, started 20 minutes ago, is still inside it.
        assertEquals("开考30分钟后不能进入考试", failed(student, get("/api/exams/start").param("examId", createExam(-40, 60, ",\"lateTime\":30"))));
        String examId = createExam(-20, 60, ",\"lateTime\":30");
        // A fresh user who is not on the roster is turned away even within the time rules.
        assertEquals("您不在本场考试的考生名单中", failed(user("x" + tag, 1L, null), get("/api/exams/start").param("examId", examId)));
        assertEquals("开始考试", ok(student, get("/api/exams/start").param("examId", examId)).asText());
        // A second start by the same student resumes instead of starting over, so the reply text
        // changes.
        assertEquals("继续考试", ok(student, get("/api/exams/start").param("examId", examId)).asText());
    }

    @Test
    void questionListSingleAndSingleList() throws Exception {
        String examId = createExam(-5, 60, ",\"examDuration\":30");
        assertEquals("请先开始考试", failed(student, get("/api/exams/question/list/" + examId)));
        ok(student, get("/api/exams/start").param("examId", examId));
        answer(student, examId, single, singleOptions[1]);
        JsonNode list = ok(student, get("/api/exams/question/list/" + examId));
        assertEquals(4, list.get("questionList").size());
        // examDuration 30 counts from when the student starts, not from the window end. Five
        // minutes into a 60-minute window, leftSeconds is just under 1800 rather than about 3300.
        assertTrue(list.get("leftSeconds").asLong() > 29 * 60 && list.get("leftSeconds").asLong() <= 30 * 60);
        JsonNode first = list.get("questionList").get(0);
        assertEquals("一、选择题", first.get("quTopicName").asText());
        // checkout marks questions already answered, and only the single-choice one was answered.
        assertTrue(first.get("checkout").asBoolean());
        assertFalse(list.get("questionList").get(1).get("checkout").asBoolean());
        assertEquals("二、简答题", list.get("questionList").get(3).get("quTopicName").asText());
        JsonNode one = ok(student, get("/api/exams/question/single").param("examId", examId).param("questionId", multi.toString()));
        assertEquals(4, one.get("options").size());
        // Options sent to the student carry no isRight flag, so the reply does not reveal the
        // right option.
        assertFalse(one.get("options").get(0).has("isRight"));
        // Question id 1 is not in this exam's set, so it is refused.
        assertEquals("题目不属于本次考试", failed(student, get("/api/exams/question/single").param("examId", examId).param("questionId", "1")));
        JsonNode all = ok(student, get("/api/exams/question/single/list").param("examId", examId));
        // single/list returns saved answers in question order, with the chosen option id as text.
        assertEquals(String.valueOf(singleOptions[1]), all.get(0).get("answerId").asText());
    }

    @Test
    void saveAnswers() throws Exception {
        String examId = started(-5, "");
        assertEquals(200, answer(student, examId, multi, multiOptions[0]).get("code").asInt());
        // A second save for the same question overwrites the first, so the list below holds only
        // the later pair of options.
        answer(student, examId, multi, multiOptions[0], multiOptions[3]);
        answer(student, examId, essay, "斜率决定倾斜方向");
        JsonNode all = ok(student, get("/api/exams/question/single/list").param("examId", examId));
        assertEquals(multiOptions[0] + "," + multiOptions[3], all.get(1).get("answerId").asText());
        assertEquals("斜率决定倾斜方向", all.get(3).get("answerContent").asText());
        assertEquals("题目不属于本次考试", answer(student, examId, 1L, 1).get("msg").asText());
        // student2 never started this exam, so the save is refused.
        assertEquals("请先开始考试", answer(student2, examId, single, singleOptions[1]).get("msg").asText());
    }

    /** single and true/false: right only when the option is the right one; multiple: all right options = right,
     * some right and no wrong one = partly right (half the points), any wrong option = wrong; short answers wait for a teacher. */
    @Test
    void handInMarksObjectiveQuestions() throws Exception {
        String examId = createExam(-5, 60, "");
        ok(student, get("/api/exams/start").param("examId", examId));
        ok(student2, get("/api/exams/start").param("examId", examId));
        answer(student, examId, single, singleOptions[1]);
        answer(student, examId, multi, multiOptions[0], multiOptions[1]);
        answer(student, examId, judge, judgeOptions[1]);
        answer(student, examId, essay, "答");
        answer(student2, examId, single, singleOptions[0]);
        answer(student2, examId, multi, multiOptions[0], multiOptions[2]);
        answer(student2, examId, judge, judgeOptions[0]);
        // Traced for the first student: single right, multiple partly right and true/false wrong
        // give 15. answerNumber also counts the short answer (4), objectiveNumber counts only the
        // three marked kinds, and rightNumber counts only fully right answers (1).
        JsonNode report = ok(student, get("/api/exams/hand-exam/" + examId));
        assertEquals(15.0, report.get("baseScore").asDouble());
        assertEquals(3, report.get("objectiveNumber").asInt());
        assertEquals(4, report.get("answerNumber").asInt());
        assertEquals(1, report.get("rightNumber").asInt());
        JsonNode report2 = ok(student2, get("/api/exams/hand-exam/" + examId));
        // student2 left the short answer empty, so answerNumber is 3.
        assertEquals(10.0, report2.get("baseScore").asDouble());
        assertEquals(3, report2.get("answerNumber").asInt());
        Map<String, Integer> marks = new HashMap<>();
        // collect gives one entry per question. isRight is 1 for right, 2 for partly right and 0
        // for wrong, and null for the short answer still waiting for a teacher.
        for (JsonNode q : ok(student, get("/api/exams/collect").param("examId", examId))) {
            marks.put(q.get("quType").asText(), q.get("isRight").isNull() ? null : q.get("isRight").asInt());
        }
        assertEquals(Map.of("SINGLE", 1, "MULTI", 2, "JUDGE", 0), Map.of("SINGLE", marks.get("SINGLE"), "MULTI", marks.get("MULTI"), "JUDGE", marks.get("JUDGE")));
        assertTrue(marks.containsKey("OTHER") && marks.get("OTHER") == null);
        // A second hand-in of the same exam is refused.
        assertEquals("您已交卷，请勿重复提交", failed(student, get("/api/exams/hand-exam/" + examId)));
        // earlySubmissionTime 30 forbids handing in during the first 30 minutes, and this exam
        // started only 5 minutes ago.
        assertEquals("开考30分钟后才能交卷", failed(student, get("/api/exams/hand-exam/" + started(-5, ",\"earlySubmissionTime\":30"))));
    }

    @Test
    void screenSwitchesPastMaxCountHandThePaperIn() throws Exception {
        String examId = started(-5, ",\"maxCount\":1");
        answer(student, examId, single, singleOptions[1]);
        // Each cheat call returns the number of switches so far. At 1 the maxCount of 1 is not yet
        // passed.
        assertEquals(1, ok(student, put("/api/exams/cheat/" + examId)).asInt());
        assertFalse(ok(student, get("/api/exams/ischeat").param("examId", examId)).asBoolean());
        assertEquals(2, ok(student, put("/api/exams/cheat/" + examId)).asInt());
        // The second switch passes maxCount, so the student counts as cheating and the paper is
        // handed in.
        assertTrue(ok(student, get("/api/exams/ischeat").param("examId", examId)).asBoolean());
        // After the forced hand-in, both saves and further switches are refused.
        assertEquals("您已交卷", answer(student, examId, judge, judgeOptions[0]).get("msg").asText());
        assertEquals("您已交卷", failed(student, put("/api/exams/cheat/" + examId)));
        // Only the right single-choice answer was saved before the forced hand-in, so the score is
        // 10. Those are the same 10 that make 15 in handInMarksObjectiveQuestions together with
        // half of the multiple-choice points.
        assertEquals("10", ok(student, get("/api/exams/my/exam").param("examId", examId)).get("score").asText());
        // Cheat state is kept per student, so student2 is unaffected.
        assertFalse(ok(student2, get("/api/exams/ischeat").param("examId", examId)).asBoolean());
    }

    @Test
    void myExamsOngoingAndCollect() throws Exception {
        String examId = started(-5, "");
        assertTrue(ok(student, get("/api/exams/ongoing/exam").param("size", "100")).get("records").findValuesAsText("id").contains(examId));
        // Before hand-in, both the per-question review and the result detail are refused.
        assertEquals("考试结束后才能查看", failed(student, get("/api/exams/collect").param("examId", examId)));
        assertEquals("考试结束后才能查看", failed(student, get("/api/exams/my/exam").param("examId", examId)));
        answer(student, examId, single, singleOptions[0]);
        answer(student, examId, essay, "答");
        ok(student, get("/api/exams/hand-exam/" + examId));
        // Handing in drops the exam from the ongoing list and adds it to the student's own exam
        // list.
        assertFalse(ok(student, get("/api/exams/ongoing/exam").param("size", "100")).get("records").findValuesAsText("id").contains(examId));
        assertTrue(ok(student, get("/api/exams/my/exam-list").param("size", "100")).get("records").findValuesAsText("examId").contains(examId));
        JsonNode detail = ok(student, get("/api/exams/my/exam").param("examId", examId));
        // quetsionNumber and answedNumber are field names as the endpoint spells them. whetherMark
        // is 0 because the short answer is still unmarked.
        assertEquals(4, detail.get("quetsionNumber").asInt());
        assertEquals(2, detail.get("answedNumber").asInt());
        assertEquals(0, detail.get("whetherMark").asInt());
        JsonNode wrong = ok(student, get("/api/exams/collect").param("examId", examId).param("isRight", "0"));
        // isRight 0 returns the wrong single choice plus the unanswered multiple choice and
        // true/false, 3 in all. The unmarked short answer is not among them, and the second entry,
        // the unanswered one, is flagged isMiss.
        assertEquals(3, wrong.size());
        assertTrue(wrong.get(1).get("isMiss").asBoolean());
        assertEquals(0, ok(student, get("/api/exams/collect").param("examId", examId).param("isRight", "1")).size());
    }
}
