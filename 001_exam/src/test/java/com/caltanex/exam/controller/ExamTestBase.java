/*
 * Builds one fresh set of exam data per test class through the mappers: a subject, a class, a
 * teacher, two students in that class, a paper with two topics, four questions linked to the
 * topics with points, and options for the three choice questions. fixture() must run first, and
 * its steps run in a fixed order, because the helpers read fields it sets: topic() needs paperId,
 * and question() needs subjectCode and tag. createExam() then posts an exam over that paper as the
 * teacher. The User overloads of call, ok and failed pass the user name on to JobsTestBase.
 */
package com.caltanex.exam.controller;

import cn.hutool.core.util.RandomUtil;
import com.caltanex.exam.mapper.ClbumMapper;
import com.caltanex.exam.mapper.ExaminationPaperMapper;
import com.caltanex.exam.mapper.ExaminationTopicMapper;
import com.caltanex.exam.mapper.ExaminationTopicQuestionMapper;
import com.caltanex.exam.mapper.OptionMapper;
import com.caltanex.exam.mapper.QuestionMapper;
import com.caltanex.exam.mapper.SubjectMapper;
import com.caltanex.exam.mapper.UserMapper;
import com.caltanex.exam.mapper.UserRoleMapper;
import com.caltanex.exam.model.entity.Clbum;
import com.caltanex.exam.model.entity.ExaminationPaper;
import com.caltanex.exam.model.entity.ExaminationTopic;
import com.caltanex.exam.model.entity.ExaminationTopicQuestion;
import com.caltanex.exam.model.entity.Option;
import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.model.entity.Subject;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.entity.UserRole;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Per test class: a subject, a class with two students, a teacher, and a paper of four questions
 * (single: right option B; multiple: right A, B, D; true/false: right 正确; short answer), 10/10/10/20 points.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
abstract class ExamTestBase extends JobsTestBase {

    /**
     * Stored unchanged as every fixture user's password; nothing in this class derives or checks
     * it.
     */
    static final String PASSWORD = "$2a$10$bmE1aV7JtGGVmnL1mEOxNuE75cNuYXOALex1xuQylkf4hjZxWjFE6";
    /**
     * Formats startTime and endTime in createExam's JSON, e.g. "2030-01-02 08:05:00" shape, second
     * precision.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Autowired
    UserMapper userMapper;
    @Autowired
    UserRoleMapper userRoleMapper;
    @Autowired
    ClbumMapper clbumMapper;
    @Autowired
    SubjectMapper subjectMapper;
    @Autowired
    ExaminationPaperMapper paperMapper;
    @Autowired
    ExaminationTopicMapper topicMapper;
    @Autowired
    ExaminationTopicQuestionMapper topicQuestionMapper;
    @Autowired
    QuestionMapper questionMapper;
    @Autowired
    OptionMapper optionMapper;

    /**
     * Six random digits added to every name and code created here, so rows from different test
     * classes or runs usually differ; two runs can still draw the same six digits.
     */
    String tag;
    String subjectCode;
    Long subjectId;
    User teacher;
    User student;
    User student2;
    Clbum clbum;
    Long paperId;
    /**
     * Question ids as returned by question(), not ids of the topic links.
     */
    Long single;
    Long multi;
    Long judge;
    Long essay;
    /** option ids per question: single A,B,C (B right); multi A,B,C,D (A,B,D right); judge 正确,错误 (正确 right) */
    Long[] singleOptions;
    Long[] multiOptions;
    Long[] judgeOptions;

    @BeforeAll
    void fixture() {
        tag = RandomUtil.randomNumbers(6);
        Subject subject = new Subject();
        // The code is set inline so question() can prefix it: with tag 123456 the subject is
        // "E123456" and the single-choice question's code is "E12345601".
        subject.setCode(subjectCode = "E" + tag);
        subject.setName("考试科目" + tag);
        subjectMapper.insert(subject);
        subjectId = subject.getId();
        clbum = new Clbum();
        clbum.setClbumName("考试班" + tag);
        clbumMapper.insert(clbum);
        // Role 2 for the teacher with no class, role 1 for both students in the new class.
        teacher = user("t" + tag, 2L, null);
        student = user("s" + tag, 1L, clbum.getId());
        student2 = user("s2" + tag, 1L, clbum.getId());
        ExaminationPaper paper = new ExaminationPaper();
        paper.setName("试卷" + tag);
        paper.setSubjectCode(subjectCode);
        paperMapper.insert(paper);
        paperId = paper.getId();
        // Topic sort 1 and 2 fix the order of the two sections on the paper.
        ExaminationTopic choice = topic("一、选择题", 1);
        ExaminationTopic written = topic("二、简答题", 2);
        // The type string is both the question type and the code suffix; three 10-point questions
        // sit in the choice topic at sort 1 to 3 and the 20-point essay in the written topic, 50
        // points in all.
        single = question("01", choice, 1, 10);
        multi = question("02", choice, 2, 10);
        judge = question("03", choice, 3, 10);
        essay = question("04", written, 1, 20);
        // Each entry is "content:flag"; e.g. "B.2:1" becomes content "B.2" marked right, sort 2.
        singleOptions = options(single, "A.1:0", "B.2:1", "C.3:0");
        multiOptions = options(multi, "A.y=x:1", "B.y=2x+3:1", "C.y=x²:0", "D.y=-x+1:1");
        judgeOptions = options(judge, "正确:1", "错误:0");
    }

    /**
     * Inserts the user and then a UserRole row with the same role; the second insert needs the id
     * that the first insert writes back into the entity.
     */
    User user(String name, Long roleId, Long clbumId) {
        User user = new User();
        user.setUserName(name);
        user.setRealName("用户" + name);
        user.setPassword(PASSWORD);
        user.setRoleId(roleId);
        user.setClbumId(clbumId);
        // Status 1 is set on every fixture user.
        user.setStatus(1);
        userMapper.insert(user);
        UserRole userRole = new UserRole();
        userRole.setUserId(user.getId());
        userRole.setRoleId(roleId);
        userRoleMapper.insert(userRole);
        return user;
    }

    ExaminationTopic topic(String name, int sort) {
        // Uses the fixture's paper, so it works only after paperId is set.
        return topic(paperId, name, sort);
    }

    /**
     * Inserts a topic for any paper id, which lets a test build topics on a paper other than the
     * fixture one.
     */
    ExaminationTopic topic(Long paper, String name, int sort) {
        ExaminationTopic topic = new ExaminationTopic();
        topic.setExaminationPaperId(paper);
        topic.setName(name);
        topic.setSort(sort);
        topicMapper.insert(topic);
        return topic;
    }

    Long question(String type, ExaminationTopic topic, int sort, int point) {
        Question question = new Question();
        // The code is subject code plus type, so two questions of the same type in one subject
        // would get the same code.
        question.setCode(subjectCode + type);
        question.setQuType(type);
        question.setContent("题目" + type + tag);
        question.setAnalysis("解析" + type);
        questionMapper.insert(question);
        ExaminationTopicQuestion link = new ExaminationTopicQuestion();
        link.setExaminationTopicId(topic.getId());
        link.setQuestionId(question.getId());
        link.setSort(sort);
        // Points are stored as BigDecimal on the link row, so the same question could carry
        // different points on another paper.
        link.setPoint(BigDecimal.valueOf(point));
        topicQuestionMapper.insert(link);
        return question.getId();
    }

    /**
     * Returns the option ids in the order given, so index 1 of singleOptions is option B.
     */
    Long[] options(Long questionId, String... contents) {
        Long[] ids = new Long[contents.length];
        for (int i = 0; i < contents.length; i++) {
            Option option = new Option();
            option.setQuId(questionId);
            // The text before the first colon is the content and the text after it is the right
            // flag: 1 marks the option right and 0 wrong.
            option.setContent(contents[i].split(":")[0]);
            option.setIsRight(Integer.valueOf(contents[i].split(":")[1]));
            // Sort counts from 1 in argument order.
            option.setSort(i + 1);
            optionMapper.insert(option);
            ids[i] = option.getId();
        }
        return ids;
    }

    /** Creates an exam of the fixture paper for the fixture class, starting/ending minutes from now (3 screen switches
     * allowed unless extra says otherwise); returns its id. */
    String createExam(int startMinutes, int endMinutes, String extra) throws Exception {
        // One instant is taken so start and end are both offset from the same now; e.g. (-5, 60,
        // "") opens five minutes ago and closes in an hour.
        LocalDateTime now = LocalDateTime.now();
        // maxCount 3 is added only when extra does not set it. A non-empty extra must begin with a
        // comma, since it is appended after endTime. passedScore 30 is out of the paper's 50
        // points, and the exam id comes back as the data text.
        return ok(teacher, post("/api/exams").content("{\"title\":\"考试" + tag + "\",\"examinationPaperId\":" + paperId
                + (extra.contains("maxCount") ? "" : ",\"maxCount\":3")
                + ",\"clbumIds\":\"" + clbum.getId() + "\",\"enable\":true,\"passedScore\":30,\"startTime\":\""
                + now.plusMinutes(startMinutes).format(TIME) + "\",\"endTime\":\"" + now.plusMinutes(endMinutes).format(TIME) + "\"" + extra + "}")).asText();
    }

    JsonNode call(User user, MockHttpServletRequestBuilder request) throws Exception {
        // Signs in by user name; call() in JobsTestBase supplies the password.
        return call(user.getUserName(), request);
    }

    JsonNode ok(User user, MockHttpServletRequestBuilder request) throws Exception {
        return ok(user.getUserName(), request);
    }

    String failed(User user, MockHttpServletRequestBuilder request) throws Exception {
        return failed(user.getUserName(), request);
    }
}
