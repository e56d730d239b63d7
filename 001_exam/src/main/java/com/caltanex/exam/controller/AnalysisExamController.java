/*
 * Serves read-only GET endpoints for exam analysis: subject and spec views keyed by an exam id, a
 * grade view keyed by an exam area id, and clbum summary and clbum student views keyed by exam
 * area and clbum ids. Every handler forwards its query parameters to IAnalysisExamService
 * unchanged and wraps the returned object or list in Result.success.
 */
package com.caltanex.exam.controller;

import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.vo.analysis.AnalysisClbumDetailVO;
import com.caltanex.exam.model.vo.analysis.AnalysisClbumVO;
import com.caltanex.exam.model.vo.analysis.AnalysisExamVO;
import com.caltanex.exam.model.vo.analysis.AnalysisGradeVO;
import com.caltanex.exam.model.vo.analysis.AnalysisSpecVO;
import com.caltanex.exam.service.IAnalysisExamService;

import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 考试分析四张卷
 **/
@RestController
@RequestMapping("/api/analysis")
@Tag(name = "考试分析四张卷", description = "考试分析四张卷")
public class AnalysisExamController {

    @Autowired
    private IAnalysisExamService analysisExamService;

    /**
     * examId comes from the query parameter of the same name; if it is absent Spring passes null,
     * which reaches the service as is.
     */
    @GetMapping("/subject")
    public Result<AnalysisExamVO> getSubjectDetail(Long examId){
        AnalysisExamVO vo= analysisExamService.getAnalysisExamSubject(examId);
        return Result.success(vo);
    }

    @GetMapping("/spec")
    public Result<AnalysisSpecVO> getSpecDetail(Long examId){
        AnalysisSpecVO analysisExamSpec = analysisExamService.getAnalysisExamSpec(examId);
        return Result.success(analysisExamSpec);
    }

    /**
     * Grade analysis is scoped by exam area rather than by exam, unlike the two endpoints above.
     */
    @GetMapping("/grade")
    public Result<List<AnalysisGradeVO>> getGradeDetail(Long examAreaId){
        List<AnalysisGradeVO> gradeDetail = analysisExamService.getGradeDetail(examAreaId);
        return Result.success(gradeDetail);
    }

    /**
     * Takes the same two ids as the student endpoint below but returns AnalysisClbumVO rows
     * instead of AnalysisClbumDetailVO rows.
     */
    @GetMapping("/clbum")
    public Result<List<AnalysisClbumVO>> getClbumDetail(Long examAreaId ,Long clbumId){
        List<AnalysisClbumVO> clbumDetail = analysisExamService.getClbumDetail(examAreaId, clbumId);
        return Result.success(clbumDetail);
    }

    @GetMapping("/clbum/student")
    public Result<List<AnalysisClbumDetailVO>> getClbumStudentDetail(Long examAreaId ,Long clbumId){
        List<AnalysisClbumDetailVO> clbumDetail = analysisExamService.getClbumStudentDetail(examAreaId, clbumId);
        return Result.success(clbumDetail);
    }

}
