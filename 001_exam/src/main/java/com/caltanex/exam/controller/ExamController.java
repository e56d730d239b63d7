/*
 * Exposes the exam REST API under /api/exams: each handler binds and validates its request, checks
 * a granted authority through @PreAuthorize where one is declared, and hands the values to a
 * single IExamService call. Most handlers return the service's Result unchanged, while the five
 * /analyse handlers receive plain data and wrap it with Result.ok themselves. Handlers that
 * create, change, delete, answer or hand in an exam also carry @SysLog with a title and business
 * type. The handlers keep no mutable state of their own and impose no order between calls.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.annotation.SysLog;
import com.caltanex.exam.annotation.enums.BusinessType;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.entity.Exam;
import com.caltanex.exam.model.entity.OngoingExam;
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
import com.caltanex.exam.model.vo.exam.ExamVO;
import com.caltanex.exam.model.vo.exam.MyExamDetailVO;
import com.caltanex.exam.model.vo.exam.MyExamListVO;
import com.caltanex.exam.model.vo.exam.StudentRankVo;
import com.caltanex.exam.service.IExamService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Pattern;

import java.util.List;
import java.util.Map;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 *  考试控制器
 * </p>
 */
@RestController
@RequestMapping("/api/exams")
@Tag(name = "考试管理", description = "考试管理")
public class ExamController  {


    @Resource
    private IExamService examService;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    @PostMapping
    @PreAuthorize("hasAnyAuthority('exams-add')")
    @Operation(summary = "创建考试")
    @SysLog(title = "创建考试", businessType = BusinessType.INSERT)
    public Result<String> createExam(@Validated @RequestBody ExamAddForm examAddForm) {
        // @Validated checks the form before this call, so a form that breaks its constraints is
        // rejected with a binding error and the service is never reached.
        return examService.createExam(examAddForm);
    }

    @GetMapping("/start")
    @PreAuthorize("hasAnyAuthority('exams-start')")
    @Operation(summary = "开始考试")
    public Result<String> startExam(@RequestParam("examId") @NotNull Long  examId) {
       // examId comes from the query string, as in /api/exams/start?examId=42; the service's
       // Result, success or failure, is returned to the client as is.
       return examService.startExam(examId);
    }

    @PutMapping("")
    @PreAuthorize("hasAnyAuthority('exams-update')")
    @Operation(summary = "修改考试")
    @SysLog(title = "修改考试", businessType = BusinessType.UPDATE)
    public Result<String> updateExam(@Validated @RequestBody Exam exam) {
        // The whole Exam entity is the request body and is validated against its own constraints
        // before the update call.
        return examService.updateExam(exam);
    }

    @DeleteMapping("/{ids}")
    @PreAuthorize("hasAnyAuthority('exams-delete')")
    @Operation(summary = "删除考试")
    @SysLog(title = "删除考试", businessType = BusinessType.DELETE)
    public Result<String> deleteExam(@PathVariable("ids") @Pattern(regexp = "^\\d+(,\\d+)*$|^\\d+$") String ids) {
        return examService.deleteExam(ids);
    }

    @GetMapping("/paging")
    @PreAuthorize("hasAnyAuthority('exams-paging')")
    @Operation(summary = "教师分页查找考试列表")
    public Result<IPage<ExamVO>> getPagingExam(
            @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum,
            @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize,
            @RequestParam(value = "title",required = false) String title,
            @RequestParam(value = "subjectId",required = false) Long subjectId,
            @RequestParam(value = "examStartDate",required = false) String examStartDate,
            @RequestParam(value = "examEndDate",required = false) String examEndDate) {
        // pageNum and pageSize fall back to 1 and 10 when absent, the filters stay null when
        // absent, and both dates are handed over as raw strings, so their format is decided by the
        // service.
        return examService.getPagingExam(pageNum,pageSize,title, subjectId,examStartDate,examEndDate);
    }

    @GetMapping("/question/list/{examId}")
    @PreAuthorize("hasAnyAuthority('exams-question-list')")
    @Operation(summary = "获取考试题目列表")
    public Result<ExamQuestionListVO> getQuestionList(@PathVariable("examId") @NotNull Long examId) {
        return examService.getQuestionList(examId);
    }

    @GetMapping("/question/single")
    @PreAuthorize("hasAnyAuthority('exams-question-single')")
    @Operation(summary = "获取单题信息(废弃)")
    public Result<ExamQuDetailVO> getQuestionSingle(
            @RequestParam("examId") Long examId,
            @RequestParam("questionId") Long questionId) {
        // Both ids are required query parameters, so a request missing either fails binding before
        // the service call.
        return examService.getQuestionSingle(examId,questionId);
    }

    @GetMapping("/question/single/list")
    @PreAuthorize("hasAnyAuthority('exams-question-single-list')")
    @Operation(summary = "批量获取单题信息（包含用户答题信息回显）")
    public Result<List<ExamQuDetailVO>> getQuestionSingleList(
            @RequestParam("examId") Long examId) {
        return examService.getQuestionSingleList(examId);
    }

    @GetMapping("/collect")
    @PreAuthorize("hasAnyAuthority('exams-collect')")
    @Operation(summary = "考试结束后获取所有题目汇总(反显) isRight=0错误 1正确")
    public Result<List<ExamQuCollectVO>> getCollect(@RequestParam("examId") @NotNull Long examId,
                                                    @RequestParam(value = "isRight",required = false) Integer isRight) {
        // isRight is null when the query omits it, and that null reaches the service unchanged.
        return examService.getCollect(examId,isRight);
    }

    @GetMapping("/detail")
    @PreAuthorize("hasAnyAuthority('exams-detail')")
    @Operation(summary = "获取考试详情信息")
    public Result<ExamDetailVO> getDetail(@RequestParam("examId") @NotNull Long examId) {
        return examService.getDetail(examId);
    }

    @GetMapping("/clbum")
    @PreAuthorize("hasAnyAuthority('exams-clbum')")
    @Operation(summary = "根据班级获得考试(废弃)")
    public Result<IPage<ExamClbumListVO>> getClbumExamList(
            @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum,
            @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize,
            @RequestParam(value = "title",required = false) String title) {
        // Paging defaults match getPagingExam: page 1, ten rows, and a null title when none is
        // given.
        return examService.getClbumExamList(pageNum,pageSize,title);
    }

    @PutMapping("/cheat/{examId}")
    @PreAuthorize("hasAnyAuthority('exams-cheat')")
    @Operation(summary = "考试作弊次数添加（答卷次数）")
    public Result<Integer> addCheat(@PathVariable("examId") @NotNull Long examId) {
        // The exam id comes from the path, as in PUT /api/exams/cheat/42; the returned Integer is
        // the service's value, and isCheat below is guarded by the same exams-cheat authority.
        return examService.addCheat(examId);
    }

    @GetMapping("/ischeat")
    @PreAuthorize("hasAnyAuthority('exams-cheat')")
    @Operation(summary = "是否作弊者")
    public Result<Boolean> isCheat(@RequestParam("examId") @NotNull Long examId) {
        return examService.isCheat(examId);
    }


    @PostMapping("/full-answer")
    @PreAuthorize("hasAnyAuthority('exams-full-answer')")
    @Operation(summary = "填充答案(单题答题)")
    @SysLog(title = "考试填充答案", businessType = BusinessType.OTHER)
    public Result<String> addAnswer(@Validated @RequestBody ExamQuAnswerAddForm examQuAnswerForm) {
        // The answer form is validated before the call and, like the other state-changing
        // handlers, the call is recorded through @SysLog.
        return examService.addAnswer(examQuAnswerForm);
    }

    @GetMapping("/hand-exam/{examId}")
    @PreAuthorize("hasAnyAuthority('exams-hand-exam')")
    @Operation(summary = "交卷操作")
    @SysLog(title = "考试交卷操作", businessType = BusinessType.OTHER)
    public Result<ExamHandSimpleReportVO> handleExam(@PathVariable("examId") @NotNull Long examId) {
        // Handing in uses GET with the exam id in the path, as in /api/exams/hand-exam/42.
        return examService.handExam(examId);
    }

    @GetMapping("/my/exam-list")
    @PreAuthorize("hasAnyAuthority('exams-my-exam-list')")
    @Operation(summary = "查询自己的考试记录")
    public Result<IPage<MyExamListVO>> myExamHistory(Page page) {
        // Spring binds query parameters such as current and size onto the MyBatis-Plus Page, and
        // omitted ones keep the Page defaults of page 1 and ten rows.
        return examService.myExamList(page);
    }

    @GetMapping("/my/exam")
    @PreAuthorize("hasAnyAuthority('exams-my-exam')")
    @Operation(summary = "查询自己的考试详细(考试完成后回显)")
    public Result<MyExamDetailVO> myExamDetail(@RequestParam @NotNull Long examId) {
        // @RequestParam names no parameter here, so binding relies on the method parameter name
        // examId being kept at compile time.
        return examService.myExamDetail(examId);
    }

    @GetMapping("/ongoing/exam")
    @PreAuthorize("hasAnyAuthority('exams-ongoing-exam')")
    @Operation(summary = "查询自己正在进行中的考试")
    public Result<IPage<OngoingExam>> myOngoingExamList(Page page) {
        // Paging is bound the same way as in myExamHistory, from current and size query
        // parameters.
        return examService.myOngoingExamList(page);
    }

    @GetMapping("/index")
    @PreAuthorize("hasAnyAuthority('exams-index')")
    @Operation(summary = "首页数据分析")
    public Result<Map<String,Object>> indexAnalyse() {
        // Takes no input, so any scoping of the figures to the caller happens inside the service.
        return examService.indexAnalyse();
    }

    @GetMapping("/region/monitor")
    @Operation(summary = "区域监考数据分析（区域版学校端）")
    public Result<Map<String,Object>> examInfoMonitor(@RequestParam @NotNull Long examId) {
        // This handler and the two after it declare no @PreAuthorize rule.
        return examService.examInfoMonitor(examId);
    }

    @GetMapping("/region/screen")
    @Operation(summary = "区域监考大屏（区域版学校端）")
    public Result<Map<String,Object>> examInfoScreen(@RequestParam(required = true) String examDateTime) {
        // required = true is already Spring's default, so a request without examDateTime fails
        // with a missing-parameter error; the value is passed on as an unparsed string.
        return examService.examInfoScreen(examDateTime);
    }
    @PostMapping("/region/push")
    @Operation(summary = "推送考试数据到远端")
    public Result pushExamInfoToRemote(@RequestBody @NotNull List<Long> examIds) {
        // The body must be a JSON array of ids such as [1, 2, 3]; the raw Result type leaves the
        // payload type open.
        return examService.pushToRemote(examIds);
    }

    @GetMapping("/analyse/totalBySubject/{days}")
    @PreAuthorize("hasAnyAuthority('exams-analyse-totalBySubject')")
    @Operation(summary = "考试分析场次数,days 近x天")
    public Result<List<Key2ValueVo>> totalBySubject(@PathVariable("days")Integer days, String subject) {
        // subject has no annotation, so Spring binds it as an optional query parameter and passes
        // null when it is absent; the service returns a plain list, which is wrapped here.
        return Result.ok(examService.totalBySubject(days,subject));
    }

    @GetMapping("/analyse/reportByClbum/{examId}")
    @PreAuthorize("hasAnyAuthority('exams-analyse-reportByClbum')")
    @Operation(summary = "考试报告分析-按班级")
    public Result<List<Map<String,Object>>> reportByClbum(@PathVariable("examId") Long examId){
        // The service returns raw rows as maps, and Result.ok wraps them without reshaping.
        return Result.ok(examService.reportByClbum(examId));
    }

    @GetMapping("/analyse/reportBySpecialty/{examId}")
    @PreAuthorize("hasAnyAuthority('exams-analyse-reportBySpecialty')")
    @Operation(summary = "考试报告分析-按专业")
    public Result<List<Map<String,Object>>> reportBySpecialty(@PathVariable("examId") Long examId){
        return Result.ok(examService.reportBySpecialty(examId));
    }

    @GetMapping("/analyse/studentRankByClbum/{examId}/{clbumId}")
    @PreAuthorize("hasAnyAuthority('exams-analyse-studentRankByClbum')")
    @Operation(summary = "考试分析-学生考试排名")
    public Result<List<StudentRankVo>> detailByClbumStudent(@PathVariable("examId") Long examId,@PathVariable("clbumId") Long clbumId){
        // Both path segments are required, as in /analyse/studentRankByClbum/5/12 for exam 5 and
        // class 12.
        return Result.ok(examService.studentRankByClbum(examId,clbumId));
    }

    @GetMapping("/analyse/analyseIntroduce/{examId}")
    @PreAuthorize("hasAnyAuthority('exams-analyse-analyseIntroduce')")
    @Operation(summary = "考试分析-考试介绍短语")
    public Result<AnalyseIntroduceVo> analyseIntroduce(@PathVariable("examId") Long examId){
        // The service returns the VO directly, and this handler adds the Result wrapper.
        return Result.ok(examService.analyseIntroduce(examId));
    }


}
