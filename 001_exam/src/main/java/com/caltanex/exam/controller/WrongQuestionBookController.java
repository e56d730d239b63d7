/*
 * Serves the wrong-question book over HTTP, forwarding every endpoint to IWrongQuestionBookService
 * and wrapping the return with Result.success. There are three detail views, keyed by an exercise
 * relation id, by a repository id plus type, or by an exam relation id. Paged lists are grouped by
 * exercise, knowledge point or exam, and two more are scoped to a clbumId. Writes are a single
 * add, a batch add for one relation that the summary says replaces that relation's existing
 * entries, comma-separated deletion and a collect update. The two clbumId pages accept any of
 * three role authorities, while the others need a matching wrong-question-book-* authority.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.dto.ExamUserWrongDTO;
import com.caltanex.exam.model.dto.UpdateStatusDTO;
import com.caltanex.exam.model.dto.WrongQuestionBookAddDTO;
import com.caltanex.exam.model.vo.ExamUserWrongVO;
import com.caltanex.exam.model.vo.WrongQuestionBookDetailVO;
import com.caltanex.exam.model.vo.WrongQuestionBookExamVO;
import com.caltanex.exam.model.vo.WrongQuestionBookKnowledgeVO;
import com.caltanex.exam.model.vo.WrongQuestionBookVO;
import com.caltanex.exam.service.IWrongQuestionBookService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 错题本
 * </p>
 *
 */
@RestController
@Tag(name = "wrong-question-book", description = "错题本")
@RequestMapping("/api/wrong-question-book")
public class WrongQuestionBookController {

    @Autowired
    private IWrongQuestionBookService wrongQuestionBookService;

    @GetMapping("/detailByExercise")
    @Operation(summary = "错题本通过练习查询")
    @PreAuthorize("hasAnyAuthority('wrong-question-book-detailByExercise')")
    public Result<List<WrongQuestionBookDetailVO>> detailByExercise(@RequestParam("relationId")Long relationId) {
        List<WrongQuestionBookDetailVO> list = wrongQuestionBookService.detailByExercise(relationId);
        return Result.success(list);
    }

    @GetMapping("/detailByKnowledge")
    @Operation(summary = "错题本通过知识点查询")
    @PreAuthorize("hasAnyAuthority('wrong-question-book-detailByKnowledge')")
    public Result<List<WrongQuestionBookDetailVO>> detailByKnowledge(@RequestParam("repoId")Long repoId,@RequestParam("type")Integer type) {
        List<WrongQuestionBookDetailVO> list = wrongQuestionBookService.detailByKnowledge(repoId,type);
        return Result.success(list);
    }

    @GetMapping("/detailByExam")
    @Operation(summary = "错题本通过知识点查询")
    @PreAuthorize("hasAnyAuthority('wrong-question-book-detailByExam')")
    public Result<List<WrongQuestionBookDetailVO>> detailByExam(@RequestParam("relationId")Long relationId) {
        List<WrongQuestionBookDetailVO> list = wrongQuestionBookService.detailByExam(relationId);
        return Result.success(list);
    }

    @GetMapping("/exercise-page")
    @Operation(summary = "根据练习查询错题本分页")
    @PreAuthorize("hasAnyAuthority('wrong-question-book-exercise-page')")
    public Result<Page<WrongQuestionBookVO>> exercisePage(Page page, String key, Long userId) {
        Page<WrongQuestionBookVO> wrongQuestionBookList = wrongQuestionBookService.exercisePage(page, key, userId);
        return Result.success(wrongQuestionBookList);
    }

    @GetMapping("/knowledge-page")
    @Operation(summary = "根据知识点查询错题本分页")
    @PreAuthorize("hasAnyAuthority('wrong-question-book-knowledge-page')")
    public Result<Page<WrongQuestionBookKnowledgeVO>> knowledgePage(Page page, String key, Integer type, Long userId) {
        Page<WrongQuestionBookKnowledgeVO> wrongQuestionBookList = wrongQuestionBookService.knowledgePage(page, key, type, userId);
        return Result.success(wrongQuestionBookList);
    }

    @GetMapping("/exam-page")
    @Operation(summary = "考试错题本分页")
    @PreAuthorize("hasAnyAuthority('wrong-question-book-exam-page')")
    public Result<Page<WrongQuestionBookExamVO>> examPage(Page page, String key) {
        Page<WrongQuestionBookExamVO> wrongQuestionBookList = wrongQuestionBookService.examPage(page, key);
        return Result.success(wrongQuestionBookList);
    }

    @PostMapping("/add")
    @Operation(summary = "错题本新增")
    @PreAuthorize("hasAnyAuthority('wrong-question-book-add')")
    public Result add(@Valid @RequestBody WrongQuestionBookAddDTO wrongQuestionBook) {
        wrongQuestionBookService.add(wrongQuestionBook);
        return Result.success();
    }

    @PostMapping("/addBatch/{relationId}")
    @Operation(summary = "错题本批量新增，且删除原有错题")
    @PreAuthorize("hasAnyAuthority('wrong-question-book-addBatch')")
    public Result add(@Valid @RequestBody List<WrongQuestionBookAddDTO> wrongQuestionBooks,@PathVariable("relationId")Long relationId) {
        wrongQuestionBookService.addBatch(wrongQuestionBooks,relationId);
        return Result.success();
    }

    @GetMapping("/delete")
    @Operation(summary = "错题本删除(多个条目，使用逗号分隔)")
    @PreAuthorize("hasAnyAuthority('wrong-question-book-delete')")
    public Result remove(String ids) {
        wrongQuestionBookService.remove(ids);
        return Result.success();
    }

    @PostMapping("/update-collect")
    @Operation(summary = "收藏")
    @PreAuthorize("hasAnyAuthority('wrong-question-book-update-collect')")
    public Result updateCollect(@RequestBody UpdateStatusDTO dto) {
        wrongQuestionBookService.updateCollect(dto);
        return Result.success();
    }

    @GetMapping("/user-wrong-list")
    @Operation(summary = "分析跳转错题本")
    @PreAuthorize("hasAnyAuthority('wrong-question-book-user-wrong-list')")
    public Result<Page<ExamUserWrongVO>> getExamUserWrongList(Page page, ExamUserWrongDTO dto) {
        Page<ExamUserWrongVO> examUserWrongList = wrongQuestionBookService.getExamUserWrongList(page, dto);
        return Result.success(examUserWrongList);
    }

    @GetMapping("/exercise-clubm-page")
    @Operation(summary = "根据练习查询班级错题本分页")
    @PreAuthorize("hasAnyAuthority('role_teacher','role_admin','role_student')")
    public Result<Page<WrongQuestionBookVO>> exerciseClbumPage(Page page, String key, Long clbumId) {
        Page<WrongQuestionBookVO> wrongQuestionBookList = wrongQuestionBookService.exerciseClbumPage(page, key, clbumId);
        return Result.success(wrongQuestionBookList);
    }

    @GetMapping("/knowledge-clbum-page")
    @Operation(summary = "根据知识点查询班级错题本分页")
    @PreAuthorize("hasAnyAuthority('role_teacher','role_admin','role_student')")
    public Result<Page<WrongQuestionBookKnowledgeVO>> knowledgeClbumPage(Page page, String key, Long clbumId,Integer type) {
        Page<WrongQuestionBookKnowledgeVO> wrongQuestionBookList = wrongQuestionBookService.knowledgeClbumPage(page, key, clbumId,type);
        return Result.success(wrongQuestionBookList);
    }

}
