/*
 * Handles question feedback under /api/question/feedback: a paged list, a list for one question,
 * and adding, editing, dealing with and deleting entries. Every method requires its own authority,
 * hands its inputs to IQuestionFeedbackService and wraps what comes back with Result.success. Add,
 * update and deal validate their JSON bodies with @Valid before the service sees them. Delete
 * passes the raw comma-separated id string taken from the path.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.dto.QuestionFeedbackDealDto;
import com.caltanex.exam.model.dto.QuestionFeedbackDto;
import com.caltanex.exam.model.form.question.QuestionFeedbackQuery;
import com.caltanex.exam.model.vo.QuestionFeedbackVo;
import com.caltanex.exam.service.IQuestionFeedbackService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 试题信息反馈(QuestionFeedback)表控制层
 */
@RestController
@Tag(name = "question/feedback", description = "试题信息反馈")
@RequestMapping("/api/question/feedback")
public class QuestionFeedbackController {
    /**
     * 服务对象
     */
    @Autowired
    private IQuestionFeedbackService questionFeedbackService;

    /**
     * 试题反馈分页
     *
     * @param page
     * @param query
     * @return
     */
    @GetMapping("/myPage")
    @Operation(summary = "我的反馈分页")
    @PreAuthorize("hasAnyAuthority('question-feedback-myPage')")
    public Result<Page<QuestionFeedbackVo>> myPage(Page page, QuestionFeedbackQuery query) {
        // page and query carry no annotations, so Spring binds both from request parameters before
        // the service builds the page.
        Page<QuestionFeedbackVo> questionFeedbackVoPage = questionFeedbackService.myPage(page, query);
        return Result.success(questionFeedbackVoPage);
    }

    /**
     * 按试题查询反馈
     *
     * @param questionId
     * @param deal
     * @return
     */
    @GetMapping("/getByQuestion/{questionId}")
    @Operation(summary = "试题信息反馈查询单个")
    @PreAuthorize("hasAnyAuthority('question-feedback-getByQuestion')")
    public Result<List<QuestionFeedbackVo>> getByQuestion(@PathVariable("questionId")Long questionId, Boolean deal) {
        // deal is an optional query parameter and is null when absent; it goes to the service
        // unchanged, along with the question id from the path.
        List<QuestionFeedbackVo> list = questionFeedbackService.getByQuestion(questionId, deal);
        return Result.success(list);
    }

    /**
     * 试题反馈新增
     *
     * @param questionFeedback
     * @return
     */
    @PostMapping("/add")
    @Operation(summary = "试题信息反馈新增")
    @PreAuthorize("hasAnyAuthority('question-feedback-add')")
    public Result add(@Valid @RequestBody QuestionFeedbackDto questionFeedback) {
        // An exception from add propagates out of the method, so Result.success is reached only
        // after the service call returns.
        questionFeedbackService.add(questionFeedback);
        return Result.success();
    }

    /**
     * 试题反馈修改
     *
     * @param questionFeedback
     * @return
     */
    @PutMapping("/update")
    @Operation(summary = "试题信息反馈修改")
    @PreAuthorize("hasAnyAuthority('question-feedback-update')")
    public Result<Integer> update(@Valid @RequestBody QuestionFeedbackDto questionFeedback) {
        // The Integer returned by modify becomes the response payload.
        Integer num = questionFeedbackService.modify(questionFeedback);
        return Result.success(num);
    }

    /**
     * The service call sits on the signature line, and success is returned only if deal finishes
     * without throwing.
     */
    @PutMapping("/deal")
    @Operation(summary = "处理反馈")
    @PreAuthorize("hasAnyAuthority('question-feedback-deal')")
    public Result deal(@Valid @RequestBody QuestionFeedbackDealDto dto){        questionFeedbackService.deal(dto);
        return Result.success();
    }


    /**
     * 试题反馈删除(多个条目，使用逗号分隔)
     *
     * @param ids
     * @return
     */
    @DeleteMapping("/delete/{ids}")
    @Operation(summary = "试题信息反馈删除(多个条目，使用逗号分隔)")
    @PreAuthorize("hasAnyAuthority('question-feedback-delete')")
    public Result remove(@NotBlank(message = "{required}") @PathVariable String ids) {
        // ids comes from the path segment and is forwarded unsplit, so the comma handling happens
        // in the service.
        questionFeedbackService.remove(ids);
        return Result.success();
    }
}
