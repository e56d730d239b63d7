/*
 * Checks the five exam-analysis routes (subject, spec, grade, clbum and clbum/student) against
 * figures worked out by hand from one shared data set. data() builds that set once: subjects,
 * catalogues that act as knowledge points, questions with options, a grade with two classes, five
 * students, an exam area with three levels, and two papers on that area. The math exam is created,
 * started, answered and handed in through the routes, so the application produces its scores. The
 * Chinese exam only gets score rows written directly.
 */
package com.caltanex.exam.controller;

import cn.hutool.core.util.RandomUtil;
import com.caltanex.exam.constant.QuestionTypeEnum;
import com.caltanex.exam.mapper.CatalogueMapper;
import com.caltanex.exam.mapper.ClbumHeadTeacherMapper;
import com.caltanex.exam.mapper.ClbumMapper;
import com.caltanex.exam.mapper.ExamAreaDetailMapper;
import com.caltanex.exam.mapper.ExamAreaMapper;
import com.caltanex.exam.mapper.ExamMapper;
import com.caltanex.exam.mapper.ExaminationPaperMapper;
import com.caltanex.exam.mapper.ExaminationTopicMapper;
import com.caltanex.exam.mapper.ExaminationTopicQuestionMapper;
import com.caltanex.exam.mapper.GradeMapper;
import com.caltanex.exam.mapper.OptionMapper;
import com.caltanex.exam.mapper.QuestionMapper;
import com.caltanex.exam.mapper.SubjectMapper;
import com.caltanex.exam.mapper.UserExamsScoreMapper;
import com.caltanex.exam.mapper.UserMapper;
import com.caltanex.exam.mapper.UserRoleMapper;
import com.caltanex.exam.model.entity.Catalogue;
import com.caltanex.exam.model.entity.Clbum;
import com.caltanex.exam.model.entity.ClbumHeadTeacher;
import com.caltanex.exam.model.entity.Exam;
import com.caltanex.exam.model.entity.ExamArea;
import com.caltanex.exam.model.entity.ExamAreaDetail;
import com.caltanex.exam.model.entity.ExaminationPaper;
import com.caltanex.exam.model.entity.ExaminationTopic;
import com.caltanex.exam.model.entity.ExaminationTopicQuestion;
import com.caltanex.exam.model.entity.Grade;
import com.caltanex.exam.model.entity.Option;
import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.model.entity.Subject;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.entity.UserExamsScore;
import com.caltanex.exam.model.entity.UserRole;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Exam analysis on a small known data set: an exam area with levels A 85, B 70, C 60 (critical -5/+5),
 * a math exam (q1 single 40 + q2 multiple 40 + q3 multiple 20 points; a multiple-choice answer with some of the right options
 * and no wrong one earns half) and a Chinese exam, both of 100 points, taken by two classes of two students; a fifth student
 * of class 1 did not attend. The math exam is set, sat and handed in through the routes.
 * Math: 甲 0+40+20 = 60, 乙 40+40+20 = 100 (class 1); 丙 0+20+10 = 30, 丁 40+40+10 = 90 (class 2).
 * Chinese (score rows only): 甲 80, 乙 50; 丙 75, 丁 95.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class AnalysisExamJobsTest extends JobsTestBase {

    /**
     * Mappers through which the setup helpers insert rows directly.
     */
    @Autowired SubjectMapper subjectMapper;
    @Autowired CatalogueMapper catalogueMapper;
    @Autowired QuestionMapper questionMapper;
    @Autowired GradeMapper gradeMapper;
    @Autowired ClbumMapper clbumMapper;
    @Autowired ClbumHeadTeacherMapper headTeacherMapper;
    @Autowired UserMapper userMapper;
    @Autowired ExamAreaMapper examAreaMapper;
    @Autowired ExamAreaDetailMapper examAreaDetailMapper;
    @Autowired ExaminationPaperMapper paperMapper;
    @Autowired ExaminationTopicMapper topicMapper;
    @Autowired ExaminationTopicQuestionMapper topicQuestionMapper;
    @Autowired ExamMapper examMapper;
    @Autowired OptionMapper optionMapper;
    @Autowired UserRoleMapper userRoleMapper;
    @Autowired UserExamsScoreMapper scoreMapper;

    /**
     * tag is a random 8-digit suffix on every name and code, so rows left by earlier runs never
     * match the assertions; math and chinese hold the subject codes.
     */
    String tag, math, chinese;
    Long areaId, clbum1;
    /**
     * Math exam id as text, ready for query strings and JSON bodies.
     */
    String math1;

    /**
     * The PER_CLASS lifecycle lets this non-static method run once and fill the fields every test
     * reads.
     */
    @BeforeAll
    void data() throws Exception {
        tag = RandomUtil.randomNumbers(8);
        math = subject("A", "数学");
        chinese = subject("B", "语文");
        // The catalogues are the questions' repositories and so the knowledge points: q1 and q3
        // under 函数, q2 under 数列.
        Long function = catalogue("函数"), sequence = catalogue("数列");
        Long[] questions = {question(function, QuestionTypeEnum.SINGLE), question(sequence, QuestionTypeEnum.MULTI), question(function, QuestionTypeEnum.MULTI)};
        // option ids of each question: the right ones, then one wrong one
        Long[][] options = {options(questions[0], 1, 0), options(questions[1], 1, 1, 0), options(questions[2], 1, 1, 0)};
        Grade grade = new Grade();
        grade.setName("高一" + tag);
        gradeMapper.insert(grade);
        clbum1 = clbum("1班", grade.getId());
        Long clbum2 = clbum("2班", grade.getId());
        // Class 1's head teacher is user id 2, whose name clbumFigures expects to be 教师一.
        ClbumHeadTeacher head = new ClbumHeadTeacher();
        head.setClbumId(clbum1);
        head.setHeadTeacherId(2L);
        headTeacherMapper.insert(head);
        User[] users = {student("甲", clbum1), student("乙", clbum1), student("丙", clbum2), student("丁", clbum2)};
        // 戊 never starts the math exam and has no Chinese row, so each class's counts and means
        // are over two students.
        student("戊", clbum1);

        ExamArea area = new ExamArea();
        area.setExamName("联考" + tag);
        examAreaMapper.insert(area);
        // Must be set before level and paper run, since both read areaId.
        areaId = area.getId();
        level("A", 85, null, null);
        level("B", 70, null, null);
        // C's bands of 5 around its start of 60 give 55 to 65; A and B have no band.
        level("C", 60, 5, 5);

        Long mathPaper = paper(math), chinesePaper = paper(chinese);
        Long choice = topic(mathPaper, "一、选择题", 1), answer = topic(mathPaper, "二、解答题", 2);
        topicQuestion(choice, questions[0], 40, 1);
        topicQuestion(choice, questions[1], 40, 2);
        topicQuestion(answer, questions[2], 20, 1);
        LocalDateTime now = LocalDateTime.now();
        // Open from five minutes ago to an hour ahead so that it can be started at once; both
        // classes go in one comma-separated string, and the reply, read as text, is the exam id.
        math1 = ok(post("/api/exams").content("{\"title\":\"考试" + tag + "\",\"examinationPaperId\":" + mathPaper + ",\"clbumIds\":\""
                + clbum1 + "," + clbum2 + "\",\"maxCount\":3,\"startTime\":\"" + now.minusMinutes(5).format(ExamTestBase.TIME)
                + "\",\"endTime\":\"" + now.plusHours(1).format(ExamTestBase.TIME) + "\"}")).asText();
        // per student and question: 2 all right options, 1 one right option, 0 the wrong option
        int[][] marks = {{0, 2, 2}, {2, 2, 2}, {0, 1, 1}, {2, 2, 1}};
        for (int u = 0; u < 4; u++) {
            ok(users[u].getUserName(), get("/api/exams/start").param("examId", math1));
            for (int q = 0; q < 3; q++) {
                Long[] o = options[q];
                // Relies on options listing the wrong one last: mark 0 picks it, 1 picks only the
                // first right option, and 2 picks all but the last, e.g. "11,12" for q2 if its ids
                // were 11, 12, 13.
                String chosen = marks[u][q] == 0 ? "" + o[o.length - 1] : marks[u][q] == 1 ? "" + o[0]
                        : Arrays.stream(o, 0, o.length - 1).map(String::valueOf).collect(Collectors.joining(","));
                ok(users[u].getUserName(), post("/api/exams/full-answer").content("{\"examId\":" + math1 + ",\"quId\":" + questions[q]
                        + ",\"answerId\":\"" + chosen + "\"}"));
            }
            // Handing in after all three answers yields the per-student math scores in the class
            // comment.
            ok(users[u].getUserName(), get("/api/exams/hand-exam/" + math1));
        }
        // Never sat; its attended score rows are the only data behind its figures.
        Long chinese1 = exam(chinesePaper);
        int[] chineseScores = {80, 50, 75, 95};
        for (int u = 0; u < 4; u++) {
            score(chinese1, users[u].getId(), chineseScores[u], true);
        }
    }

    @Test
    void subjectFigures() throws Exception {
        JsonNode vo = ok(get("/api/analysis/subject?examId=" + math1));
        assertEquals("数学" + tag, vo.get("subjectName").asText());
        // knowledge points: 函数 (q1, q3) 140 of 240 points, 数列 (q2) 140 of 160
        JsonNode knowledge = vo.get("analysisExamKnowledgeVOS");
        assertEquals("函数" + tag + ":58.33%", knowledge.get(0).get("knowledgeName").asText() + ":" + knowledge.get(0).get("pointScale").asText());
        assertEquals("数列" + tag + ":87.50%", knowledge.get(1).get("knowledgeName").asText() + ":" + knowledge.get(1).get("pointScale").asText());
        JsonNode topics = vo.get("analysisExamQuestionVOS");
        assertEquals("一、选择题", topics.get(0).get("questionTopicName").asText());
        // Per question: q1 0+40+0+40 = 80 of 160, q2 140 of 160, q3 20+20+10+10 = 60 of 80.
        assertEquals("50.00%", topics.get(0).get("questionDetails").get(0).get("pointScale").asText());
        assertEquals("87.50%", topics.get(0).get("questionDetails").get(1).get("pointScale").asText());
        assertEquals("75.00%", topics.get(1).get("questionDetails").get(0).get("pointScale").asText());
        // below 60: 丙, who lost points on both knowledge points
        JsonNode failing = vo.get("analysisExamStudentVOS");
        // 丙's wrong points: q1 0 of 40 and q3 10 of 20 under 函数, q2 20 of 40 under 数列.
        assertEquals(1, failing.size());
        assertEquals("丙" + tag, failing.get(0).get("name").asText());
        assertEquals(30.0, failing.get(0).get("studentTotalPoint").asDouble());
        assertEquals(2, failing.get(0).get("wrongKnowledgeName").size());
        // mean 70 of 100 (the absent student does not count): 2 at or above it, 2 >= 90, 3 >= 60, 1 below 40
        JsonNode point = vo.get("analysisExamPointVOS");
        // Over the 4 who sat: mean (60+100+30+90)/4 = 70; 100 and 90 give 2/4 = 0.5 for the avg
        // and excellent ratios; 60, 100 and 90 give 3/4 pass; 30 gives 1/4 poor.
        assertFigures(point, "paperTotalPoint", 100, "avgPoint", 70, "avgRatio", 0.5, "excellentRatio", 0.5, "passRatio", 0.75, "poorRatio", 0.25);
    }

    @Test
    void specFigures() throws Exception {
        // against the whole exam: mean 70, pass rate 0.75, rate at or above B (70) 0.50
        JsonNode clbums = ok(get("/api/analysis/spec?examId=" + math1)).get("analysisExamClbumVOS");
        assertEquals(2, clbums.size());
        // Class 1, 60 and 100: mean 80 (80-70 = +10), pass 2/2 = 1 (+0.25), only 100 at or above
        // B, 1/2 = 0.5 (0).
        assertFigures(clbums.get(0), "avgPoint", 80, "passScale", 1, "excellentScale", 0.5, "gradeRange", 10, "passRange", 0.25, "excellentRange", 0);
        // Class 2, 30 and 90: mean 60 (-10), pass 1/2 (-0.25), 90 at or above B, 0.5 (0).
        assertFigures(clbums.get(1), "avgPoint", 60, "passScale", 0.5, "excellentScale", 0.5, "gradeRange", -10, "passRange", -0.25, "excellentRange", 0);
        // an exam whose paper belongs to no exam area has no levels
        Exam bare = new Exam();
        examMapper.insert(bare);
        assertEquals("请先配置统考达标等级信息", failed(get("/api/analysis/spec?examId=" + bare.getId())));
    }

    @Test
    void gradeFigures() throws Exception {
        JsonNode rows = ok(get("/api/analysis/grade?examAreaId=" + areaId));
        // Expected order is math class 1, math class 2, Chinese class 1, Chinese class 2.
        // aexcellentCount counts scores at or above A (85) and abexcellentCount those at or above
        // B (70); e.g. Chinese class 2 has 75 and 95, giving 1 and 2.
        assertEquals(4, rows.size());
        assertEquals(math + "/1班" + tag + "/高一" + tag, rows.get(0).get("subjectCode").asText() + "/" + rows.get(0).get("clbumName").asText() + "/" + rows.get(0).get("gradeName").asText());
        assertFigures(rows.get(0), "clbumCount", 2, "clbumAvgPoint", 80, "clbumPassScale", 1, "aexcellentCount", 1, "abexcellentCount", 1, "abexcellentScale", 0.5);
        assertFigures(rows.get(1), "clbumAvgPoint", 60, "clbumPassScale", 0.5, "aexcellentCount", 1, "abexcellentCount", 1);
        assertFigures(rows.get(2), "clbumAvgPoint", 65, "clbumPassScale", 0.5, "aexcellentCount", 0, "abexcellentCount", 1);
        assertFigures(rows.get(3), "clbumAvgPoint", 85, "clbumPassScale", 1, "aexcellentCount", 1, "abexcellentCount", 2, "abexcellentScale", 1);
        // Relies on area id 1 having no level rows.
        assertEquals("请先配置统考达标等级信息", failed(get("/api/analysis/grade?examAreaId=1")));
    }

    @Test
    void clbumFigures() throws Exception {
        // class 1 against the area: math mean 70 / pass 0.75 / >= B 0.50, Chinese mean 75 / pass 0.75 / >= B 0.75
        JsonNode rows = ok(get("/api/analysis/clbum?examAreaId=" + areaId + "&clbumId=" + clbum1));
        // Chinese against the area: mean 65-75 = -10, pass 0.5-0.75 = -0.25, at or above B
        // 0.5-0.75 = -0.25; math gives +10, +0.25 and 0.
        assertEquals(2, rows.size());
        assertEquals("教师一", rows.get(0).get("clbumTeacherName").asText());
        // math: 100 is A, 60 is within C's critical band 55..65
        assertFigures(rows.get(0), "clbumAvgPoint", 80, "bexcellentCount", 0, "cexcellentCount", 1, "gradeRange", 10, "passRange", 0.25, "excellentRange", 0);
        // Chinese: 80 is B, 50 is below the band
        assertFigures(rows.get(1), "clbumAvgPoint", 65, "bexcellentCount", 1, "cexcellentCount", 0, "gradeRange", -10, "passRange", -0.25, "excellentRange", -0.25);
    }

    @Test
    void clbumStudentFigures() throws Exception {
        JsonNode students = ok(get("/api/analysis/clbum/student?examAreaId=" + areaId + "&clbumId=" + clbum1));
        assertEquals(2, students.size());
        // 乙 (100 + 50 = 150) is expected before 甲 (60 + 80 = 140); 乙 is A in math and D in
        // Chinese, 50 being below C's band, while 甲 is C and B.
        assertEquals("乙" + tag, students.get(0).get("studentName").asText());
        assertEquals(150.0, students.get(0).get("totalPoint").asDouble());
        assertEquals("AD", levels(students.get(0)));
        assertEquals("甲" + tag, students.get(1).get("studentName").asText());
        assertEquals("CB", levels(students.get(1)));
    }

    // levels of math, then Chinese (the subject codes sort that way)
    String levels(JsonNode student) {
        JsonNode details = student.get("studentDetails");
        return details.get(0).get("level").asText() + details.get(1).get("level").asText();
    }

    /**
     * Takes field names and expected numbers in pairs, reads each field as a double, compares
     * within 1e-9, and names the field and node on failure.
     */
    void assertFigures(JsonNode node, Object... expected) {
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(((Number) expected[i + 1]).doubleValue(), node.get((String) expected[i]).asDouble(), 1e-9, expected[i] + " in " + node);
        }
    }

    /**
     * The code is prefix plus tag, so the A subject sorts before the B one.
     */
    String subject(String prefix, String name) {
        Subject subject = new Subject();
        subject.setCode(prefix + tag);
        subject.setName(name + tag);
        subjectMapper.insert(subject);
        return subject.getCode();
    }

    Long catalogue(String name) {
        // Catalogues hang under math at level 1 and serve as the question repositories.
        Catalogue catalogue = new Catalogue().setName(name + tag).setSubjectCode(math).setLevel(1);
        catalogueMapper.insert(catalogue);
        return catalogue.getId();
    }

    Long question(Long repoId, QuestionTypeEnum type) {
        Question question = new Question();
        question.setRepoId(repoId);
        question.setQuType(type.getType());
        questionMapper.insert(question);
        return question.getId();
    }

    /**
     * Creates one option per argument, in argument order, with isRight taken from it; callers put
     * the wrong option (0) last.
     */
    Long[] options(Long questionId, int... right) {
        Long[] ids = new Long[right.length];
        for (int i = 0; i < right.length; i++) {
            Option option = new Option();
            option.setQuId(questionId);
            option.setIsRight(right[i]);
            optionMapper.insert(option);
            ids[i] = option.getId();
        }
        return ids;
    }

    Long clbum(String name, Long gradeId) {
        Clbum clbum = new Clbum();
        clbum.setClbumName(name + tag);
        clbum.setGradeId(gradeId);
        clbumMapper.insert(clbum);
        return clbum.getId();
    }

    /**
     * Login name is "an" plus name and tag; role 1 is set on the user and again as a UserRole row.
     */
    User student(String name, Long clbumId) {
        User user = new User();
        user.setUserName("an" + name + tag);
        user.setRealName(name + tag);
        user.setClbumId(clbumId);
        user.setPassword(ExamTestBase.PASSWORD);
        user.setRoleId(1L);
        userMapper.insert(user);
        UserRole role = new UserRole();
        role.setUserId(user.getId());
        role.setRoleId(1L);
        userRoleMapper.insert(role);
        return user;
    }

    /**
     * upper and lower are the band widths above and below start; null leaves the level without a
     * band.
     */
    void level(String level, int start, Integer upper, Integer lower) {
        ExamAreaDetail detail = new ExamAreaDetail();
        detail.setExamAreaId(areaId);
        detail.setLevel(level);
        detail.setStartPoint(new BigDecimal(start));
        detail.setCriticalUpperLimit(upper == null ? null : new BigDecimal(upper));
        detail.setCriticalLowerLimit(lower == null ? null : new BigDecimal(lower));
        examAreaDetailMapper.insert(detail);
    }

    Long paper(String subjectCode) {
        ExaminationPaper paper = new ExaminationPaper();
        paper.setName("卷" + tag);
        paper.setSubjectCode(subjectCode);
        // Linking the paper to the area is what gives its exams levels.
        paper.setExamAreaId(areaId);
        paperMapper.insert(paper);
        return paper.getId();
    }

    Long topic(Long paperId, String name, int sort) {
        ExaminationTopic topic = new ExaminationTopic();
        topic.setExaminationPaperId(paperId);
        topic.setName(name);
        // Sort 1 puts 一、选择题 first in the subject route's topic list.
        topic.setSort(sort);
        topicMapper.insert(topic);
        return topic.getId();
    }

    void topicQuestion(Long topicId, Long questionId, int point, int sort) {
        ExaminationTopicQuestion link = new ExaminationTopicQuestion();
        link.setExaminationTopicId(topicId);
        link.setQuestionId(questionId);
        // The question's worth on this paper: 40, 40 and 20 for math.
        link.setPoint(new BigDecimal(point));
        link.setSort(sort);
        topicQuestionMapper.insert(link);
    }

    Long exam(Long paperId) {
        Exam exam = new Exam();
        exam.setTitle("考试" + tag);
        // Set directly to 100, the base for the Chinese figures.
        exam.setGrossScore(100d);
        exam.setExaminationPaperId(paperId);
        examMapper.insert(exam);
        return exam.getId();
    }

    void score(Long examId, Long userId, int score, boolean attend) {
        UserExamsScore row = new UserExamsScore();
        row.setExamId(examId);
        row.setUserId(userId);
        row.setUserScore(new BigDecimal(score));
        // Each row written here is marked attended; the absent student simply has no row.
        row.setIsAttend(attend);
        scoreMapper.insert(row);
    }
}
