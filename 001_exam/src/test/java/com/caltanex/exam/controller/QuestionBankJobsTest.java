/*
 * Exercises the question-bank API as admin: adding every question type and combinations,
 * sensitive-word refusals, deletion, paging, counts, approval and sharing, updates, import of Word
 * text, editor and plain uploads to object storage, feedback, and sensitive-word upkeep. add()
 * records each created top-level id, and removeQuestions() after each test deletes those
 * questions, their combination children, options and feedback. Serial numbers come from
 * nextSerial() per knowledge point, so new question codes avoid existing ones. readBack() fetches
 * stored objects with the MinioClient so uploads can be compared byte for byte.
 */
package com.caltanex.exam.controller;

import cn.hutool.core.util.RandomUtil;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.caltanex.exam.mapper.ExerciseQuestionMapper;
import com.caltanex.exam.mapper.OptionMapper;
import com.caltanex.exam.mapper.QuestionFeedbackMapper;
import com.caltanex.exam.mapper.QuestionMapper;
import com.caltanex.exam.model.entity.ExerciseQuestion;
import com.caltanex.exam.model.entity.Option;
import com.caltanex.exam.model.entity.QuestionFeedback;
import com.caltanex.exam.model.form.question.QuestionPageQuery;
import com.fasterxml.jackson.databind.JsonNode;
import io.minio.MinioClient;
import org.apache.poi.util.Units;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.Document;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFPictureData;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.support.TransactionTemplate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

/**
 * Question bank as the seeded admin (a MAT teacher with the posts qap and expert): questions, feedback, sensitive words,
 * uploads to the object storage (s3rver, started by .ci/s3rver.sh). Knowledge points 3004/3005 and catalogue 3001-3003 are seeded.
 */
class QuestionBankJobsTest extends JobsTestBase {

    /**
     * Repo ids of the two seeded knowledge points; a question in KP2 gets K002 in its code (see
     * the code check in the first test).
     */
    static final long KP1 = 3004, KP2 = 3005;

    @Autowired
    QuestionMapper questionMapper;
    @Autowired
    OptionMapper optionMapper;
    @Autowired
    QuestionFeedbackMapper feedbackMapper;
    @Autowired
    ExerciseQuestionMapper exerciseQuestionMapper;
    @Autowired
    MinioClient minio;
    @Autowired
    JdbcTemplate jdbc;
    @Autowired
    TransactionTemplate transactions;

    /**
     * With JUnit's default per-method lifecycle each test gets a fresh instance, so this list
     * holds only the current test's ids. It lists top-level ids only; children are found at
     * cleanup.
     */
    final List<Long> created = new ArrayList<>();

    @AfterEach
    void removeQuestions() {
        // Children go into a separate list while created is being iterated.
        List<Long> all = new ArrayList<>(created);
        created.forEach(id -> questionMapper.detailByMainCombinationId(id).forEach(s -> all.add(s.getId())));
        // Skipped when the test added nothing, so no delete runs with an empty id list.
        if (!all.isEmpty()) {
            // Feedback and options are keyed by question id and are removed before the questions
            // themselves.
            feedbackMapper.delete(new LambdaQueryWrapper<QuestionFeedback>().in(QuestionFeedback::getQuestionId, all));
            optionMapper.deleteBatchByQuIds(all);
            questionMapper.deleteBatchIdsQu(all);
        }
    }

    MockHttpServletRequestBuilder body(MockHttpServletRequestBuilder request, Object body) throws Exception {
        return request.content(json.writeValueAsString(body));
    }

    int nextSerial(long repo) throws Exception {
        // The endpoint returns the next free serial as padded text, e.g. "0001", which parses to
        // 1.
        return Integer.parseInt(ok(get("/api/questions/getMaxSerialNumber/" + repo)).asText());
    }

    static Map<String, Object> opt(String content, int right) {
        // A mutable copy, so a test can add an option "id" key to keep an existing option on
        // update.
        return new HashMap<>(Map.of("content", content, "isRight", right));
    }

    /**
     * Builds an add or update body. The LinkedHashMap copy lets tests put more keys such as
     * isCombination. The serial is zero-padded (7 becomes "0007"), and options may be empty, which
     * gives an empty list.
     */
    @SafeVarargs
    static Map<String, Object> question(String type, int difficulty, long repo, int serial, String content, Map<String, Object>... options) {
        Map<String, Object> q = new LinkedHashMap<>(Map.of("quType", type, "difficulty", difficulty, "repoId", repo,
                "serialNumber", String.format("%04d", serial), "content", content, "analysis", "解析"));
        q.put("options", List.of(options));
        return q;
    }

    MockHttpServletRequestBuilder addRequest(int belong, Object... questions) throws Exception {
        // belong goes as a query parameter and the questions as one JSON array. In these tests
        // belong 2 puts a question in the school bank (pending, status 0) and 3 in the personal
        // bank (status 1).
        return body(post("/api/questions/add").param("belong", String.valueOf(belong)), List.of(questions));
    }

    List<Long> add(int belong, Object... questions) throws Exception {
        List<Long> ids = new ArrayList<>();
        // Ids come back in request order and are recorded for cleanup before any assertion can
        // fail.
        ok(addRequest(belong, questions)).forEach(id -> ids.add(id.asLong()));
        created.addAll(ids);
        return ids;
    }

    JsonNode detail(long id) throws Exception {
        return ok(get("/api/questions/detail/" + id));
    }

    void approve(long id, int status, String reason) throws Exception {
        // Status 1 passes and 2 rejects in these tests; the reason is kept on reject.
        ok(body(put("/api/questions/approve"), Map.of("questionId", List.of(id), "approveStatus", status, "rejectReason", reason)));
    }

    @Nested
    class Questions {

        @Test
        void addEachTypeWithOptionsAndCombination() throws Exception {
            // Reserves serials n to n+6: four plain questions at n to n+3, the combination at n+4
            // and its two subs at n+5 and n+6.
            int n = nextSerial(KP2);
            Map<String, Object> main = question("05", 4, KP2, n + 4, "综合：直线过 (0,1) 与 (1,3)", opt("见小题", 0));
            // Main weight plus sub weights must total 100: 20 + 40 + 40 here.
            main.putAll(Map.of("isCombination", true, "weightDistribution", 20));
            Map<String, Object> sub1 = question("01", 2, KP2, n + 5, "斜率是？", opt("A.2", 1), opt("B.1", 0));
            Map<String, Object> sub2 = question("04", 3, KP2, n + 6, "写出方程", opt("y=2x+1", 0));
            sub1.put("weightDistribution", 40);
            sub2.put("weightDistribution", 40);
            main.put("combinationList", List.of(sub1, sub2));
            List<Long> ids = add(2, question("01", 1, KP2, n, "单选", opt("A.1", 0), opt("B.2", 1)),
                    question("02", 2, KP2, n + 1, "多选", opt("A.x", 1), opt("B.-x", 0), opt("C.3x", 1)),
                    question("03", 1, KP2, n + 2, "判断", opt("正确", 1), opt("错误", 0)),
                    question("04", 3, KP2, n + 3, "简答", opt("答案", 0)), main);
            assertEquals(5, ids.size());
            JsonNode single = detail(ids.get(0));
            // The code ends with type 01, difficulty 1 and the padded serial, in the KP2 knowledge
            // point.
            assertEquals("MAT－FUN－LIN－K002－01－1－" + String.format("%04d", n), single.get("code").asText());
            // A new school-bank question starts pending.
            assertEquals(0, single.get("approveStatus").asInt());
            assertEquals(3, detail(ids.get(1)).get("options").size());
            JsonNode combination = detail(ids.get(4));
            assertEquals(2, combination.get("combinationList").size());
            assertEquals(40, combination.get("combinationList").get(0).get("weightDistribution").asInt());

            // New serials n+7 to n+9 make the weight the only fault: 20 + 40 + 30 = 90, as the
            // message says.
            sub2.put("weightDistribution", 30);
            main.put("serialNumber", String.format("%04d", n + 7));
            sub1.put("serialNumber", String.format("%04d", n + 8));
            sub2.put("serialNumber", String.format("%04d", n + 9));
            assertEquals("当前组合题权重相加总和为：90，请保证权重总和为100", failed(addRequest(2, main)));
            // Same type, difficulty, repo and serial as the first question gives the same code, so
            // it is refused.
            assertEquals("该试题代码已经存在【MAT－FUN－LIN－K002－01－1－" + String.format("%04d", n) + "】",
                    failed(addRequest(2, question("01", 1, KP2, n, "重复", opt("A", 1)))));
            // 3003 is a catalogue entry, not a knowledge point.
            assertEquals("只能选择到知识点的分类", failed(addRequest(2, question("01", 1, 3003, n, "目录", opt("A", 1)))));
        }

        @Test
        void questionWithSensitiveWordIsRefused() throws Exception {
            // A random word keeps this test's word from matching any other.
            String word = "禁词" + RandomUtil.randomNumbers(6);
            ok(body(post("/api/sensitive-words/add"), Map.of("name", word)));
            // The finally block removes the word so later tests are not refused by it.
            try {
                int n = nextSerial(KP1);
                // Refused adds save nothing, so serial n is still free for the clean add below.
                assertTrue(failed(addRequest(2, question("01", 1, KP1, n, "题干含" + word, opt("A", 1)))).endsWith("中题干包含敏感词：[" + word + "],不能新增"));
                assertTrue(failed(addRequest(2, question("01", 1, KP1, n, "题干", opt(word, 1)))).contains("选项包含敏感词"));
                long id = add(2, question("01", 1, KP1, n, "干净的题干", opt("A", 1))).get(0);
                // Same clean question, changed only in its analysis, to test the check on full
                // updates.
                Map<String, Object> changed = question("01", 1, KP1, n, "干净的题干", opt("A", 1));
                changed.put("analysis", "解析里有" + word);
                assertTrue(failed(body(put("/api/questions/" + id), changed)).contains("解析包含敏感词"));
                assertTrue(failed(body(put("/api/questions/updateOnlyContent/" + id), Map.of("content", word, "analysis", ""))).contains("题干包含敏感词"));
                // Both refused updates left the stored content as it was.
                assertEquals("干净的题干", detail(id).get("content").asText());
            } finally {
                // The word is deleted by id, found by searching for its name.
                JsonNode words = ok(get("/api/sensitive-words/page").param("name", word)).get("records");
                ok(get("/api/sensitive-words/delete").param("ids", words.get(0).get("id").asText()));
            }
        }

        @Test
        void batchDeleteUnlessAnExerciseUsesIt() throws Exception {
            int n = nextSerial(KP1);
            List<Long> ids = add(2, question("01", 1, KP1, n, "删一", opt("A", 1)), question("03", 1, KP1, n + 1, "删二", opt("正确", 1), opt("错误", 0)));
            String path = "/api/questions/batch/" + ids.get(0) + "," + ids.get(1);
            // Links the second question to exercise 1 directly through the mapper, so the batch
            // delete is refused and names that question.
            ExerciseQuestion used = new ExerciseQuestion();
            used.setExerciseId(1L);
            used.setQuestionId(ids.get(1));
            exerciseQuestionMapper.insert(used);
            try {
                assertEquals("【删二】该试题已被练习使用,不可删除", failed(delete(path)));
            } finally {
                // The link is removed even if the assertion fails, so the later delete and cleanup
                // can proceed.
                exerciseQuestionMapper.deleteById(used.getId());
            }
            // Cleanup still runs for these ids afterwards; its deletes then match no rows.
            assertEquals("删除成功", ok(delete(path)).asText());
            assertEquals("没有找到该试题", failed(get("/api/questions/detail/" + ids.get(0))));
            // Deleting the questions also removed their options.
            assertEquals(0, optionMapper.selectCount(new LambdaQueryWrapper<Option>().in(Option::getQuId, ids)));
        }

        @Test
        void pagingAndDemoPaging() throws Exception {
            // The random tag in the content filters paging to this test's two questions.
            String tag = "分页" + RandomUtil.randomNumbers(6);
            int n = nextSerial(KP1);
            // Added as personal (belong 3), so both are approved, and the approveStatus=0 filter
            // below finds none.
            add(3, question("01", 1, KP1, n, tag + "一", opt("A", 1)), question("03", 1, KP1, n + 1, tag + "二", opt("正确", 1)));
            // Paging by catalogue 3001 also finds questions in KP1 beneath it, with the full path
            // as pathName.
            JsonNode page = ok(get("/api/questions/paging").param("content", tag).param("repoId", "3001"));
            assertEquals(2, page.get("total").asInt());
            assertEquals("数学/函数/一次函数/斜率", page.get("records").get(0).get("pathName").asText());
            assertEquals(1, ok(get("/api/questions/paging").param("content", tag).param("type", "03")).get("total").asInt());
            assertEquals(0, ok(get("/api/questions/paging").param("content", tag).param("approveStatus", "0")).get("total").asInt());

            // The demo preview returns at most two questions per repo; KP1 has at least the two
            // just added, so it shows exactly two.
            JsonNode demo = ok(get("/api/questions/demoPaging").param("pageSize", "1000"));
            Map<Long, Integer> perRepo = new HashMap<>();
            demo.get("records").forEach(q -> perRepo.merge(q.get("repoId").asLong(), 1, Integer::sum));
            assertEquals(2, perRepo.get(KP1));
            assertTrue(perRepo.values().stream().allMatch(c -> c <= 2), perRepo.toString());
            assertEquals(demo.get("records").size(), demo.get("total").asInt());
            // the pool may run the ranking on a connection whose rank variables another statement left behind
            QuestionPageQuery query = new QuestionPageQuery();
            query.setContent(tag);
            query.setBelongUserId(1L);
            // Runs in one transaction so the SET and the mapper query share a connection. With the
            // variables preset to other values, the query must still return both rows.
            assertEquals(2, transactions.execute(s -> {
                jdbc.update("SET @demo_rank = 1000, @demo_repo = ?", KP1);
                return questionMapper.demoPreviewModePagingQuestion(query, 0L, 1000L);
            }).size());
        }

        @Test
        void countByCatalogueAndBySubject() throws Exception {
            // The result is three comma-separated counts; an approved question adds one to the
            // first two and leaves the third unchanged.
            String[] total = ok(get("/api/questions/getTotalCount").param("subjectCode", "MAT")).asText().split(",");
            JsonNode byCatalogue = ok(get("/api/questions/getNumByCatalogue"));
            long id = add(2, question("02", 2, KP1, nextSerial(KP1), "计数", opt("A", 1))).get(0);
            approve(id, 1, "");
            String[] after = ok(get("/api/questions/getTotalCount").param("subjectCode", "MAT")).asText().split(",");
            assertEquals(Integer.parseInt(total[0]) + 1, Integer.parseInt(after[0]));
            assertEquals(Integer.parseInt(total[1]) + 1, Integer.parseInt(after[1]));
            assertEquals(total[2], after[2]);
            // A subject with no questions gives zeros.
            assertEquals("0,0,0", ok(get("/api/questions/getTotalCount").param("subjectCode", "ENG")).asText());
            JsonNode byCatalogueAfter = ok(get("/api/questions/getNumByCatalogue"));
            // The new question counts both for its knowledge point 3004 and for catalogue 3001
            // above it.
            for (String key : List.of("3001", "3004")) {
                assertEquals(number(byCatalogue, key) + 1, number(byCatalogueAfter, key), key);
            }
        }

        /**
         * Returns 0 when the key is absent, so a catalogue appearing for the first time counts up
         * from zero.
         */
        int number(JsonNode counts, String key) {
            for (JsonNode c : counts) {
                if (key.equals(c.get("key").asText())) {
                    return c.get("number").asInt();
                }
            }
            return 0;
        }

        @Test
        void detailAndBatchDetail() throws Exception {
            int n = nextSerial(KP1);
            List<Long> ids = add(2, question("01", 1, KP1, n, "详情一", opt("A", 0), opt("B", 1)), question("02", 1, KP1, n + 1, "详情二", opt("A", 1), opt("B", 1), opt("C", 0)));
            JsonNode one = detail(ids.get(0));
            assertEquals("MAT", one.get("subjectCode").asText());
            // The creator is shown by the admin's real name.
            assertEquals("管理员", one.get("createUser").asText());
            // Index 1 is option B, the right one.
            assertEquals(1, one.get("options").get(1).get("isRight").asInt());
            JsonNode both = ok(get("/api/questions/batch-detail").param("ids", ids.get(0) + "," + ids.get(1)));
            // batch-detail answers in the order of the ids asked for.
            assertEquals(List.of("详情一", "详情二"), List.of(both.get(0).get("content").asText(), both.get(1).get("content").asText()));
            assertEquals(3, both.get(1).get("options").size());
            // the seeded paper's questions: school-bank questions, not combinations
            JsonNode seeded = ok(get("/api/questions/batch-detail").param("ids", "2001,2004"));
            assertEquals(List.of(2, false, 2, false), List.of(seeded.get(0).get("belong").asInt(), seeded.get(0).get("isCombination").asBoolean(),
                    seeded.get(1).get("belong").asInt(), seeded.get(1).get("isCombination").asBoolean()));
            // Id 1 is not a question in the seeded data.
            assertEquals("没有找到该试题", failed(get("/api/questions/detail/1")));
            // An empty id list is refused, not answered with an empty array.
            assertEquals("参数错误", failed(get("/api/questions/batch-detail").param("ids", "")));
        }

        @Test
        void sharePersonalQuestionToSchool() throws Exception {
            int n = nextSerial(KP2);
            List<Long> ids = add(3, question("01", 1, KP2, n, "个人题", opt("A", 1)));
            // A personal question is approved (1) as soon as it is added.
            assertEquals(1, detail(ids.get(0)).get("approveStatus").asInt());
            // Baseline of unread notices before sharing, compared after it.
            int notices = unread("admin", "QUESTION_APPROVE");
            ok(get("/api/questions/personalBelongShare2School/" + ids.get(0)));
            // Sharing moves the question back to pending (0).
            assertEquals(0, detail(ids.get(0)).get("approveStatus").asInt());
            // the seeded QUESTION_APPROVE config sends the MAT approver (the admin, post qap) a site message
            assertEquals(notices + 1, unread("admin", "QUESTION_APPROVE"));
            long school = add(2, question("01", 1, KP2, n + 1, "学校题", opt("A", 1))).get(0);
            // Only personal questions can be shared.
            assertEquals("只能共享个人库的试题", failed(get("/api/questions/personalBelongShare2School/" + school)));
        }

        @Test
        void approvePassMovesToSchoolAndRejectKeepsReason() throws Exception {
            int n = nextSerial(KP2);
            // A personal combination with one sub; weights 50 + 50 = 100.
            Map<String, Object> main = question("05", 3, KP2, n, "个人综合题", opt("见小题", 0));
            Map<String, Object> sub = question("01", 1, KP2, n + 1, "小题", opt("A", 1));
            main.putAll(Map.of("isCombination", true, "weightDistribution", 50, "combinationList", List.of(sub)));
            sub.put("weightDistribution", 50);
            long personal = add(3, main).get(0);
            // Shared first so it is pending in the school bank. Passing it then makes both main
            // and child school questions (belong 2) with status 1.
            ok(get("/api/questions/personalBelongShare2School/" + personal));
            approve(personal, 1, "");
            JsonNode passed = detail(personal);
            assertEquals(List.of(2, 1), List.of(passed.get("belong").asInt(), passed.get("approveStatus").asInt()));
            JsonNode child = passed.get("combinationList").get(0);
            assertEquals(List.of(2, 1), List.of(child.get("belong").asInt(), child.get("approveStatus").asInt()));

            long school = add(2, question("01", 1, KP2, n + 2, "待审", opt("A", 1))).get(0);
            // Rejecting keeps the question with status 2 and stores the reason.
            approve(school, 2, "答案不完整");
            JsonNode rejected = detail(school);
            assertEquals(2, rejected.get("approveStatus").asInt());
            assertEquals("答案不完整", rejected.get("rejectReason").asText());
        }

        @Test
        void updateFullPersonalAndContentOnly() throws Exception {
            int n = nextSerial(KP1);
            long id = add(2, question("01", 1, KP1, n, "原题干", opt("A.1", 0), opt("B.2", 1), opt("C.3", 0))).get(0);
            JsonNode options = detail(id).get("options");
            Map<String, Object> keepA = opt("A.一", 0);
            // An option sent with its id is updated (A.1 becomes A.一), one without an id is added
            // (D.4), and an id in deleteOptions is removed (C). B is neither sent nor deleted and
            // stays as it was.
            keepA.put("id", options.get(0).get("id").asLong());
            Map<String, Object> full = question("01", 1, KP1, n, "新题干", keepA, opt("D.4", 0));
            full.put("deleteOptions", List.of(options.get(2).get("id").asLong()));
            assertEquals("修改成功", ok(body(put("/api/questions/" + id), full)).asText());
            JsonNode updated = detail(id);
            assertEquals("新题干", updated.get("content").asText());
            List<String> contents = new ArrayList<>();
            updated.get("options").forEach(o -> contents.add(o.get("content").asText()));
            assertEquals(List.of("A.一", "B.2", "D.4"), contents);
            // An option id from outside this question is refused as a whole.
            full.put("deleteOptions", List.of(1L));
            assertEquals("选项不属于该试题", failed(body(put("/api/questions/" + id), full)));

            long mine = add(3, question("03", 1, KP1, n + 1, "个人判断", opt("正确", 1), opt("错误", 0))).get(0);
            // The personal update is sent with no options, and the existing ones remain for the
            // content check.
            ok(body(put("/api/questions/person/" + mine), question("03", 1, KP1, n + 1, "个人判断改")));
            assertEquals("个人判断改", detail(mine).get("content").asText());
            ok(body(put("/api/questions/updateOnlyContent/" + mine), Map.of("content", "个人只改文字", "analysis", "")));
            // A content-only edit of a personal question leaves it approved.
            assertEquals("1", detail(mine).get("approveStatus").asText());

            ok(body(put("/api/questions/updateOnlyContent/" + id), Map.of("content", "只改文字", "analysis", "新解析")));
            JsonNode text = detail(id);
            // The school question, never approved, is still pending after a content-only edit.
            assertEquals(List.of("只改文字", "新解析", "0"), List.of(text.get("content").asText(), text.get("analysis").asText(), text.get("approveStatus").asText()));
        }

        @Test
        void nextSerialNumberIsPaddedToFourDigits() throws Exception {
            // A knowledge point or catalogue with no questions starts at "0001".
            assertEquals("0001", ok(get("/api/questions/getMaxSerialNumber/3003")).asText());
            int n = nextSerial(KP1);
            // The next serial follows the highest one, skipping any gap: using n+7 makes the next
            // n+8.
            add(2, question("01", 1, KP1, n + 7, "编号", opt("A", 1)));
            assertEquals(String.format("%04d", n + 8), ok(get("/api/questions/getMaxSerialNumber/" + KP1)).asText());
        }

        @Test
        void autoComposeCountsPerTypeAndDifficulty() throws Exception {
            // Read with call(), not ok(), because typeField iterates the response body itself as
            // the list of rows.
            JsonNode byCatalogue = call(body(post("/api/questions/getAutoType"), List.of(3001)));
            JsonNode bySubject = ok(get("/api/questions/getAutoTypeBySubject").param("subjectCode", "MAT"));
            JsonNode groups = ok(get("/api/questions/groupByType").param("subjectCode", "MAT"));
            // Difficulty 3 raises levelCountC by one and leaves levelCountA unchanged.
            long id = add(2, question("02", 3, KP1, nextSerial(KP1), "组卷", opt("A", 1))).get(0);
            approve(id, 1, "");
            JsonNode after = call(body(post("/api/questions/getAutoType"), List.of(3001)));
            assertEquals(typeField(byCatalogue, "count") + 1, typeField(after, "count"));
            assertEquals(typeField(byCatalogue, "levelCountC") + 1, typeField(after, "levelCountC"));
            assertEquals(typeField(byCatalogue, "levelCountA"), typeField(after, "levelCountA"));
            assertEquals(typeField(bySubject, "count") + 1, typeField(ok(get("/api/questions/getAutoTypeBySubject").param("subjectCode", "MAT")), "count"));
            assertEquals(typeField(groups, "count") + 1, typeField(ok(get("/api/questions/groupByType").param("subjectCode", "MAT")), "count"));
            // A subject with no questions yields null data, not an empty list.
            assertTrue(ok(get("/api/questions/groupByType").param("subjectCode", "ENG")).isNull());
        }

        /**
         * Returns 0 when no row has type 02.
         */
        int typeField(JsonNode rows, String field) {
            for (JsonNode row : rows) {
                if ("02".equals(row.get("type").asText())) {
                    // a count is a number, 0 where no question of the type has that difficulty (seeded 2002 has none)
                    assertTrue(row.get(field).isNumber(), row.toString());
                    return row.get(field).asInt();
                }
            }
            return 0;
        }

        @Test
        void importFromWordWithWmfFormula() throws Exception {
            XWPFDocument doc = new XWPFDocument();
            // Four questions: the first two are valid, the third has an answer that is neither
            // right nor wrong, and the fourth names knowledge point K009, which is not seeded.
            String text = """
                    MAT－FUN－LIN－K001－01－2－0010 直线 y=-x 的斜率是？
                    A.1
                    B.-1
                    答案：B
                    解析：一次项系数
                    MAT－FUN－LIN－K002－03－1－0011 直线 y=x 过原点。
                    答案：正确
                    解析：x=0 时 y=0
                    MAT－FUN－LIN－K001－03－1－0012 答案写错的判断题。
                    答案：也许
                    解析：无
                    MAT－FUN－LIN－K009－01－1－0013 没有这个知识点。
                    A.1
                    答案：A
                    解析：无""";
            // Each line becomes its own paragraph, so the extracted text has one line per
            // paragraph.
            text.lines().forEach(line -> doc.createParagraph().createRun().setText(line));
            // The WMF picture is embedded so that it can be pulled out again and uploaded like the
            // editor's pictures.
            try (InputStream wmf = getClass().getResourceAsStream("/question/formula.wmf")) {
                doc.createParagraph().createRun().addPicture(wmf, Document.PICTURE_TYPE_WMF, "formula.wmf", Units.toEMU(100), Units.toEMU(50));
            }
            ByteArrayOutputStream docx = new ByteArrayOutputStream();
            doc.write(docx);

            // as the editor does: the document's text goes to /import, its pictures to the UEditor upload
            XWPFDocument read = new XWPFDocument(new ByteArrayInputStream(docx.toByteArray()));
            JsonNode result = ok(body(post("/api/questions/import"), Map.of("repoId", 3001, "text", new XWPFWordExtractor(read).getText(), "belong", 2)));
            // 4 parsed questions, of which 2 are right and 2 are errors, matching the last two
            // questions above.
            assertEquals(List.of(4, 2, 2), List.of(result.get("total").asInt(), result.get("rightNumber").asInt(), result.get("errorNumber").asInt()));
            JsonNode first = result.get("questionFromList").get(0);
            // Fields are read from the code: type 01, difficulty 2, serial 0010, and K001 resolves
            // to knowledge point 3004, while K002 on the second question resolves to 3005.
            assertEquals(List.of("01", "2", "0010", "3004"), List.of(first.get("quType").asText(), first.get("difficulty").asText(), first.get("serialNumber").asText(), first.get("repoId").asText()));
            // Answer B marks option index 1 right.
            assertEquals(1, first.get("options").get(1).get("isRight").asInt());
            assertEquals(3005, result.get("questionFromList").get(1).get("repoId").asInt());
            assertEquals("答案解析失败，请输入【正确】/【A】或者【错误】/【B】", result.get("errorList").get(0).get("error").asText());
            assertEquals("没有找到挂靠的知识点，请在试题分类新增该知识点", result.get("errorList").get(1).get("error").asText());

            XWPFPictureData picture = read.getAllPictures().get(0);
            assertEquals("wmf", picture.suggestFileExtension());
            // The WMF is uploaded through the editor endpoint, and the stored object comes back as
            // PNG.
            JsonNode uploaded = call(multipart("/api/questions/uploadImageForUE/1").file(new MockMultipartFile("file", "formula.wmf", "image/x-wmf", picture.getData())).param("action", "uploadimage"));
            assertEquals("SUCCESS", uploaded.get("state").asText());
            byte[] png = readBack(uploaded.get("url").asText());
            // A PNG file starts with one marker byte followed by the ASCII letters PNG.
            assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
        }

        @Test
        void importCombinationWhoseSubSerialHoldsTheGroupNumber() throws Exception {
            // Both lines carry the same &12& marker, written with an escaped ampersand. The first
            // becomes the group with serial 0012 and the second its sub with serial 0120, even
            // though that serial contains the group number. Weights 40 + 60 = 100.
            String text = """
                    MAT－FUN－LIN－K001－04－1－0012 &amp;12&amp; 阅读下面的材料。
                    答案：略
                    得分权重：40
                    解析：无
                    MAT－FUN－LIN－K001－04－1－0120 &amp;12&amp; 材料中直线的斜率是多少？
                    答案：1
                    得分权重：60
                    解析：无""";
            JsonNode result = ok(body(post("/api/questions/import"), Map.of("repoId", 3001, "text", text, "belong", 2)));
            assertEquals(0, result.get("errorNumber").asInt(), result.toString());
            JsonNode group = result.get("questionFromList").get(0);
            assertEquals("0012", group.get("serialNumber").asText());
            assertEquals("0120", group.get("combinationList").get(0).get("serialNumber").asText());
        }

        @Test
        void editorUploadLandsInTheBucket() throws Exception {
            // The config action answers with the editor's settings rather than a Result, hence
            // call().
            assertEquals("uploadimage", call(get("/api/questions/uploadImageForUE/2").param("action", "config")).get("imageActionName").asText());
            byte[] image = ("png-" + RandomUtil.randomString(16)).getBytes(StandardCharsets.UTF_8);
            MockMultipartFile file = new MockMultipartFile("file", "pic.png", "image/png", image);
            JsonNode first = call(multipart("/api/questions/uploadImageForUE/2").file(file).param("action", "uploadimage"));
            assertEquals("SUCCESS", first.get("state").asText());
            // Editor uploads are stored under teacher-question.
            assertTrue(first.get("url").asText().contains("/teacher-question/"));
            assertArrayEquals(image, readBack(first.get("url").asText()));
            JsonNode again = call(multipart("/api/questions/uploadImageForUE/2").file(file).param("action", "uploadimage"));
            // Uploading the same bytes again returns the same URL.
            assertEquals(first.get("url"), again.get("url"));
            MockMultipartFile exe = new MockMultipartFile("file", "run.exe", "application/octet-stream", image);
            // A file with a non-image extension is refused with state ERROR.
            assertEquals("ERROR", call(multipart("/api/questions/uploadImageForUE/2").file(exe).param("action", "uploadimage")).get("state").asText());
        }
    }

    /**
     * Reads an object back from the URL the app returned (endpointView/bucket/name).
     */
    byte[] readBack(String url) throws Exception {
        // The last two path segments are bucket and object name, e.g. ".../teacher-question/x.png"
        // reads object x.png from bucket teacher-question.
        String[] parts = url.split("/");
        try (InputStream in = minio.getObject(parts[parts.length - 2], parts[parts.length - 1])) {
            return in.readAllBytes();
        }
    }

    @Nested
    class Feedback {

        long newQuestion() throws Exception {
            // Each call takes the next free KP2 serial, so repeated calls do not clash.
            return add(2, question("01", 1, KP2, nextSerial(KP2), "反馈题", opt("A", 1))).get(0);
        }

        List<String> byQuestion(long q, String deal) throws Exception {
            List<String> ids = new ArrayList<>();
            // deal filters by handled state; "" is passed to list all of a question's feedback.
            ok(get("/api/question/feedback/getByQuestion/" + q).param("deal", deal)).forEach(f -> ids.add(f.get("id").asText()));
            return ids;
        }

        @Test
        void addThenMyPageAndByQuestion() throws Exception {
            long q = newQuestion();
            String tag = "反馈" + RandomUtil.randomNumbers(6);
            ok(body(post("/api/question/feedback/add"), Map.of("questionId", q, "content", tag + "一")));
            ok(body(post("/api/question/feedback/add"), Map.of("questionId", q, "content", tag + "二")));
            JsonNode byQuestion = ok(get("/api/question/feedback/getByQuestion/" + q));
            // The newest feedback comes first.
            assertEquals(tag + "二", byQuestion.get(0).get("content").asText());
            assertEquals("管理员", byQuestion.get(1).get("creatorName").asText());
            assertEquals(2, byQuestion.size());
            // size 1000 so both new entries fit on one page of unhandled feedback.
            JsonNode mine = ok(get("/api/question/feedback/myPage").param("size", "1000").param("deal", "false"));
            List<String> contents = new ArrayList<>();
            mine.get("records").forEach(f -> contents.add(f.get("content").asText()));
            assertTrue(contents.containsAll(List.of(tag + "一", tag + "二")));
            assertEquals(detail(q).get("code").asText(), mine.get("records").get(0).get("questionCode").asText());
        }

        @Test
        void updateDealAndDeleteButNotOnceDealt() throws Exception {
            long q = newQuestion();
            ok(body(post("/api/question/feedback/add"), Map.of("questionId", q, "content", "选项多余")));
            ok(body(post("/api/question/feedback/add"), Map.of("questionId", q, "content", "解析太短")));
            List<String> ids = byQuestion(q, "");
            // Update returns the number of rows changed.
            assertEquals(1, ok(body(put("/api/question/feedback/update"), Map.of("id", ids.get(0), "questionId", q, "content", "解析太短了"))).asInt());
            // dealStatus 2 with dealInfo records the handling and the admin as handler.
            ok(body(put("/api/question/feedback/deal"), Map.of("id", ids.get(0), "dealStatus", 2, "dealInfo", "已补充")));
            JsonNode dealt = ok(get("/api/question/feedback/getByQuestion/" + q).param("deal", "true")).get(0);
            assertEquals(List.of("解析太短了", "2", "已补充", "管理员"), List.of(dealt.get("content").asText(), dealt.get("dealStatus").asText(),
                    dealt.get("dealInfo").asText(), dealt.get("dealUserName").asText()));
            // Handled feedback can be neither edited nor deleted.
            assertEquals("该反馈已经处理", failed(body(put("/api/question/feedback/update"), Map.of("id", ids.get(0), "questionId", q, "content", "再改"))));
            assertEquals("该反馈已经处理", failed(delete("/api/question/feedback/delete/" + ids.get(0))));
            ok(delete("/api/question/feedback/delete/" + ids.get(1)));
            assertEquals(List.of(ids.get(0)), byQuestion(q, ""));
            // The only remaining feedback is handled, so the unhandled count is 0.
            assertEquals(0, detail(q).get("noDealFeedbackNumber").asInt());
        }
    }

    @Nested
    class SensitiveWords {

        String idOf(String word) throws Exception {
            JsonNode records = ok(get("/api/sensitive-words/page").param("name", word)).get("records");
            // null when the name search finds nothing.
            return records.isEmpty() ? null : records.get(0).get("id").asText();
        }

        @Test
        void pageAddUpdateDelete() throws Exception {
            String word = "敏感" + RandomUtil.randomNumbers(6);
            ok(body(post("/api/sensitive-words/add"), Map.of("name", word)));
            // Adding an existing word is refused with the word named.
            assertEquals("敏感词已存在：" + word, failed(body(post("/api/sensitive-words/add"), Map.of("name", word))));
            String id = idOf(word);
            // Update returns the number of rows changed, and the id stays the same under the new
            // name.
            assertEquals(1, ok(body(post("/api/sensitive-words/update"), Map.of("id", id, "name", word + "改"))).asInt());
            assertEquals(id, idOf(word + "改"));
            ok(get("/api/sensitive-words/delete").param("ids", id));
            assertNull(idOf(word));
        }

        @Test
        void importTxtSkipsBlankAndKnownWords() throws Exception {
            String tag = "导入" + RandomUtil.randomNumbers(6);
            ok(body(post("/api/sensitive-words/add"), Map.of("name", tag + "甲")));
            // 甲 is already known, the blank line is skipped, 乙 ends with CRLF and appears twice,
            // and 丙 is new. So only 乙 and 丙 are added, and the tag matches 3 words.
            byte[] txt = (tag + "甲\n\n" + tag + "乙\r\n" + tag + "丙\n" + tag + "乙\n").getBytes(StandardCharsets.UTF_8);
            ok(multipart("/api/sensitive-words/importTxt").file(new MockMultipartFile("file", "words.txt", "text/plain", txt)));
            JsonNode page = ok(get("/api/sensitive-words/page").param("name", tag).param("size", "100"));
            assertEquals(3, page.get("total").asInt());
            List<String> ids = new ArrayList<>();
            page.get("records").forEach(w -> ids.add(w.get("id").asText()));
            ok(get("/api/sensitive-words/delete").param("ids", String.join(",", ids)));
            // An empty file holds no words and is refused.
            assertEquals("文件中没有敏感词", failed(multipart("/api/sensitive-words/importTxt").file(new MockMultipartFile("file", "empty.txt", "text/plain", new byte[0]))));
        }
    }

    @Nested
    class Upload {

        @Test
        void uploadLandsInTheSysBucketUnderTheViewPrefix() throws Exception {
            // GET /upload returns the URL prefix that uploads are placed under.
            String prefix = ok(get("/upload")).asText();
            byte[] content = ("note " + RandomUtil.randomString(12)).getBytes(StandardCharsets.UTF_8);
            String url = ok(multipart("/upload").file(new MockMultipartFile("file", "note.txt", "text/plain", content))).asText();
            // The stored name is under the sys bucket and keeps the .txt extension.
            assertTrue(url.startsWith(prefix + "/sys/") && url.endsWith(".txt"), url);
            assertArrayEquals(content, readBack(url));
        }
    }
}
