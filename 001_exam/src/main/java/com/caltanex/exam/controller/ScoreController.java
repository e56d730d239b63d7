/*
 * Exposes exam score endpoints under /api/score. They cover analysis of one exam, paged score
 * summaries, per-student score pages, two actions on a single score record that each take a
 * reason, and a score export. Unlike most controllers here, these handlers return the Result built
 * by the services instead of wrapping a value. The export writes to the servlet response and
 * returns nothing. Resetting the count and marking a cheater share the score-detail-paging
 * authority with the per-student page, so any caller who can view detail scores can also call
 * them.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.vo.score.ExamAnalyzeListVO;
import com.caltanex.exam.model.vo.score.ExamAnalyzeVO;
import com.caltanex.exam.model.vo.score.UserScoreVO;
import com.caltanex.exam.service.IExamQuAnswerService;
import com.caltanex.exam.service.IExamService;
import com.caltanex.exam.service.IStatService;
import com.caltanex.exam.service.IUserExamsScoreService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.validation.constraints.NotNull;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/score")
@Tag(name = "成绩管理", description = "成绩管理")
public class ScoreController {


    @Resource
    private IStatService iStatService;

    /**
     * Backs the paging, per-student detail, reset, cheater and export endpoints.
     */
    @Resource
    private IUserExamsScoreService iUserExamsScoreService;

    @Resource
    private IExamQuAnswerService iExamQuAnswerService;

    /**
     * Used only by the analyze endpoint.
     */
    @Resource
    private IExamService examService;


    @GetMapping("/analyze")
    @PreAuthorize("hasAnyAuthority('score-analyze')")
    @Operation(summary = "考试成绩分析")
    public Result<ExamAnalyzeVO> analyze(@RequestParam("examId") @NotNull Long examId,
                                         @RequestParam(value = "clbumId", required = false) Long clbumId) {
        // examId is a required parameter. clbumId is optional and reaches the service as null when
        // the parameter is omitted.
        return examService.analyze(examId, clbumId);
    }

    @GetMapping("/paging")
    @PreAuthorize("hasAnyAuthority('score-paging')")
    @Operation(summary = "分页获取考试成绩列表")
    public Result<Page<ExamAnalyzeListVO>> pagingExamAnalyze(Page page,
                                                             @RequestParam(value = "realName", required = false) String title,
                                                             String startTime,
                                                             String endTime, String subjectCode) {

        // The query parameter realName is bound to the local name title and is passed in the title
        // position. startTime, endTime and subjectCode are optional strings passed on unparsed, so
        // their accepted format is whatever the service expects.
        return iUserExamsScoreService.pagingExamAnalyzeList(page, title, startTime, endTime, subjectCode);
    }

    @GetMapping("/detail/paging")
    @PreAuthorize("hasAnyAuthority('score-detail-paging')")
    @Operation(summary = "分页获取学生考试成绩信息")
    public Result<IPage<UserScoreVO>> pagingDetailScore(@RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                        @RequestParam(value = "pageSize", required = false,
                                                                defaultValue = "10") Integer pageSize,
                                                        @RequestParam(value = "clbumId", required = false) Long clbumId,
                                                        @RequestParam("examId") Long examId,
                                                        @RequestParam(value = "realName", required = false) String realName,
                                                        @RequestParam(value = "studyCode", required = false) String studyCode,
                                                        @RequestParam(value = "realNameOrStudyCode", required = false) String realNameOrStudyCode,
                                                        @RequestParam(value = "isAttend", required = false) Boolean isAttend) {

        // Paging here uses explicit pageNum and pageSize parameters, defaulting to 1 and 10,
        // instead of a bound Page, so a bare ?examId=3 asks for the first ten rows. Only examId is
        // required, and every omitted filter, including isAttend, reaches the service as null.
        return iUserExamsScoreService.pagingScore(pageNum, pageSize, clbumId, examId, realName, studyCode, realNameOrStudyCode, isAttend);
    }

    @GetMapping("/reset/count")
    @PreAuthorize("hasAnyAuthority('score-detail-paging')")
    @Operation(summary = "重置切屏计数并提供原因")
    public Result resetCount(@RequestParam("scoreId") Long scoreId,
                             @RequestParam("reason") String reason) {
        // Both scoreId and reason are required parameters, so a request without a reason is
        // rejected before the service is called.
        return iUserExamsScoreService.resetCount(scoreId, reason);
    }

    @GetMapping("/set/cheater")
    @PreAuthorize("hasAnyAuthority('score-detail-paging')")
    @Operation(summary = "设置为作弊者并提供原因")
    public Result setCheater(@RequestParam("scoreId") Long scoreId,
                             @RequestParam("reason") String reason) {
        // Takes the same inputs as the reset endpoint and likewise returns the service's own
        // Result.
        return iUserExamsScoreService.setCheater(scoreId, reason);
    }

    @GetMapping("/export")
    @PreAuthorize("hasAnyAuthority('score-export')")
    @Operation(summary = "成绩导出")
    public void scoreExport(HttpServletResponse response, @RequestParam("examId") Long examId,
                            @RequestParam(value = "clbumId", required = false) Long clbumId) {
        // The method returns void, so the HTTP body is whatever the service writes to response.
        // clbumId is null when the parameter is omitted.
        iUserExamsScoreService.exportScores(response, examId, clbumId);
    }
}
