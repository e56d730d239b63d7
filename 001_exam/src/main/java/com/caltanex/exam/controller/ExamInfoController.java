/*
 * Serves /api/exam-info with two kinds of endpoint: CRUD handlers for ExamInfo records, limited to
 * the role_teacher and role_admin authorities and wrapping service output in Result.success, and
 * school-side query handlers that pass a job id, school code and optional filters to
 * IExamInfoService and wrap the tree or page in Result.ok. The subject ranking handler can also
 * turn the same page of results into a spreadsheet download. Each handler makes exactly one
 * service call and holds no state between requests.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.entity.ExamInfo;
import com.caltanex.exam.model.entity.ExamInfoRankBySubject;
import com.caltanex.exam.model.entity.ExamInfoRankBySubjectExport;
import com.caltanex.exam.service.IExamInfoService;
import com.caltanex.exam.util.excel.ExcelUtils;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.servlet.http.HttpServletResponse;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Tag(name = "exam-info", description = "")
@RequestMapping("/api/exam-info")
public class ExamInfoController {

    /**
     * Field-injected service that every handler here calls once per request.
     */
    @Autowired
    private IExamInfoService examInfoService;

    @GetMapping("/selectOne")
    @Operation(summary = "查询单个")
    @PreAuthorize("hasAnyAuthority('role_teacher','role_admin')")
    public Result<ExamInfo> getExamInfo(@RequestParam("id") Long id) {
        ExamInfo examInfoOne = examInfoService.getExamInfo(id);
        return Result.success(examInfoOne);
    }

    @GetMapping("/listAll")
    @Operation(summary = "查询全部")
    @PreAuthorize("hasAnyAuthority('role_teacher','role_admin')")
    public Result<Page<ExamInfo>> getAllExamInfo(Page page) {
        // Spring binds paging query parameters such as current and size onto the Page; omitted
        // ones keep its defaults of page 1 and ten rows.
        Page<ExamInfo> examInfoList = examInfoService.getAllExamInfo(page);
        return Result.success(examInfoList);
    }

    @PostMapping("/add")
    @Operation(summary = "新增")
    @PreAuthorize("hasAnyAuthority('role_teacher','role_admin')")
    public Result add(@Valid @RequestBody ExamInfo examInfo) {
        examInfoService.add(examInfo);
        // add returns nothing, so the response is a bare success with no data.
        return Result.success();
    }

    @PutMapping("/update")
    @Operation(summary = "修改")
    @PreAuthorize("hasAnyAuthority('role_teacher','role_admin')")
    public Result<Integer> update(@Valid @RequestBody ExamInfo examInfo) {
        Integer num = examInfoService.modify(examInfo);
        // The Integer that modify returns is passed back unchanged as the response data.
        return Result.success(num);
    }

    @DeleteMapping("/delete/{ids}")
    @Operation(summary = "删除(多个条目，使用逗号分隔)")
    @PreAuthorize("hasAnyAuthority('role_teacher','role_admin')")
    public Result remove(@NotBlank(message = "{required}") @PathVariable String ids) {
        // The id list arrives as one string such as 4,9 and is split by the service; @NotBlank
        // rejects an empty or whitespace-only value, with the message resolved from the {required}
        // key.
        examInfoService.remove(ids);
        return Result.success();
    }

    @GetMapping("/school/tree")
    @Operation(summary = "学校端考试菜单树查询")
    public Result<List<Map>> queryRemoteSchoolExamInfoMenuTree(@RequestParam(required = true) String examJobId, @RequestParam(required = false) String schoolCode) {

        // examJobId must be present, while schoolCode may be absent and then reaches the service
        // as null.
        return Result.ok(examInfoService.queryRemoteSchoolExamInfoMenuTree(examJobId, schoolCode));
    }

    @GetMapping("/subject/rank")
    @Operation(summary = "学校端考试数据查询 按照科目")
    public Result<Page<ExamInfoRankBySubject>> getIndividuleDetailsBySubject(
            Page page, @RequestParam(required = true) String examJobId,
            @RequestParam(required = true) String schoolCode,
            @RequestParam(required = false) String subjectId,
            @RequestParam(required = false) String gardName,
            @RequestParam(required = false) String clbumName,
            @RequestParam(required = false) String realName,
            @RequestParam(required = false) String userId,
            @RequestParam(required = false) String fuzzySearch,
            @RequestParam(required = false) String speName,
            @RequestParam(required = false, defaultValue = "false") Boolean isExport,
            HttpServletResponse response) {

        // The service takes speName before fuzzySearch, the reverse of the request parameter
        // order, so keep this argument order if either signature changes.
        Page<ExamInfoRankBySubject> individuleDetailsBySubject = examInfoService.getIndividuleDetailsBySubject(page, examJobId, schoolCode, subjectId, gardName, clbumName, realName, userId, speName, fuzzySearch);

        // defaultValue makes isExport false when omitted, so it is never null and unboxing it here
        // cannot throw.
        if (isExport) {
            // Only the records of the requested page are exported: with size 10, at most ten rows
            // reach the spreadsheet even if more students match.
            List<ExamInfoRankBySubject> records = individuleDetailsBySubject.getRecords();
            // Each record is mapped through ExamInfoRankBySubjectExport.of, keeping the page's row
            // order.
            List<ExamInfoRankBySubjectExport> res = records.stream().map(ExamInfoRankBySubjectExport::of).toList();

            // the export response is written directly, so no result body is returned
            ExcelUtils.export(response, "考试成绩数据查询", res, ExamInfoRankBySubjectExport.class);
            return null;
        }

        // Without export, the same page object is returned as JSON.
        return Result.ok(individuleDetailsBySubject);
    }

    @GetMapping("/school/info")
    @Operation(summary = "学校端考试数据查询")
    public Result<Page<ExamInfo>> queryRemoteSchoolExamInfo(Page page, @RequestParam(required = true) String examJobId,
                                                            @RequestParam(required = true) String schoolCode,
                                                            @RequestParam(required = true) String specialtyId,
                                                            @RequestParam(required = false) String examName,
                                                            @RequestParam(required = false) String realName,
                                                            @RequestParam(required = false) String studentCode,
                                                            @RequestParam(required = false) String studyCode,
                                                            @RequestParam(required = false) String clbumName,
                                                            @RequestParam(required = false) String specialtyName,
                                                            @RequestParam(required = false) String gradeName,
                                                            @RequestParam(required = false) String subjectName,
                                                            @RequestParam(required = false) String paperName,
                                                            @RequestParam(required = false) String fuzzySearch) {


        // specialtyId is required here alongside examJobId and schoolCode, while every name and
        // code filter after it is optional and reaches the service as null when absent.
        return Result.ok(examInfoService.queryRemoteSchoolExamInfo(page, examJobId, schoolCode, specialtyId,
                examName, realName, studentCode, studyCode, clbumName, specialtyName, gradeName,
                subjectName, paperName, fuzzySearch));
    }

}
