/*
 * Runs the exam lifecycle for teachers and students, and the reports built on it, through
 * MyBatis-Plus mappers. createExam and updateExam validate with checkExam. bindClasses and
 * bindPaper then copy class links, per-student score rows and the paper's questions into the exam.
 * Students go through startExam, the question views and addAnswer, each gated by answerable, and
 * end with handExam or, past the screen-switch limit, addCheat; both grade objective answers in
 * finish. Result views pass finished, class and specialty reports load rows through Sheet, and
 * ownOnly limits non-admin teachers to the exams they created.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.constant.QuestionTypeEnum;
import com.caltanex.exam.constant.RoleEnum;
import com.caltanex.exam.constant.SysParamEnum;
import com.caltanex.exam.converter.ExamConverter;
import com.caltanex.exam.converter.ExamQuAnswerConverter;
import com.caltanex.exam.mapper.ClbumMapper;
import com.caltanex.exam.mapper.ExamClbumMapper;
import com.caltanex.exam.mapper.ExamMapper;
import com.caltanex.exam.mapper.ExamQuAnswerMapper;
import com.caltanex.exam.mapper.ExamQuestionMapper;
import com.caltanex.exam.mapper.ExamStudentTeacherMappingMapper;
import com.caltanex.exam.mapper.ExaminationPaperMapper;
import com.caltanex.exam.mapper.ExaminationTopicMapper;
import com.caltanex.exam.mapper.ExaminationTopicQuestionMapper;
import com.caltanex.exam.mapper.ManualScoreMapper;
import com.caltanex.exam.mapper.OptionMapper;
import com.caltanex.exam.mapper.QuestionMapper;
import com.caltanex.exam.mapper.SchoolMapper;
import com.caltanex.exam.mapper.SpecialtyMapper;
import com.caltanex.exam.mapper.SubjectMapper;
import com.caltanex.exam.mapper.UserExamsScoreMapper;
import com.caltanex.exam.mapper.UserMapper;
import com.caltanex.exam.model.entity.Clbum;
import com.caltanex.exam.model.entity.Exam;
import com.caltanex.exam.model.entity.ExamClbum;
import com.caltanex.exam.model.entity.ExamQuAnswer;
import com.caltanex.exam.model.entity.ExamQuestion;
import com.caltanex.exam.model.entity.ExamStudentTeacherMapping;
import com.caltanex.exam.model.entity.ExaminationPaper;
import com.caltanex.exam.model.entity.ExaminationTopic;
import com.caltanex.exam.model.entity.ExaminationTopicQuestion;
import com.caltanex.exam.model.entity.ManualScore;
import com.caltanex.exam.model.entity.OngoingExam;
import com.caltanex.exam.model.entity.Option;
import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.model.entity.School;
import com.caltanex.exam.model.entity.Specialty;
import com.caltanex.exam.model.entity.Subject;
import com.caltanex.exam.model.entity.SysParam;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.entity.UserExamsScore;
import com.caltanex.exam.model.entity.exam.ExamInfoScreenRaw;
import com.caltanex.exam.model.form.exam.ExamAddForm;
import com.caltanex.exam.model.form.examquanswer.ExamQuAnswerAddForm;
import com.caltanex.exam.model.vo.Key2ValueVo;
import com.caltanex.exam.model.vo.exam.AnalyseIntroduceVo;
import com.caltanex.exam.model.vo.exam.ExamClbumListVO;
import com.caltanex.exam.model.vo.exam.ExamDetailVO;
import com.caltanex.exam.model.vo.exam.ExamHandSimpleReportVO;
import com.caltanex.exam.model.vo.exam.ExamQuCollectVO;
import com.caltanex.exam.model.vo.exam.ExamQuDetailVO;
import com.caltanex.exam.model.vo.exam.ExamQuestionListVO;
import com.caltanex.exam.model.vo.exam.ExamQuestionVO;
import com.caltanex.exam.model.vo.exam.ExamVO;
import com.caltanex.exam.model.vo.exam.MyExamDetailVO;
import com.caltanex.exam.model.vo.exam.MyExamListVO;
import com.caltanex.exam.model.vo.exam.StudentRankVo;
import com.caltanex.exam.model.vo.score.ExamAnalyzeByQuTypeVO;
import com.caltanex.exam.model.vo.score.ExamAnalyzeVO;
import com.caltanex.exam.service.IExamService;
import com.caltanex.exam.service.IRoleService;
import com.caltanex.exam.service.ISM2Service;
import com.caltanex.exam.service.ISysParamService;
import com.caltanex.exam.util.SecurityUtil;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 考试 服务实现类
 * </p>
 * A student's t_user_exams_score row is made when the exam is created for the classes (isAttend false, state 0),
 * marked attended with its start time by startExam, and closed by handExam (state 1, limitTime = hand-in time).
 * count is the screen-switch count; past the exam's maxCount the student is a cheater and the paper is handed in.
 */
@Service
public class ExamServiceImpl extends ServiceImpl<ExamMapper, Exam> implements IExamService {

    /**
     * Formats the week bounds passed to the attendance query and the start and end strings of each
     * screen summary.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Resource
    private ExamConverter examConverter;
    @Resource
    private ExamQuAnswerConverter examQuAnswerConverter;
    @Resource
    private ExamQuestionMapper examQuestionMapper;
    @Resource
    private ExamQuAnswerMapper examQuAnswerMapper;
    @Resource
    private UserExamsScoreMapper userExamsScoreMapper;
    @Resource
    private ExamClbumMapper examClbumMapper;
    @Resource
    private ExamStudentTeacherMappingMapper examStudentTeacherMappingMapper;
    @Resource
    private ExaminationPaperMapper examinationPaperMapper;
    @Resource
    private ExaminationTopicMapper examinationTopicMapper;
    @Resource
    private ExaminationTopicQuestionMapper examinationTopicQuestionMapper;
    @Resource
    private QuestionMapper questionMapper;
    @Resource
    private OptionMapper optionMapper;
    @Resource
    private ManualScoreMapper manualScoreMapper;
    @Resource
    private UserMapper userMapper;
    @Resource
    private ClbumMapper clbumMapper;
    @Resource
    private SpecialtyMapper specialtyMapper;
    @Resource
    private SubjectMapper subjectMapper;
    @Resource
    private SchoolMapper schoolMapper;
    @Resource
    private IRoleService roleService;
    @Resource
    private ISysParamService sysParamService;
    @Resource
    private ISM2Service sm2Service;

    /**
     * Saves the exam before any binding, because the bindings and mappings need its generated id
     * as their foreign key. A validation message returns a failed Result before anything is
     * written. An exception from a binding rolls back the whole creation, for example bindPaper's
     * AppException for a paper with no topic questions.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<String> createExam(ExamAddForm examAddForm) {
        Exam exam = examConverter.formToEntity(examAddForm);
        String error = checkExam(exam);
        if (error != null) {
            return Result.failed(error);
        }
        save(exam);
        bindClasses(exam);
        bindPaper(exam);
        saveMappings(exam.getId(), exam.getExamStudentTeacherMappingList());
        return Result.ok(String.valueOf(exam.getId()));
    }

    /**
     * Lets the current student enter an exam inside its window. A first entry marks the score row
     * attended and stamps startTime. It is refused once lateTime minutes after the exam start have
     * passed. A call on an already attended row resumes: startTime is kept and the late rule is
     * skipped. Example: start 9:00, lateTime 15; a first entry at 9:16 is refused, while a resume
     * at 9:40 succeeds.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<String> startExam(Long examId) {
        Exam exam = getById(examId);
        // myScore reads the row for the logged-in user. It is only queried when the exam exists,
        // so a null score with a non-null exam means the student has no row for this exam.
        UserExamsScore score = exam == null ? null : myScore(examId);
        if (score == null) {
            return Result.failed(exam == null ? "考试不存在" : "您不在本场考试的考生名单中");
        }
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(exam.getStartTime())) {
            return Result.failed("考试尚未开始");
        }
        if (now.isAfter(exam.getEndTime())) {
            return Result.failed("考试已结束");
        }
        // State 1 is written only by finish, so a handed-in paper cannot be reopened here.
        if (Integer.valueOf(1).equals(score.getState())) {
            return Result.failed("您已交卷");
        }
        boolean resumed = Boolean.TRUE.equals(score.getIsAttend());
        if (!resumed && exam.getLateTime() != null && now.isAfter(exam.getStartTime().plusMinutes(exam.getLateTime()))) {
            return Result.failed("开考" + exam.getLateTime() + "分钟后不能进入考试");
        }
        if (!resumed) {
            score.setIsAttend(true);
            score.setStartTime(now);
        }
        // a resumed paper (e.g. after the screen-switch count was reset) gets its deadline back
        score.setLimitTime(deadline(exam, score));
        userExamsScoreMapper.updateById(score);
        return Result.ok(resumed ? "继续考试" : "开始考试");
    }

    /**
     * Applies a partial update to an exam that has not yet started; null fields of the input keep
     * their stored values. The classes and paper flags are taken before copyProperties, because
     * after the copy db would match the input and both would read false. Changed classes drop and
     * rebuild the class links and every student's score row. A changed paper drops and recopies
     * the exam questions.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<String> updateExam(Exam exam) {
        Exam db = exam.getId() == null ? null : getById(exam.getId());
        String error = db == null ? "考试不存在" : notOwner(db);
        // !isBefore also blocks the exact start instant. The error == null test guarantees db is
        // non-null here.
        if (error == null && !LocalDateTime.now().isBefore(db.getStartTime())) {
            error = "考试已开始，无法修改";
        }
        if (error != null) {
            return Result.failed(error);
        }
        boolean classes = exam.getClbumIds() != null && !exam.getClbumIds().equals(db.getClbumIds());
        boolean paper = exam.getExaminationPaperId() != null && !exam.getExaminationPaperId().equals(db.getExaminationPaperId());
        BeanUtil.copyProperties(exam, db, CopyOptions.create().ignoreNullValue());
        // Validation runs on the merged entity, so a required field the input leaves null still
        // passes if it is already stored.
        error = checkExam(db);
        if (error != null) {
            return Result.failed(error);
        }
        updateById(db);
        if (classes) {
            examClbumMapper.delete(new LambdaQueryWrapper<ExamClbum>().eq(ExamClbum::getExamId, db.getId()));
            userExamsScoreMapper.delete(new LambdaQueryWrapper<UserExamsScore>().eq(UserExamsScore::getExamId, db.getId()));
            bindClasses(db);
        }
        if (paper) {
            examQuestionMapper.delete(new LambdaQueryWrapper<ExamQuestion>().eq(ExamQuestion::getExamId, db.getId()));
            // copyProperties skipped a null grossScore, so it is set explicitly. A null lets
            // bindPaper recompute the total from the new paper's points, and a value from the
            // caller is kept.
            db.setGrossScore(exam.getGrossScore());
            bindPaper(db);
        }
        // A non-null list, even an empty one, replaces all mappings of the exam. A null list
        // leaves them as they are.
        if (exam.getExamStudentTeacherMappingList() != null) {
            examStudentTeacherMappingMapper.delete(new LambdaQueryWrapper<ExamStudentTeacherMapping>().eq(ExamStudentTeacherMapping::getExamId, db.getId()));
            saveMappings(db.getId(), exam.getExamStudentTeacherMappingList());
        }
        return Result.ok("修改成功");
    }

    /**
     * Checks every id before removing any, so one missing, foreign or running exam aborts the
     * whole batch. ids is a comma list such as "3,7", and a non-numeric part makes Long.valueOf
     * throw. An exam can be deleted before its start or after its end, but not between them, with
     * both ends inclusive.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<String> deleteExam(String ids) {
        List<Long> idList = Arrays.stream(ids.split(",")).map(Long::valueOf).collect(Collectors.toList());
        LocalDateTime now = LocalDateTime.now();
        for (Long id : idList) {
            Exam exam = getById(id);
            String error = exam == null ? "考试不存在" : notOwner(exam);
            if (error == null && !now.isBefore(exam.getStartTime()) && !now.isAfter(exam.getEndTime())) {
                error = "考试进行中，无法删除：" + exam.getTitle();
            }
            if (error != null) {
                return Result.failed(error);
            }
        }
        removeByIds(idList);
        return Result.ok("删除成功");
    }

    @Override
    public Result<IPage<ExamVO>> getPagingExam(Integer pageNum, Integer pageSize, String title, Long subjectId, String examStartDate, String examEndDate) {
        // null for admins and for users without the teacher role, so the owner filter below is
        // skipped for them.
        Long own = ownOnly();
        // Each filter is added only when its argument is present. The subject filter keeps exams
        // whose paper's subject_code equals the code of the given subject id. The start date is
        // compared as given, while the end date is compared by calendar day, so every exam ending
        // on that day is kept. Results are newest-created first.
        LambdaQueryWrapper<Exam> wrapper = new LambdaQueryWrapper<Exam>()
                .eq(own != null, Exam::getUserId, own)
                .like(StringUtils.isNotBlank(title), Exam::getTitle, title)
                .apply(subjectId != null, "examination_paper_id IN (SELECT p.id FROM examination_paper p JOIN t_subject s ON s.code = p.subject_code WHERE s.id = {0})", subjectId)
                .apply(StringUtils.isNotBlank(examStartDate), "start_time >= {0}", examStartDate)
                .apply(StringUtils.isNotBlank(examEndDate), "DATE(end_time) <= DATE({0})", examEndDate)
                .orderByDesc(Exam::getCreateTime);
        Page<Exam> page = page(new Page<>(pageNum, pageSize), wrapper);
        return Result.ok(examConverter.pageEntityToVo(page));
    }

    /**
     * Builds the answering sheet for the current student, in the exam's sort order. Each question
     * carries its topic, its combination parent and whether the student has answered it
     * (checkout). leftSeconds counts down to the student's own deadline and never goes below 0.
     * Example: start 9:00, duration 90, exam end 12:00 gives a deadline of 10:30, so at 10:00
     * leftSeconds is 1800.
     */
    @Override
    public Result<ExamQuestionListVO> getQuestionList(Long examId) {
        Exam exam = getById(examId);
        UserExamsScore score = exam == null ? null : myScore(examId);
        String error = answerable(exam, score);
        if (error != null) {
            return Result.failed(error);
        }
        List<ExamQuestion> questions = examQuestions(examId);
        Map<Long, Question> questionMap = questionMap(questions);
        Map<Long, ExaminationTopic> topics = topicsByQuestion(exam.getExaminationPaperId());
        Map<Long, ExamQuAnswer> answers = answers(examId, score.getUserId());
        List<ExamQuestionVO> list = examConverter.examQuestionListEntityToVO(questions);
        for (ExamQuestionVO vo : list) {
            // The VO carries the question id as a String, so it is parsed back to the Long keys of
            // the lookup maps.
            Long questionId = Long.valueOf(vo.getQuestionId());
            Question question = questionMap.get(questionId);
            if (question != null && question.getMainCombinationId() != null) {
                vo.setMainCombinationId(String.valueOf(question.getMainCombinationId()));
            }
            ExaminationTopic topic = topics.get(questionId);
            if (topic != null) {
                vo.setQuTopicId(String.valueOf(topic.getId()));
                vo.setQuTopicName(topic.getName());
                vo.setQuDes(topic.getDes());
            }
            vo.setCheckout(answered(answers.get(questionId)));
        }
        ExamQuestionListVO vo = new ExamQuestionListVO();
        vo.setQuestionList(list);
        vo.setExamDuration(exam.getExamDuration());
        vo.setLeftSeconds(Math.max(0, Duration.between(LocalDateTime.now(), deadline(exam, score)).getSeconds()));
        return Result.ok(vo);
    }

    /**
     * The question is looked up only after the answerable check passes. The lookup is scoped to
     * this exam, so a question id from another exam gets the not-in-this-exam message.
     */
    @Override
    public Result<ExamQuDetailVO> getQuestionSingle(Long examId, Long questionId) {
        Exam exam = getById(examId);
        UserExamsScore score = exam == null ? null : myScore(examId);
        String error = answerable(exam, score);
        ExamQuestion examQuestion = error == null ? examQuestion(examId, questionId) : null;
        if (error != null || examQuestion == null) {
            return Result.failed(error != null ? error : "题目不属于本次考试");
        }
        // details returns one entry per input question, so the one-element list makes get(0)
        // valid.
        return Result.ok(details(List.of(examQuestion), score.getUserId()).get(0));
    }

    @Override
    public Result<List<ExamQuDetailVO>> getQuestionSingleList(Long examId) {
        Exam exam = getById(examId);
        UserExamsScore score = exam == null ? null : myScore(examId);
        String error = answerable(exam, score);
        if (error != null) {
            return Result.failed(error);
        }
        return Result.ok(details(examQuestions(examId), score.getUserId()));
    }

    /**
     * After hand-in or exam end, lists each question with the student's answer and score.
     * Objective questions show the chosen option ids and earned points, and a missing isRight
     * reads as 0. Subjective questions show the answer text and the sum of their manual scores,
     * and isRight stays null until something sets it. isRight null returns every question;
     * otherwise only equal values are kept, so filtering by 0 leaves out subjective questions
     * whose isRight is null.
     */
    @Override
    public Result<List<ExamQuCollectVO>> getCollect(Long examId, Integer isRight) {
        Exam exam = getById(examId);
        UserExamsScore score = exam == null ? null : myScore(examId);
        String error = finished(exam, score);
        if (error != null) {
            return Result.failed(error);
        }
        List<ExamQuestion> questions = examQuestions(examId);
        Map<Long, Question> questionMap = questionMap(questions);
        Map<Long, List<Option>> options = options(questionMap.keySet());
        Map<Long, ExamQuAnswer> answers = answers(examId, score.getUserId());
        Map<Long, BigDecimal> manual = manualScores(answers.values());
        List<ExamQuCollectVO> list = new ArrayList<>();
        for (ExamQuestion examQuestion : questions) {
            Question question = questionMap.get(examQuestion.getQuestionId());
            ExamQuAnswer answer = answers.get(examQuestion.getQuestionId());
            boolean objective = objective(examQuestion);
            ExamQuCollectVO vo = new ExamQuCollectVO();
            vo.setQuId(examQuestion.getQuestionId());
            vo.setQuType(examQuestion.getType());
            vo.setPoint(examQuestion.getScore());
            vo.setOption(options.getOrDefault(examQuestion.getQuestionId(), List.of()));
            if (question != null) {
                vo.setImage(question.getImage());
                vo.setTitle(question.getContent());
                vo.setAnalysis(question.getAnalysis());
            }
            vo.setIsMiss(!answered(answer));
            // An unanswered question gets myOption null but isMiss true. answered() also treats
            // blank text as missing.
            vo.setMyOption(answer == null ? null : objective ? answer.getAnswerId() : answer.getAnswerContent());
            vo.setIsRight(answer == null || answer.getIsRight() == null ? (objective ? 0 : null) : answer.getIsRight());
            vo.setScore(answer == null ? BigDecimal.ZERO : objective ? earned(answer) : manual.getOrDefault(answer.getId(), BigDecimal.ZERO));
            if (isRight == null || isRight.equals(vo.getIsRight())) {
                list.add(vo);
            }
        }
        return Result.ok(list);
    }

    /**
     * Attaches the exam's student-teacher mappings before conversion, so the detail view carries
     * them.
     */
    @Override
    public Result<ExamDetailVO> getDetail(Long examId) {
        Exam exam = getById(examId);
        if (exam == null) {
            return Result.failed("考试不存在");
        }
        exam.setExamStudentTeacherMappingList(examStudentTeacherMappingMapper.selectList(
                new LambdaQueryWrapper<ExamStudentTeacherMapping>().eq(ExamStudentTeacherMapping::getExamId, examId)));
        return Result.ok(examConverter.examToExamDetailVO(exam));
    }

    /**
     * Admins get every class's exams. Other users get only the rows the mapper ties to their own
     * user id.
     */
    @Override
    public Result<IPage<ExamClbumListVO>> getClbumExamList(Integer pageNum, Integer pageSize, String title) {
        IPage<ExamClbumListVO> page = new Page<>(pageNum, pageSize);
        if (isAdmin()) {
            return Result.ok(examClbumMapper.selectAdminClassExam(page, title));
        }
        return Result.ok(examClbumMapper.selectClassExam(page, SecurityUtil.getUserId(), title));
    }

    /**
     * Records one screen switch for the current student and returns the new count. The count is
     * saved before the check, so the switch that crosses the limit is stored even when it triggers
     * hand-in. Example: with maxCount 3, calls one to three only increment. The fourth gives 4 > 3
     * and runs finish, and later calls fail in answerable because state is 1.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Integer> addCheat(Long examId) {
        Exam exam = getById(examId);
        UserExamsScore score = exam == null ? null : myScore(examId);
        String error = answerable(exam, score);
        if (error != null) {
            return Result.failed(error);
        }
        int count = (score.getCount() == null ? 0 : score.getCount()) + 1;
        score.setCount(count);
        userExamsScoreMapper.updateById(score);
        if (cheater(exam, score)) {
            // past the allowed screen switches the paper is handed in as it stands
            finish(exam, score);
        }
        return Result.ok(count);
    }

    /**
     * Only reads the stored count and never changes it. A student with no score row is reported as
     * not cheating.
     */
    @Override
    public Result<Boolean> isCheat(Long examId) {
        Exam exam = getById(examId);
        if (exam == null) {
            return Result.failed("考试不存在");
        }
        UserExamsScore score = myScore(examId);
        return Result.ok(score != null && cheater(exam, score));
    }

    /**
     * Saves or overwrites the current student's answer to one question of an exam they are
     * sitting. Question type and point come from the exam question rather than the form, so
     * grading uses the exam's own values. One row per student and question is kept: an existing
     * row is updated in place under its own id.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<String> addAnswer(ExamQuAnswerAddForm examQuAnswerForm) {
        Exam exam = getById(examQuAnswerForm.getExamId());
        UserExamsScore score = exam == null ? null : myScore(exam.getId());
        String error = answerable(exam, score);
        ExamQuestion examQuestion = error == null ? examQuestion(exam.getId(), examQuAnswerForm.getQuId()) : null;
        if (error != null || examQuestion == null) {
            return Result.failed(error != null ? error : "题目不属于本次考试");
        }
        ExamQuAnswer answer = examQuAnswerConverter.formToEntity(examQuAnswerForm);
        answer.setUserId(score.getUserId());
        answer.setQuestionType(examQuestion.getType());
        answer.setPoint(examQuestion.getScore());
        if (!objective(examQuestion)) {
            // a subjective question has no options: what is sent is the answer text
            answer.setAnswerContent(answer.getAnswerId());
            answer.setAnswerId(null);
        }
        // answers() keeps the first row when duplicates exist, and that row's id is the one
        // overwritten.
        ExamQuAnswer old = answers(exam.getId(), score.getUserId()).get(examQuestion.getQuestionId());
        if (old == null) {
            examQuAnswerMapper.insert(answer);
        } else {
            answer.setId(old.getId());
            examQuAnswerMapper.updateById(answer);
        }
        return Result.ok("保存成功");
    }

    /**
     * Hands in the current student's paper and returns the finish report. earlySubmissionTime
     * counts from the student's own startTime, not the exam start: a start at 9:05 with 30 minutes
     * allows hand-in from 9:35. There is no deadline check here, so a paper can still be handed in
     * after the time is up.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<ExamHandSimpleReportVO> handExam(Long examId) {
        Exam exam = getById(examId);
        UserExamsScore score = exam == null ? null : myScore(examId);
        if (exam == null || score == null || !Boolean.TRUE.equals(score.getIsAttend())) {
            return Result.failed(exam == null ? "考试不存在" : "您尚未开始考试");
        }
        if (Integer.valueOf(1).equals(score.getState())) {
            return Result.failed("您已交卷，请勿重复提交");
        }
        Integer early = exam.getEarlySubmissionTime();
        if (early != null && LocalDateTime.now().isBefore(score.getStartTime().plusMinutes(early))) {
            return Result.failed("开考" + early + "分钟后才能交卷");
        }
        return Result.ok(finish(exam, score));
    }

    @Override
    public Result<IPage<MyExamListVO>> myExamList(Page page) {
        // Paged list of the logged-in user's exams as produced by the mapper.
        return Result.ok(userExamsScoreMapper.selectMyExam(page, SecurityUtil.getUserId()));
    }

    /**
     * Summarises the student's result. Objective points are recomputed with earned(); subjective
     * points are summed only over answers that have manual scores. whetherMark is -1 when the exam
     * has no subjective question, 1 when every subjective question has a manual score, and 0
     * otherwise. An unanswered subjective question has no answer row and can never be marked.
     * Example: 3 subjective questions with 2 marked give 0.
     */
    @Override
    public Result<MyExamDetailVO> myExamDetail(Long examId) {
        Exam exam = getById(examId);
        UserExamsScore score = exam == null ? null : myScore(examId);
        String error = finished(exam, score);
        if (error != null) {
            return Result.failed(error);
        }
        List<ExamQuestion> questions = examQuestions(examId);
        Map<Long, ExamQuAnswer> answers = answers(examId, score.getUserId());
        Map<Long, BigDecimal> manual = manualScores(answers.values());
        BigDecimal objectiveScore = BigDecimal.ZERO;
        BigDecimal subjectiveScore = BigDecimal.ZERO;
        int answeredNumber = 0;
        int rightNumber = 0;
        int subjective = 0;
        int marked = 0;
        for (ExamQuestion examQuestion : questions) {
            ExamQuAnswer answer = answers.get(examQuestion.getQuestionId());
            if (!objective(examQuestion)) {
                subjective++;
            }
            if (answer == null) {
                continue;
            }
            answeredNumber += answered(answer) ? 1 : 0;
            if (objective(examQuestion)) {
                objectiveScore = objectiveScore.add(earned(answer));
                rightNumber += Integer.valueOf(1).equals(answer.getIsRight()) ? 1 : 0;
            } else if (manual.containsKey(answer.getId())) {
                subjectiveScore = subjectiveScore.add(manual.get(answer.getId()));
                marked++;
            }
        }
        MyExamDetailVO vo = new MyExamDetailVO();
        vo.setDuration(score.getUserTime());
        vo.setAnswedNumber(answeredNumber);
        vo.setRightNumber(rightNumber);
        vo.setQuetsionNumber(questions.size());
        // userScore is the total finish stored from objective points. plain() drops trailing
        // zeros, so 85.50 is shown as 85.5.
        vo.setScore(plain(score.getUserScore()));
        vo.setObjectiveScore(plain(objectiveScore));
        vo.setSubjectiveScore(plain(subjectiveScore));
        vo.setWhetherMark(subjective == 0 ? -1 : marked == subjective ? 1 : 0);
        return Result.ok(vo);
    }

    @Override
    public Result<IPage<OngoingExam>> myOngoingExamList(Page page) {
        // Paged list of the logged-in user's ongoing exams as produced by the mapper.
        return Result.ok(userExamsScoreMapper.selectMyOngoingExamList(page, SecurityUtil.getUserId()));
    }

    /**
     * Dashboard counts: the user's exams, those running now (start ≤ now ≤ end) and those already
     * ended (end < now). weekAttendCount covers score rows of the current Monday-to-Monday week.
     * It is given only the two bounds, not the owner filter.
     */
    @Override
    public Result<Map<String, Object>> indexAnalyse() {
        Long own = ownOnly();
        LocalDateTime now = LocalDateTime.now();
        // with(DayOfWeek.MONDAY) stays inside the ISO Monday-to-Sunday week, so on a Sunday it
        // returns the Monday six days earlier.
        LocalDateTime monday = LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("examCount", count(new LambdaQueryWrapper<Exam>().eq(own != null, Exam::getUserId, own)));
        map.put("ongoingCount", count(new LambdaQueryWrapper<Exam>().eq(own != null, Exam::getUserId, own)
                .le(Exam::getStartTime, now).ge(Exam::getEndTime, now)));
        map.put("finishedCount", count(new LambdaQueryWrapper<Exam>().eq(own != null, Exam::getUserId, own).lt(Exam::getEndTime, now)));
        map.put("weekAttendCount", userExamsScoreMapper.getCountByScoreStartBetweetWeekEnd(monday.format(TIME), monday.plusWeeks(1).format(TIME)));
        return Result.ok(map);
    }

    @Override
    public Result<Map<String, Object>> examInfoMonitor(Long examId) {
        // Live figures for one exam, computed by screenRaw and turned into a map of its
        // properties.
        Exam exam = getById(examId);
        if (exam == null) {
            return Result.failed("考试不存在");
        }
        return Result.ok(BeanUtil.beanToMap(screenRaw(exam)));
    }

    @Override
    public Result<Map<String, Object>> examInfoScreen(String examDateTime) {
        // Takes every exam whose start falls on the given day, earliest first, summarises each
        // with screenRaw and totals the counts across them.
        List<ExamInfoScreenRaw> raws = list(new LambdaQueryWrapper<Exam>().apply("DATE(start_time) = DATE({0})", examDateTime)
                .orderByAsc(Exam::getStartTime)).stream().map(this::screenRaw).collect(Collectors.toList());
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("examCount", raws.size());
        map.put("attendCount", raws.stream().mapToLong(ExamInfoScreenRaw::getAttendCount).sum());
        map.put("takingCount", raws.stream().mapToLong(ExamInfoScreenRaw::getTakingCount).sum());
        map.put("examingCount", raws.stream().mapToLong(ExamInfoScreenRaw::getExamingCount).sum());
        map.put("handingCount", raws.stream().mapToLong(ExamInfoScreenRaw::getHandingCount).sum());
        map.put("cheaterCount", raws.stream().mapToLong(ExamInfoScreenRaw::getCheaterCount).sum());
        map.put("absenceCount", raws.stream().mapToLong(ExamInfoScreenRaw::getAbsenceCount).sum());
        map.put("exams", raws);
        return Result.ok(map);
    }

    /**
     * Sends screen summaries of the chosen exams to the configured region server. The JSON
     * {"exams": [...]} is encrypted by sm2Service and sent as sign with an empty body, and the
     * reply is parsed into a Result. A missing server address throws AppException. Empty or
     * entirely unknown ids return a failed Result before any call goes out.
     */
    @Override
    public Result pushToRemote(List<Long> examIds) {
        SysParam serviceIpSys = sysParamService.getByType(SysParamEnum.REGION_SERVE_IP.getType());
        if (null == serviceIpSys || StringUtils.isBlank(serviceIpSys.getValue())) {
            throw new AppException("请配置服务端的ip/域名");
        }
        List<ExamInfoScreenRaw> raws = examIds.isEmpty() ? List.of() : listByIds(examIds).stream().map(this::screenRaw).collect(Collectors.toList());
        if (raws.isEmpty()) {
            return Result.failed("考试不存在");
        }
        String sign = sm2Service.encrypt(JSONUtil.toJsonStr(Map.of("exams", raws)), null);
        // the sign travels in the query, as in the other region calls
        String reJson = HttpUtil.post(serviceIpSys.getValue() + "/exam-info-region/push?sign=" + sign, "");
        return JSONUtil.toBean(reJson, Result.class);
    }

    /**
     * Counts recent exams per subject. It takes exams starting from midnight `days` days ago (7
     * when null) and groups them by their paper's subject code, optionally keeping one code only.
     * Each group is labelled with the subject name, falling back to the code. Exams without a
     * paper, or whose paper has no subject code, are dropped. Example: two exams of one subject
     * and one of another give two entries, 2 and 1.
     */
    @Override
    public List<Key2ValueVo> totalBySubject(Integer days, String subject) {
        Long own = ownOnly();
        List<Exam> exams = list(new LambdaQueryWrapper<Exam>().select(Exam::getId, Exam::getExaminationPaperId)
                .eq(own != null, Exam::getUserId, own)
                .ge(Exam::getStartTime, LocalDate.now().minusDays(days == null ? 7 : days).atStartOfDay()));
        Set<Long> paperIds = exams.stream().map(Exam::getExaminationPaperId).filter(Objects::nonNull).collect(Collectors.toSet());
        // Papers without a subject code are left out of the map, so their exams map to null and
        // are filtered out below.
        Map<Long, String> codeByPaper = paperIds.isEmpty() ? Map.of() : examinationPaperMapper.selectList(new LambdaQueryWrapper<ExaminationPaper>()
                .select(ExaminationPaper::getId, ExaminationPaper::getSubjectCode).in(ExaminationPaper::getId, paperIds))
                .stream().filter(p -> p.getSubjectCode() != null).collect(Collectors.toMap(ExaminationPaper::getId, ExaminationPaper::getSubjectCode));
        Map<String, Long> counts = exams.stream().map(e -> codeByPaper.get(e.getExaminationPaperId())).filter(Objects::nonNull)
                .filter(code -> StringUtils.isBlank(subject) || code.equals(subject))
                .collect(Collectors.groupingBy(Function.identity(), LinkedHashMap::new, Collectors.counting()));
        Map<String, String> names = subjectNames(counts.keySet());
        List<Key2ValueVo> list = new ArrayList<>();
        counts.forEach((code, number) -> {
            Key2ValueVo vo = new Key2ValueVo();
            vo.setKey(names.getOrDefault(code, code));
            vo.setNumber(number.intValue());
            list.add(vo);
        });
        return list;
    }

    /**
     * Per-class statistics from stats(), one entry per class in first-seen order. Students whose
     * class cannot be resolved are left out. existing() throws AppException for an unknown exam.
     */
    @Override
    public List<Map<String, Object>> reportByClbum(Long examId) {
        Exam exam = existing(examId);
        Sheet sheet = new Sheet(exam);
        Map<Long, List<UserExamsScore>> byClbum = sheet.scores.stream().filter(s -> sheet.clbumOf(s) != null)
                .collect(Collectors.groupingBy(sheet::clbumOf, LinkedHashMap::new, Collectors.toList()));
        List<Map<String, Object>> list = new ArrayList<>();
        byClbum.forEach((clbumId, scores) -> {
            Map<String, Object> map = stats(exam, scores);
            map.put("clbumId", clbumId);
            map.put("clbumName", sheet.clbums.get(clbumId).getClbumName());
            list.add(map);
        });
        return list;
    }

    /**
     * Same figures as reportByClbum, grouped by each class's specialty. Classes without a
     * specialty are dropped, and a specialty missing from its table gets a null name.
     */
    @Override
    public List<Map<String, Object>> reportBySpecialty(Long examId) {
        Exam exam = existing(examId);
        Sheet sheet = new Sheet(exam);
        Map<Long, List<UserExamsScore>> bySpecialty = sheet.scores.stream()
                .filter(s -> sheet.clbumOf(s) != null && sheet.clbums.get(sheet.clbumOf(s)).getSpecialtyId() != null)
                .collect(Collectors.groupingBy(s -> sheet.clbums.get(sheet.clbumOf(s)).getSpecialtyId(), LinkedHashMap::new, Collectors.toList()));
        Map<Long, String> names = bySpecialty.isEmpty() ? Map.of() : specialtyMapper.selectList(new LambdaQueryWrapper<Specialty>()
                .select(Specialty::getId, Specialty::getName).in(Specialty::getId, bySpecialty.keySet()))
                .stream().collect(Collectors.toMap(Specialty::getId, s -> StringUtils.defaultString(s.getName())));
        List<Map<String, Object>> list = new ArrayList<>();
        bySpecialty.forEach((specialtyId, scores) -> {
            Map<String, Object> map = stats(exam, scores);
            map.put("specialtyId", specialtyId);
            map.put("specialtyName", names.get(specialtyId));
            list.add(map);
        });
        return list;
    }

    /**
     * Ranks one class's students: those who attended come first, then score from high to low. Ties
     * share the rank of the first of them, and the next distinct score skips ahead. Example: 90,
     * 85, 85, 70 rank 1, 2, 2, 4. realName is null for users who were not loaded.
     */
    @Override
    public List<StudentRankVo> studentRankByClbum(Long examId, Long clbumId) {
        Sheet sheet = new Sheet(existing(examId));
        List<UserExamsScore> scores = sheet.scores.stream().filter(s -> clbumId.equals(sheet.clbumOf(s)))
                .sorted(Comparator.comparing((UserExamsScore s) -> !Boolean.TRUE.equals(s.getIsAttend()))
                        .thenComparing(s -> score(s), Comparator.reverseOrder()))
                .collect(Collectors.toList());
        List<StudentRankVo> list = new ArrayList<>();
        for (int i = 0; i < scores.size(); i++) {
            UserExamsScore s = scores.get(i);
            StudentRankVo vo = new StudentRankVo();
            // equal scores share a rank
            vo.setRank(i > 0 && score(s).compareTo(score(scores.get(i - 1))) == 0 ? list.get(i - 1).getRank() : i + 1);
            vo.setUserId(s.getUserId());
            vo.setRealName(sheet.users.containsKey(s.getUserId()) ? sheet.users.get(s.getUserId()).getRealName() : null);
            vo.setUserScore(score(s));
            vo.setUserTime(s.getUserTime());
            vo.setIsAttend(Boolean.TRUE.equals(s.getIsAttend()));
            list.add(vo);
        }
        return list;
    }

    /**
     * Summary over the students who attended: class count, attendee count, pass mark, number
     * passing, average rounded to 2 places, maximum, and the names of the classes holding that
     * maximum. The average and maximum are set only when someone attended.
     */
    @Override
    public AnalyseIntroduceVo analyseIntroduce(Long examId) {
        Exam exam = existing(examId);
        Sheet sheet = new Sheet(exam);
        List<UserExamsScore> attended = sheet.scores.stream().filter(s -> Boolean.TRUE.equals(s.getIsAttend())).collect(Collectors.toList());
        AnalyseIntroduceVo vo = new AnalyseIntroduceVo();
        vo.setClbumCount(Math.toIntExact(examClbumMapper.selectCount(new LambdaQueryWrapper<ExamClbum>().eq(ExamClbum::getExamId, examId))));
        vo.setAttendCount(attended.size());
        vo.setPassedScore(exam.getPassedScore());
        // passed() is false when the exam has no pass mark, so the count is then 0.
        vo.setPassScoreStudentCount((double) attended.stream().filter(s -> passed(exam, s)).count());
        if (!attended.isEmpty()) {
            vo.setAvgScore(round(attended.stream().mapToDouble(s -> score(s).doubleValue()).average().orElse(0)));
            vo.setMaxScore(attended.stream().mapToDouble(s -> score(s).doubleValue()).max().orElse(0));
        }
        // Matches against the maximum computed from the same doubleValue conversions, so every top
        // scorer's class is found. distinct() lists each class once.
        vo.setMaxScoreClbumNames(attended.stream().filter(s -> score(s).doubleValue() == vo.getMaxScore() && sheet.clbumOf(s) != null)
                .map(s -> sheet.clbums.get(sheet.clbumOf(s)).getClbumName()).distinct().collect(Collectors.toList()));
        return vo;
    }

    /**
     * Aggregate analysis comes from the mapper's queries for the exam and class. Each
     * question-type row gets the description of its QuestionTypeEnum entry.
     */
    @Override
    public Result<ExamAnalyzeVO> analyze(Long examId, Long clbumId) {
        if (getById(examId) == null) {
            return Result.failed("考试不存在");
        }
        ExamAnalyzeVO vo = userExamsScoreMapper.analyze(examId, clbumId);
        vo.setExamAnalyzeByClbumList(userExamsScoreMapper.analyzeByClbum(examId, clbumId));
        List<ExamAnalyzeByQuTypeVO> byType = userExamsScoreMapper.analyzeByQuestionType(examId, clbumId);
        byType.forEach(t -> t.setDescription(QuestionTypeEnum.getByType(t.getQuType()).getDescription()));
        vo.setExamAnalyzeByQuTypeList(byType);
        return Result.ok(vo);
    }

    /**
     * 1 right; 2 partly right (a multiple-choice answer that picks some of the right options and no wrong one); 0 wrong.
     */
    static int mark(QuestionTypeEnum type, String answerId, Set<String> right) {
        Set<String> chosen = StringUtils.isBlank(answerId) ? Set.of()
                : Arrays.stream(answerId.split(",")).map(String::trim).filter(StringUtils::isNotEmpty).collect(Collectors.toSet());
        if (chosen.isEmpty() || right.isEmpty()) {
            return 0;
        }
        if (chosen.equals(right)) {
            return 1;
        }
        return type == QuestionTypeEnum.MULTI && right.containsAll(chosen) ? 2 : 0;
    }

    /**
     * Points an objective answer earns: all for right, half for partly right.
     */
    static BigDecimal earned(ExamQuAnswer answer) {
        BigDecimal point = answer.getPoint() == null ? BigDecimal.ZERO : answer.getPoint();
        if (Integer.valueOf(1).equals(answer.getIsRight())) {
            return point;
        }
        return Integer.valueOf(2).equals(answer.getIsRight()) ? point.divide(BigDecimal.valueOf(2), 2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
    }

    /**
     * Grades and closes the paper. Right option ids are loaded per question, and each objective
     * answer's isRight is rewritten with mark() and saved, so grading reflects the answers as they
     * stand at hand-in. Subjective answers are left for manual scoring and add nothing to
     * userScore. The report counts objective questions, answered questions and fully right
     * answers. userTime is the seconds from the student's startTime to now, and limitTime becomes
     * the hand-in time.
     */
    private ExamHandSimpleReportVO finish(Exam exam, UserExamsScore score) {
        LocalDateTime now = LocalDateTime.now();
        List<ExamQuestion> questions = examQuestions(exam.getId());
        Map<Long, ExamQuAnswer> answers = answers(exam.getId(), score.getUserId());
        // Option ids are turned into strings so they compare directly with the split answerId
        // values in mark().
        Map<Long, Set<String>> rights = optionMapper.selectList(new LambdaQueryWrapper<Option>().select(Option::getId, Option::getQuId)
                        .eq(Option::getIsRight, 1).in(Option::getQuId, ids(questions, ExamQuestion::getQuestionId)))
                .stream().collect(Collectors.groupingBy(Option::getQuId, Collectors.mapping(o -> String.valueOf(o.getId()), Collectors.toSet())));
        ExamHandSimpleReportVO report = new ExamHandSimpleReportVO();
        BigDecimal total = BigDecimal.ZERO;
        for (ExamQuestion examQuestion : questions) {
            ExamQuAnswer answer = answers.get(examQuestion.getQuestionId());
            boolean objective = objective(examQuestion);
            report.setObjectiveNumber(report.getObjectiveNumber() + (objective ? 1 : 0));
            report.setAnswerNumber(report.getAnswerNumber() + (answered(answer) ? 1 : 0));
            if (answer == null || !objective) {
                continue;
            }
            answer.setIsRight(mark(examQuestion.getType(), answer.getAnswerId(), rights.getOrDefault(examQuestion.getQuestionId(), Set.of())));
            examQuAnswerMapper.updateById(answer);
            // mark() returns a plain int, so isRight is never null here. Only 1 counts toward
            // rightNumber, and partly right answers do not.
            report.setRightNumber(report.getRightNumber() + (answer.getIsRight() == 1 ? 1 : 0));
            total = total.add(earned(answer));
        }
        // Seconds from startTime to now, cast to int for userTime and the report.
        int used = (int) Duration.between(score.getStartTime(), now).getSeconds();
        report.setBaseScore(total);
        report.setDuration(used);
        score.setUserScore(total);
        score.setState(1);
        score.setLimitTime(now);
        score.setUserTime(used);
        userExamsScoreMapper.updateById(score);
        return report;
    }

    /**
     * Returns the first failing rule's message, or null when the exam is valid. The paper check
     * comes last and is the only one that queries.
     */
    private String checkExam(Exam exam) {
        if (StringUtils.isBlank(exam.getTitle())) {
            return "考试名称不能为空";
        }
        if (exam.getStartTime() == null || exam.getEndTime() == null || !exam.getStartTime().isBefore(exam.getEndTime())) {
            return "考试开始时间必须早于结束时间";
        }
        if (StringUtils.isBlank(exam.getClbumIds())) {
            return "请选择参加考试的班级";
        }
        if (exam.getMaxCount() == null) {
            return "最大切屏次数不能为空";
        }
        // A notification channel requires a marking end time.
        if (StringUtils.isNotBlank(exam.getSendChannel()) && exam.getMarkingEndTime() == null) {
            return "发送阅卷通知时阅卷结束时间不能为空";
        }
        return exam.getExaminationPaperId() == null || examinationPaperMapper.selectById(exam.getExaminationPaperId()) == null ? "试卷不存在" : null;
    }

    // links the exam to its classes and makes a score row for each of their students
    private void bindClasses(Exam exam) {
        // Parses clbumIds: ids are trimmed, blanks dropped and duplicates removed, so "1, 2,,2"
        // gives [1, 2] and each class is linked once.
        List<Long> clbumIds = Arrays.stream(exam.getClbumIds().split(",")).map(String::trim).filter(StringUtils::isNotEmpty)
                .map(Long::valueOf).distinct().collect(Collectors.toList());
        for (Long clbumId : clbumIds) {
            ExamClbum examClbum = new ExamClbum();
            examClbum.setExamId(exam.getId());
            examClbum.setClbumId(clbumId);
            examClbumMapper.insert(examClbum);
        }
        // Only users with the student role in those classes get a score row, created absent
        // (isAttend false, state 0, count 0, score 0). A student joining a class later has no row,
        // and myScore then finds nothing for them.
        for (User student : userMapper.selectList(new LambdaQueryWrapper<User>().select(User::getId)
                .in(User::getClbumId, clbumIds).eq(User::getRoleId, RoleEnum.STUDENT.getId()))) {
            UserExamsScore score = new UserExamsScore();
            score.setExamId(exam.getId());
            score.setUserId(student.getId());
            score.setUserScore(BigDecimal.ZERO);
            score.setCount(0);
            score.setState(0);
            score.setIsAttend(false);
            userExamsScoreMapper.insert(score);
        }
    }

    // copies the paper's questions, topic by topic, into the exam
    private void bindPaper(Exam exam) {
        List<ExaminationTopic> topics = examinationTopicMapper.selectList(new LambdaQueryWrapper<ExaminationTopic>()
                .eq(ExaminationTopic::getExaminationPaperId, exam.getExaminationPaperId()).orderByAsc(ExaminationTopic::getSort));
        List<ExaminationTopicQuestion> topicQuestions = topics.isEmpty() ? List.of() : examinationTopicQuestionMapper.selectList(
                new LambdaQueryWrapper<ExaminationTopicQuestion>().in(ExaminationTopicQuestion::getExaminationTopicId, ids(topics, ExaminationTopic::getId)));
        // A paper with no topics, or no topic questions, throws AppException, which rolls back the
        // surrounding transaction.
        if (topicQuestions.isEmpty()) {
            throw new AppException("试卷录入不完整");
        }
        // topicOrder maps each topic id to its position in sort order, starting at 0. Questions
        // are ordered by their topic's position, then by their own sort, with a null sort read as
        // 0.
        Map<Long, Integer> topicOrder = new HashMap<>();
        topics.forEach(t -> topicOrder.put(t.getId(), topicOrder.size()));
        topicQuestions.sort(Comparator.comparing((ExaminationTopicQuestion q) -> topicOrder.get(q.getExaminationTopicId()))
                .thenComparing(q -> q.getSort() == null ? 0 : q.getSort()));
        Map<Long, Question> questions = questionMapper.selectBatchIds(ids(topicQuestions, ExaminationTopicQuestion::getQuestionId))
                .stream().collect(Collectors.toMap(Question::getId, Function.identity()));
        BigDecimal gross = BigDecimal.ZERO;
        int sort = 1;
        for (ExaminationTopicQuestion topicQuestion : topicQuestions) {
            Question question = questions.get(topicQuestion.getQuestionId());
            // A topic question whose question row is missing is skipped and adds no points. sort
            // advances only on insert, so exam sorts stay 1, 2, 3 without gaps.
            if (question == null) {
                continue;
            }
            ExamQuestion examQuestion = new ExamQuestion();
            examQuestion.setExamId(exam.getId());
            examQuestion.setQuestionId(question.getId());
            examQuestion.setScore(topicQuestion.getPoint() == null ? BigDecimal.ZERO : topicQuestion.getPoint());
            examQuestion.setSort(sort++);
            examQuestion.setType(QuestionTypeEnum.getByType(question.getQuType()));
            examQuestionMapper.insert(examQuestion);
            gross = gross.add(examQuestion.getScore());
        }
        // The total is filled only when none was given: points 2 + 3 + 5 give 10.0. A given
        // grossScore is kept even when it differs from the sum.
        if (exam.getGrossScore() == null) {
            exam.setGrossScore(gross.doubleValue());
            updateById(exam);
        }
    }

    /**
     * Each mapping is inserted as a new row of this exam. Its id is cleared so the insert assigns
     * one, and examId replaces whatever the caller sent.
     */
    private void saveMappings(Long examId, List<ExamStudentTeacherMapping> mappings) {
        if (mappings != null) {
            mappings.forEach(m -> examStudentTeacherMappingMapper.insert(m.setId(null).setExamId(examId)));
        }
    }

    /**
     * The logged-in user's score row for the exam. limit 1 keeps selectOne from failing if
     * duplicates exist.
     */
    private UserExamsScore myScore(Long examId) {
        return userExamsScoreMapper.selectOne(new LambdaQueryWrapper<UserExamsScore>().eq(UserExamsScore::getExamId, examId)
                .eq(UserExamsScore::getUserId, SecurityUtil.getUserId()).last("limit 1"));
    }

    // the student's own deadline: the exam duration from his start, but never past the exam's end
    private static LocalDateTime deadline(Exam exam, UserExamsScore score) {
        // Without a duration, or before the student has started, the exam end is the deadline.
        // Example: end 12:00, start 11:30, 60 minutes gives 12:00, not 12:30.
        if (exam.getExamDuration() == null || score.getStartTime() == null) {
            return exam.getEndTime();
        }
        LocalDateTime own = score.getStartTime().plusMinutes(exam.getExamDuration());
        return own.isBefore(exam.getEndTime()) ? own : exam.getEndTime();
    }

    // why the current student may not work on the paper now, or null
    private static String answerable(Exam exam, UserExamsScore score) {
        if (exam == null) {
            return "考试不存在";
        }
        if (score == null || !Boolean.TRUE.equals(score.getIsAttend())) {
            return "请先开始考试";
        }
        if (Integer.valueOf(1).equals(score.getState())) {
            return "您已交卷";
        }
        // Past the deadline answering is refused, but state stays 0 until handExam runs; this
        // check changes nothing.
        return LocalDateTime.now().isAfter(deadline(exam, score)) ? "考试时间已到" : null;
    }

    // why the current student may not see the results yet, or null
    private static String finished(Exam exam, UserExamsScore score) {
        if (exam == null || score == null) {
            return exam == null ? "考试不存在" : "您不在本场考试的考生名单中";
        }
        // Results open once the student has handed in, or for everyone on the list once the exam
        // has ended, even if they never handed in.
        return Integer.valueOf(1).equals(score.getState()) || LocalDateTime.now().isAfter(exam.getEndTime()) ? null : "考试结束后才能查看";
    }

    /**
     * Strictly greater than: with maxCount 3 the fourth switch makes a cheater. A null count or
     * maxCount never does.
     */
    private static boolean cheater(Exam exam, UserExamsScore score) {
        return exam.getMaxCount() != null && score.getCount() != null && score.getCount() > exam.getMaxCount();
    }

    /**
     * A question is objective when its type code is in QuestionTypeEnum.getObjective(). A null
     * type is subjective, so its answer is stored as text and earns no automatic points.
     */
    private static boolean objective(ExamQuestion examQuestion) {
        return examQuestion.getType() != null && QuestionTypeEnum.getObjective().contains(examQuestion.getType().getType());
    }

    /**
     * Either chosen option ids or answer text must be non-blank for a question to count as
     * answered.
     */
    private static boolean answered(ExamQuAnswer answer) {
        return answer != null && (StringUtils.isNotBlank(answer.getAnswerId()) || StringUtils.isNotBlank(answer.getAnswerContent()));
    }

    /**
     * Ordered by the sort values bindPaper assigned, which every list view follows.
     */
    private List<ExamQuestion> examQuestions(Long examId) {
        return examQuestionMapper.selectList(new LambdaQueryWrapper<ExamQuestion>().eq(ExamQuestion::getExamId, examId).orderByAsc(ExamQuestion::getSort));
    }

    /**
     * Scoped to the exam, with limit 1 so a repeated question does not make selectOne fail.
     */
    private ExamQuestion examQuestion(Long examId, Long questionId) {
        return examQuestionMapper.selectOne(new LambdaQueryWrapper<ExamQuestion>().eq(ExamQuestion::getExamId, examId)
                .eq(ExamQuestion::getQuestionId, questionId).last("limit 1"));
    }

    /**
     * Keyed by question id. If a student has two rows for one question the first is kept instead
     * of throwing.
     */
    private Map<Long, ExamQuAnswer> answers(Long examId, Long userId) {
        return examQuAnswerMapper.selectList(new LambdaQueryWrapper<ExamQuAnswer>().eq(ExamQuAnswer::getExamId, examId).eq(ExamQuAnswer::getUserId, userId))
                .stream().collect(Collectors.toMap(ExamQuAnswer::getQuestionId, Function.identity(), (a, b) -> a));
    }

    /**
     * An empty list returns an empty map without querying. Question ids that are not found are
     * simply absent, so callers null-check.
     */
    private Map<Long, Question> questionMap(List<ExamQuestion> questions) {
        return questions.isEmpty() ? Map.of() : questionMapper.selectBatchIds(ids(questions, ExamQuestion::getQuestionId))
                .stream().collect(Collectors.toMap(Question::getId, Function.identity()));
    }

    /**
     * Groups options by question, each group in option sort order. Questions without options are
     * absent, and callers default them to an empty list.
     */
    private Map<Long, List<Option>> options(Collection<Long> questionIds) {
        return questionIds.isEmpty() ? Map.of() : optionMapper.selectList(new LambdaQueryWrapper<Option>().in(Option::getQuId, questionIds)
                .orderByAsc(Option::getSort)).stream().collect(Collectors.groupingBy(Option::getQuId));
    }

    /**
     * Several manual score rows for one answer are summed, so 3 and 2 give 5. Rows with a null
     * score are skipped.
     */
    private Map<Long, BigDecimal> manualScores(Collection<ExamQuAnswer> answers) {
        return answers.isEmpty() ? Map.of() : manualScoreMapper.selectList(new LambdaQueryWrapper<ManualScore>()
                        .in(ManualScore::getExamQuAnswerId, ids(answers, ExamQuAnswer::getId)))
                .stream().filter(m -> m.getScore() != null).collect(Collectors.toMap(ManualScore::getExamQuAnswerId, ManualScore::getScore, BigDecimal::add));
    }

    // the paper topic each question of the paper sits in
    private Map<Long, ExaminationTopic> topicsByQuestion(Long paperId) {
        // If a question sits in more than one topic of the paper, the topic read last wins in
        // byQuestion.
        Map<Long, ExaminationTopic> topics = examinationTopicMapper.selectList(new LambdaQueryWrapper<ExaminationTopic>()
                .eq(ExaminationTopic::getExaminationPaperId, paperId)).stream().collect(Collectors.toMap(ExaminationTopic::getId, Function.identity()));
        Map<Long, ExaminationTopic> byQuestion = new HashMap<>();
        if (!topics.isEmpty()) {
            examinationTopicQuestionMapper.selectList(new LambdaQueryWrapper<ExaminationTopicQuestion>()
                            .in(ExaminationTopicQuestion::getExaminationTopicId, topics.keySet()))
                    .forEach(q -> byQuestion.put(q.getQuestionId(), topics.get(q.getExaminationTopicId())));
        }
        return byQuestion;
    }

    /**
     * Answers are loaded once with the first question's examId, so every question passed in must
     * belong to the same exam. An empty list returns an empty list.
     */
    private List<ExamQuDetailVO> details(List<ExamQuestion> examQuestions, Long userId) {
        Map<Long, Question> questionMap = questionMap(examQuestions);
        Map<Long, List<Option>> options = options(questionMap.keySet());
        Map<Long, ExamQuAnswer> answers = examQuestions.isEmpty() ? Map.of() : answers(examQuestions.get(0).getExamId(), userId);
        List<ExamQuDetailVO> list = new ArrayList<>();
        for (ExamQuestion examQuestion : examQuestions) {
            ExamQuDetailVO vo = new ExamQuDetailVO();
            vo.setId(examQuestion.getId());
            vo.setQuId(examQuestion.getQuestionId());
            vo.setQuType(examQuestion.getType());
            vo.setPoint(examQuestion.getScore());
            vo.setSort(examQuestion.getSort());
            Question question = questionMap.get(examQuestion.getQuestionId());
            if (question != null) {
                vo.setContent(question.getContent());
                vo.setImage(question.getImage());
                vo.setMainCombinationId(question.getMainCombinationId());
            }
            vo.setOptions(examConverter.opListEntityToVO(options.getOrDefault(examQuestion.getQuestionId(), List.of())));
            ExamQuAnswer answer = answers.get(examQuestion.getQuestionId());
            if (answer != null) {
                vo.setAnswerId(answer.getAnswerId());
                vo.setAnswerContent(answer.getAnswerContent());
            }
            list.add(vo);
        }
        return list;
    }

    /**
     * Summarises one exam for the screens. attendCount is every score row (students on the list),
     * takingCount those who started, and absenceCount the rest. handingCount is rows in state 1,
     * and examingCount is those who started and have not handed in. Example: 40 rows, 35 started,
     * 30 handed in gives absence 5 and examing 5. avgUserTime averages only rows with a userTime,
     * rounded to 2 places, and is 0 when none have one.
     */
    private ExamInfoScreenRaw screenRaw(Exam exam) {
        List<UserExamsScore> scores = userExamsScoreMapper.selectList(new LambdaQueryWrapper<UserExamsScore>().eq(UserExamsScore::getExamId, exam.getId()));
        ExamInfoScreenRaw raw = new ExamInfoScreenRaw();
        // this school: the code the region calls are signed with, and its t_school name
        SysParam schoolCode = sysParamService.getByType(SM2ServiceImpl.SCHOOL_CODE);
        School school = schoolCode == null ? null : schoolMapper.selectOne(new LambdaQueryWrapper<School>()
                .select(School::getName).eq(School::getCode, schoolCode.getValue()).last("limit 1"));
        raw.setSchoolCode(schoolCode == null ? null : schoolCode.getValue());
        raw.setSchoolName(school == null ? null : school.getName());
        raw.setExamName(exam.getTitle());
        raw.setAttendCount((long) scores.size());
        raw.setTakingCount(scores.stream().filter(s -> Boolean.TRUE.equals(s.getIsAttend())).count());
        raw.setAbsenceCount(raw.getAttendCount() - raw.getTakingCount());
        raw.setHandingCount(scores.stream().filter(s -> Integer.valueOf(1).equals(s.getState())).count());
        raw.setExamingCount(raw.getTakingCount() - scores.stream().filter(s -> Boolean.TRUE.equals(s.getIsAttend()) && Integer.valueOf(1).equals(s.getState())).count());
        raw.setCheaterCount(scores.stream().filter(s -> cheater(exam, s)).count());
        raw.setAvgUserTime(round(scores.stream().filter(s -> s.getUserTime() != null).mapToInt(UserExamsScore::getUserTime).average().orElse(0)));
        raw.setIsEnd(LocalDateTime.now().isAfter(exam.getEndTime()));
        raw.setStartTime(exam.getStartTime().format(TIME));
        raw.setEndTime(exam.getEndTime().format(TIME));
        // Subject id and name are filled only when the paper exists and its subject code matches a
        // subject row; otherwise they stay unset.
        ExaminationPaper paper = exam.getExaminationPaperId() == null ? null : examinationPaperMapper.selectById(exam.getExaminationPaperId());
        Subject subject = paper == null || paper.getSubjectCode() == null ? null : subjectMapper.selectOne(new LambdaQueryWrapper<Subject>()
                .select(Subject::getId, Subject::getName).eq(Subject::getCode, paper.getSubjectCode()).last("limit 1"));
        if (subject != null) {
            raw.setSubjectId(subject.getId());
            raw.setSubjectName(subject.getName());
        }
        return raw;
    }

    /**
     * Maps subject code to name. The first row wins when a code repeats, and a null name becomes
     * an empty string.
     */
    private Map<String, String> subjectNames(Collection<String> codes) {
        return codes.isEmpty() ? Map.of() : subjectMapper.selectList(new LambdaQueryWrapper<Subject>().select(Subject::getCode, Subject::getName)
                .in(Subject::getCode, codes)).stream().collect(Collectors.toMap(Subject::getCode, s -> StringUtils.defaultString(s.getName()), (a, b) -> a));
    }

    /**
     * totalCount counts every score row in the group; the other figures use only those who
     * attended. Average, maximum and minimum are 0 when nobody attended. passingRate is a fraction
     * rounded to 2 places, so 7 passes of 9 gives 0.78.
     */
    private Map<String, Object> stats(Exam exam, List<UserExamsScore> scores) {
        List<UserExamsScore> attended = scores.stream().filter(s -> Boolean.TRUE.equals(s.getIsAttend())).collect(Collectors.toList());
        long passCount = attended.stream().filter(s -> passed(exam, s)).count();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("totalCount", scores.size());
        map.put("attendCount", attended.size());
        map.put("avgScore", round(attended.stream().mapToDouble(s -> score(s).doubleValue()).average().orElse(0)));
        map.put("maxScore", attended.stream().mapToDouble(s -> score(s).doubleValue()).max().orElse(0));
        map.put("minScore", attended.stream().mapToDouble(s -> score(s).doubleValue()).min().orElse(0));
        map.put("passCount", passCount);
        map.put("passingRate", attended.isEmpty() ? 0D : round((double) passCount / attended.size()));
        return map;
    }

    /**
     * With no pass mark nobody passes. A null score counts as 0.
     */
    private static boolean passed(Exam exam, UserExamsScore score) {
        return exam.getPassedScore() != null && score(score).doubleValue() >= exam.getPassedScore();
    }

    private static BigDecimal score(UserExamsScore score) {
        return score.getUserScore() == null ? BigDecimal.ZERO : score.getUserScore();
    }

    /**
     * BigDecimal.valueOf works on the decimal string of the double, so 0.125 rounds HALF_UP to
     * 0.13.
     */
    private static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String plain(BigDecimal value) {
        return (value == null ? BigDecimal.ZERO : value).stripTrailingZeros().toPlainString();
    }

    /**
     * Maps each item to an id, drops nulls and removes duplicates, keeping first-seen order. The
     * result feeds IN lists and batch reads.
     */
    private static <T> List<Long> ids(Collection<T> items, Function<T, Long> id) {
        return items.stream().map(id).filter(Objects::nonNull).distinct().collect(Collectors.toList());
    }

    private Exam existing(Long examId) {
        Exam exam = getById(examId);
        if (exam == null) {
            throw new AppException("考试不存在");
        }
        return exam;
    }

    /**
     * Admin or super-admin role codes among the current user's roles.
     */
    private boolean isAdmin() {
        List<String> roles = roleService.getCurrentRoles();
        return roles.contains(RoleEnum.ADMIN.getCode()) || roles.contains(RoleEnum.SUPER_ADMIN.getCode());
    }

    // a teacher (not an admin) works on his own exams only: his id, else null
    private Long ownOnly() {
        return !isAdmin() && roleService.getCurrentRoles().contains(RoleEnum.TEACHER.getCode()) ? SecurityUtil.getUserId() : null;
    }

    /**
     * Null for admins, for non-teachers and for a teacher who created the exam; otherwise the
     * ownership message.
     */
    private String notOwner(Exam exam) {
        Long own = ownOnly();
        return own != null && !own.equals(exam.getUserId()) ? "只能操作自己创建的考试" : null;
    }

    /**
     * The exam's score rows with each student's class.
     */
    private class Sheet {
        final List<UserExamsScore> scores;
        final Map<Long, User> users;
        final Map<Long, Clbum> clbums;

        /**
         * Three queries in sequence: the exam's score rows, their users, then those users'
         * classes. An empty earlier stage yields empty maps without querying further.
         */
        Sheet(Exam exam) {
            scores = userExamsScoreMapper.selectList(new LambdaQueryWrapper<UserExamsScore>().eq(UserExamsScore::getExamId, exam.getId()));
            users = scores.isEmpty() ? Map.of() : userMapper.selectBatchIds(ids(scores, UserExamsScore::getUserId))
                    .stream().collect(Collectors.toMap(User::getId, Function.identity()));
            List<Long> clbumIds = ids(users.values(), User::getClbumId);
            clbums = clbumIds.isEmpty() ? Map.of() : clbumMapper.selectBatchIds(clbumIds).stream().collect(Collectors.toMap(Clbum::getId, Function.identity()));
        }

        /**
         * Null when the user row was not loaded or their class is not among the loaded classes, so
         * such students drop out of class and specialty grouping.
         */
        Long clbumOf(UserExamsScore score) {
            User user = users.get(score.getUserId());
            return user == null || !clbums.containsKey(user.getClbumId()) ? null : user.getClbumId();
        }
    }
}
