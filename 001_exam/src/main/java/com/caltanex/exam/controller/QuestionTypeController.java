/*
 * Manages question types under /question-type with a single lookup, a paged listing, add, update
 * and delete, each behind its own authority. Every handler delegates to IQuestionTypeService and
 * wraps the returned value, or nothing, in Result.success. Add and update validate the JSON body
 * first. Delete forwards the comma-separated ids from the path without parsing them.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.entity.QuestionType;
import com.caltanex.exam.service.IQuestionTypeService;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 试题类型(QuestionType)表控制层
 */
@RestController
@Tag(name = "question-type", description = "")
@RequestMapping("/question-type")
public class QuestionTypeController {
    /**
     * 服务对象
     */
    @Autowired
    private IQuestionTypeService questionTypeService;


    /**
     * The id query parameter is required, so Spring rejects a request that lacks it before the
     * service runs.
     */
    @GetMapping("/selectOne")
    @Operation(summary = "查询单个")
    @PreAuthorize("hasAnyAuthority('question-type-selectOne')")
    public Result<QuestionType> getQuestionType(@RequestParam("id") Long id) {
        QuestionType questionTypeOne = questionTypeService.getQuestionType(id);
        return Result.success(questionTypeOne);
    }

    /**
     * Although the path is listAll, this returns one page: the Page argument is bound from request
     * parameters and passed to the service.
     */
    @GetMapping("/listAll")
    @Operation(summary = "查询全部")
    @PreAuthorize("hasAnyAuthority('question-type-listAll')")
    public Result<Page<List<QuestionType>>> getAllQuestionType(Page page) {
        Page<List<QuestionType>> questionTypeList = questionTypeService.getAllQuestionType(page);
        return Result.success(questionTypeList);
    }

    /**
     * 新增
     *
     * @param questionType
     * @return
     */
    @PostMapping("/add")
    @Operation(summary = "新增")
    @PreAuthorize("hasAnyAuthority('question-type-add')")
    public Result add(@Valid @RequestBody QuestionType questionType) {
        // Result.success is reached only after add returns, so a service exception ends the
        // request without it.
        questionTypeService.add(questionType);
        return Result.success();
    }

    /**
     * 修改
     *
     * @param questionType
     * @return
     */
    @PutMapping("/update")
    @Operation(summary = "修改")
    @PreAuthorize("hasAnyAuthority('question-type-update')")
    public Result<Integer> update(@Valid @RequestBody QuestionType questionType) {
        // The modify count from the service becomes the response payload.
        Integer num = questionTypeService.modify(questionType);
        return Result.success(num);
    }


    /**
     * 删除(多个条目，使用逗号分隔)
     *
     * @param ids
     * @return
     */
    @DeleteMapping("/delete/{ids}")
    @Operation(summary = "删除(多个条目，使用逗号分隔)")
    @PreAuthorize("hasAnyAuthority('question-type-delete')")
    public Result remove(@NotBlank(message = "{required}") @PathVariable String ids) {
        // The ids path segment is passed on unsplit, so parsing the comma-separated list happens
        // in the service.
        questionTypeService.remove(ids);
        return Result.success();
    }
}
