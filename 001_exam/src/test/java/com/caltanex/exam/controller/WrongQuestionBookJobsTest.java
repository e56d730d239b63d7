/*
 * Tests the wrong-question book endpoints and the wrong-review endpoint against the running
 * services. Before every test, data() builds fresh rows: two catalogues, one single-choice
 * question in each, a class, and a student in that class. It also builds an exercise holding both
 * questions, answered through the exercise-record service with q1 right and q2 wrong, and an exam
 * whose answer rows carry the same outcome. Each test posts book entries built by entry() and
 * reads them back through the detail, page, knowledge and class endpoints. Results come from ok as
 * JSON and from failed as a message string.
 */
package com.caltanex.exam.controller;

import cn.hutool.core.util.RandomUtil;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.constant.QuestionTypeEnum;
import com.caltanex.exam.mapper.CatalogueMapper;
import com.caltanex.exam.mapper.ClbumMapper;
import com.caltanex.exam.mapper.ExamMapper;
import com.caltanex.exam.mapper.ExamQuAnswerMapper;
import com.caltanex.exam.mapper.OptionMapper;
import com.caltanex.exam.mapper.QuestionMapper;
import com.caltanex.exam.mapper.UserMapper;
import com.caltanex.exam.mapper.UserRoleMapper;
import com.caltanex.exam.model.dto.exercise.ExerciseDTO;
import com.caltanex.exam.model.dto.exercise.ExerciseRecordDto;
import com.caltanex.exam.model.entity.Catalogue;
import com.caltanex.exam.model.entity.Clbum;
import com.caltanex.exam.model.entity.Exam;
import com.caltanex.exam.model.entity.ExamQuAnswer;
import com.caltanex.exam.model.entity.Exercise;
import com.caltanex.exam.model.entity.ExerciseRecord;
import com.caltanex.exam.model.entity.Option;
import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.entity.UserRole;
import com.caltanex.exam.service.IExerciseRecordService;
import com.caltanex.exam.service.IExerciseService;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.password.PasswordEncoder;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Wrong-question book and wrong review, on a fresh student of a fresh class who did an exercise
 * (q1 right, q2 wrong, recorded through the exercise-record service) and an exam (same answers).
 */
class WrongQuestionBookJobsTest extends JobsTestBase {

    /**
     * Base path of the book endpoints; each test appends an action such as "add" or
     * "addBatch/{examId}".
     */
    static final String BOOK = "/api/wrong-question-book/";

    @Autowired PasswordEncoder passwordEncoder;
    @Autowired UserDetailsService userDetailsService;
    @Autowired CatalogueMapper catalogueMapper;
    @Autowired QuestionMapper questionMapper;
    @Autowired OptionMapper optionMapper;
    @Autowired ClbumMapper clbumMapper;
    @Autowired UserMapper userMapper;
    @Autowired UserRoleMapper userRoleMapper;
    @Autowired ExamMapper examMapper;
    @Autowired ExamQuAnswerMapper examQuAnswerMapper;
    @Autowired IExerciseService exerciseService;
    @Autowired IExerciseRecordService exerciseRecordService;

    /**
     * The random tag goes into every name, code and username created here, so searches by "key" or
     * by name match only this run's rows.
     */
    String tag, student;
    Long userId, clbumId, k2, q1, q2, right1, wrong2, exerciseId, examId;

    /**
     * Runs before each test, so every test starts with its own student, class, exercise and exam
     * and no book entries yet.
     */
    @BeforeEach
    void data() {
        tag = RandomUtil.randomNumbers(8);
        Long k1 = catalogue("函数" + tag);
        k2 = catalogue("数列" + tag);
        // q1 is in catalogue k1 with difficulty 1 and q2 in k2 with difficulty 2; the difficulty=1
        // filter in reviewAndUserWrongList relies on q2 having difficulty 2.
        q1 = question(k1, 1);
        q2 = question(k2, 2);
        // Each question gets a right option (1) and a wrong one (0); only q1's right option and
        // q2's wrong option are kept, since those are the answers given.
        right1 = option(q1, 1);
        option(q1, 0);
        option(q2, 1);
        wrong2 = option(q2, 0);
        Clbum clbum = new Clbum();
        clbum.setClbumName("班" + tag);
        clbumMapper.insert(clbum);
        clbumId = clbum.getId();
        User user = new User();
        student = "wqb" + tag;
        user.setUserName(student);
        user.setPassword(passwordEncoder.encode("admin123"));
        user.setRealName("学生" + tag);
        user.setClbumId(clbumId);
        user.setStatus(1);
        userMapper.insert(user);
        userId = user.getId();
        UserRole role = new UserRole();
        role.setUserId(userId);
        role.setRoleId(1L);
        userRoleMapper.insert(role);

        ExerciseDTO exercise = new ExerciseDTO();
        exercise.setName("练习" + tag);
        exercise.setSubjectCode("W" + tag);
        exercise.setQuestionIds(List.of(q1, q2));
        exercise.setClbumIds(List.of(clbumId));
        // The exercise id is then looked up by its tagged name, which only this run's exercise
        // carries.
        exerciseService.add(exercise);
        exerciseId = exerciseService.getOne(new LambdaQueryWrapper<Exercise>().eq(Exercise::getName, "练习" + tag)).getId();
        // Both answers are recorded with the student set as the authenticated user;
        // exerciseRecordService.detail(userId, exerciseId) later finds them under that student.
        asStudent(() -> {
            record(q1, right1);
            record(q2, wrong2);
        });

        Exam exam = new Exam();
        exam.setTitle("考试" + tag);
        examMapper.insert(exam);
        examId = exam.getId();
        // The exam answers are inserted directly as answer rows: q1 with its right option and
        // isRight 1, q2 with its wrong option and isRight 0.
        answer(q1, right1, 1);
        answer(q2, wrong2, 0);
    }

    @Test
    void exerciseWrongBook() throws Exception {
        // both answers recorded; the exercise's question list tells that it is complete
        ExerciseRecord record = exerciseRecordService.detail(userId, exerciseId);
        // One right and one wrong answer, one from each record() call.
        assertEquals(1, record.getRightNum());
        assertEquals(1, record.getErrorNum());
        assertTrue(record.getCompleted());

        // A body with id 1 and only a questionId is rejected with the parameter error; the full
        // entry of type 2 for the exercise is then accepted.
        assertEquals("参数错误", failed(student, post(BOOK + "add").content("{\"id\":1,\"questionId\":" + q2 + "}")));
        ok(student, post(BOOK + "add").content(entry(q2, exerciseId, 2)));

        // The detail view gives back the student's recorded answer: the id of wrong2 as text,
        // marked not right.
        JsonNode detail = ok(student, get(BOOK + "detailByExercise").param("relationId", exerciseId.toString()));
        assertEquals(1, detail.size());
        assertEquals(q2.longValue(), detail.get(0).get("questionVO").get("id").asLong());
        assertEquals(wrong2.toString(), detail.get(0).get("answerProcessDto").get("answer").asText());
        assertFalse(detail.get(0).get("answerProcessDto").get("isRight").asBoolean());

        String bookId = detail.get(0).get("id").asText();
        // Marks the entry as collected; the page below then shows a collectCount of 1, and
        // detailByKnowledge shows isCollect 1.
        ok(student, post(BOOK + "update-collect").content("{\"id\":" + bookId + ",\"status\":1}"));
        // Setting the collect status on id 1 fails with the parameter error.
        assertEquals("参数错误", failed(student, post(BOOK + "update-collect").content("{\"id\":1,\"status\":1}")));

        JsonNode page = ok(student, get(BOOK + "exercise-page").param("key", "练习" + tag)).get("records");
        assertEquals(1, page.size());
        assertEquals(exerciseId.longValue(), page.get(0).get("relationId").asLong());
        assertEquals(1, page.get(0).get("wrongCount").asInt());
        assertEquals(1, page.get(0).get("collectCount").asInt());

        // The knowledge page, searched by k2's tagged name, has one row whose repoId is k2, the
        // catalogue of q2.
        JsonNode knowledge = ok(student, get(BOOK + "knowledge-page").param("key", "数列" + tag)).get("records");
        assertEquals(1, knowledge.size());
        assertEquals(k2.longValue(), knowledge.get(0).get("repoId").asLong());
        // type 2 is the type the exercise entry was added with; the exam tests use type 1 for both
        // adding and querying.
        JsonNode byKnowledge = ok(student, get(BOOK + "detailByKnowledge").param("repoId", k2.toString()).param("type", "2"));
        assertEquals(1, byKnowledge.get(0).get("isCollect").asInt());
    }

    @Test
    void exerciseRecordChecksTheQuestion() {
        asStudent(() -> {
            // Recording q1 again is refused as already answered.
            assertEquals("该试题已答，请勿重复作答", assertThrows(AppException.class, () -> record(q1, right1)).getMessage());
            Long other = question(k2, 1);
            // A new question in k2 that is not part of the exercise is refused, even with a null
            // answer.
            assertEquals("该试题不属于本练习", assertThrows(AppException.class, () -> record(other, null)).getMessage());
        });
    }

    @Test
    void examWrongBook() throws Exception {
        // Two entries are posted, then a second batch with only q2; the page's wrongCount of 1
        // shows that the second batch replaced the first.
        ok(student, post(BOOK + "addBatch/" + examId).content("[" + entry(q1, examId, 1) + "," + entry(q2, examId, 1) + "]"));
        // a second batch replaces the first
        ok(student, post(BOOK + "addBatch/" + examId).content("[" + entry(q2, examId, 1) + "]"));
        JsonNode page = ok(student, get(BOOK + "exam-page").param("key", "考试" + tag)).get("records");
        assertEquals(1, page.size());
        assertEquals(1, page.get(0).get("wrongCount").asInt());

        JsonNode detail = ok(student, get(BOOK + "detailByExam").param("relationId", examId.toString()));
        // The answer shown comes from the exam answer row: wrong2's id, marked not right.
        assertEquals(wrong2.toString(), detail.get(0).get("answerProcessDto").get("answer").asText());
        assertFalse(detail.get(0).get("answerProcessDto").get("isRight").asBoolean());
        assertEquals(1, ok(student, get(BOOK + "detailByKnowledge").param("repoId", k2.toString()).param("type", "1")).size());

        // Delete is a GET with the entry id as "ids"; afterwards the exam page's total for this
        // tag is 0.
        ok(student, get(BOOK + "delete").param("ids", detail.get(0).get("id").asText()));
        assertEquals(0, ok(student, get(BOOK + "exam-page").param("key", "考试" + tag)).get("total").asInt());
    }

    @Test
    void classPages() throws Exception {
        ok(student, post(BOOK + "add").content(entry(q2, exerciseId, 2)));
        ok(student, post(BOOK + "addBatch/" + examId).content("[" + entry(q1, examId, 1) + "," + entry(q2, examId, 1) + "]"));
        // A teacher account reads the class pages. The class holds only this student, so userCount
        // is 1.
        JsonNode exercises = ok("teacher1", get(BOOK + "exercise-clubm-page").param("clbumId", clbumId.toString())).get("records");
        assertEquals(1, exercises.size());
        assertEquals("练习" + tag, exercises.get(0).get("exerciseName").asText());
        assertEquals(1, exercises.get(0).get("userCount").asInt());
        // The two exam entries are q1 in k1 and q2 in k2, giving a total of 2 for type 1.
        assertEquals(2, ok("teacher1", get(BOOK + "knowledge-clbum-page").param("clbumId", clbumId.toString()).param("type", "1")).get("total").asInt());
    }

    @Test
    void reviewAndUserWrongList() throws Exception {
        ok(student, post(BOOK + "addBatch/" + examId).content("[" + entry(q2, examId, 1) + "]"));
        String bookId = ok(student, get(BOOK + "detailByExam").param("relationId", examId.toString())).get(0).get("id").asText();
        // Two review calls on the same entry; user-wrong-list then reports a reviewCount of 2.
        ok(student, get("/api/user-wrong-review/" + bookId));
        ok(student, get("/api/user-wrong-review/" + bookId));

        JsonNode list = ok("teacher1", get(BOOK + "user-wrong-list").param("userId", userId.toString()).param("type", "1")).get("records");
        assertEquals(1, list.size());
        assertEquals(q2.longValue(), list.get(0).get("questionId").asLong());
        assertEquals("数列" + tag, list.get(0).get("knowledgeName").asText());
        assertEquals(2, list.get(0).get("reviewCount").asInt());
        // Only q2 is in the book and its difficulty is 2, so filtering on difficulty 1 gives a
        // total of 0.
        assertEquals(0, ok("teacher1", get(BOOK + "user-wrong-list").param("userId", userId.toString()).param("difficulty", "1")).get("total").asInt());
    }

    /**
     * Builds the JSON body of one book entry; with tag 12345678, entry(5, 9, 2) gives
     * {"questionId":5,"relationId":9,"type":2,"subjectCode":"W12345678"}.
     */
    String entry(Long questionId, Long relationId, int type) {
        return "{\"questionId\":" + questionId + ",\"relationId\":" + relationId + ",\"type\":" + type + ",\"subjectCode\":\"W" + tag + "\"}";
    }

    /**
     * Sets an authentication built from the student's loaded details (null credentials, the loaded
     * authorities), runs the code, and clears the context in finally, so later code never runs as
     * the student even when run throws.
     */
    void asStudent(Runnable run) {
        UserDetails details = userDetailsService.loadUserByUsername(student);
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(details, null, details.getAuthorities()));
        try {
            run.run();
        } finally {
            SecurityContextHolder.clearContext();
        }
    }

    /**
     * Sends one exercise answer for the current exercise; a null option id is sent as a null
     * answer.
     */
    void record(Long questionId, Long optionId) {
        ExerciseRecordDto dto = new ExerciseRecordDto();
        dto.setExerciseId(exerciseId);
        dto.setQuId(questionId);
        dto.setAnswer(optionId == null ? null : optionId.toString());
        exerciseRecordService.addRecord(dto);
    }

    void answer(Long questionId, Long optionId, int right) {
        ExamQuAnswer answer = new ExamQuAnswer();
        answer.setExamId(examId);
        answer.setUserId(userId);
        answer.setQuestionId(questionId);
        answer.setQuestionType(QuestionTypeEnum.SINGLE);
        answer.setAnswerId(optionId.toString());
        answer.setIsRight(right);
        // Points are right * 10: 10 for a right answer, 0 for a wrong one.
        answer.setPoint(new BigDecimal(right * 10));
        examQuAnswerMapper.insert(answer);
    }

    Long catalogue(String name) {
        // Catalogues share the tagged subject code "W" + tag with the exercise and the book
        // entries.
        Catalogue catalogue = new Catalogue().setName(name).setSubjectCode("W" + tag).setLevel(1);
        catalogueMapper.insert(catalogue);
        return catalogue.getId();
    }

    Long question(Long repoId, int difficulty) {
        Question question = new Question();
        question.setRepoId(repoId);
        question.setQuType(QuestionTypeEnum.SINGLE.getType());
        question.setDifficulty(difficulty);
        question.setContent("题" + tag);
        questionMapper.insert(question);
        return question.getId();
    }

    Long option(Long questionId, int right) {
        Option option = new Option();
        option.setQuId(questionId);
        option.setIsRight(right);
        optionMapper.insert(option);
        return option.getId();
    }
}
