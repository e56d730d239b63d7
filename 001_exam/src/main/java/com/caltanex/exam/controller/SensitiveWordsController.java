/*
 * Manages the sensitive-word list under /api/sensitive-words: paged search, adding, editing and
 * deleting entries, and bulk import from an uploaded text file. Each handler requires its own
 * sensitive-words authority and forwards to ISensitiveWordsService, wrapping results in
 * Result.success. The import is also annotated with @SysLog as an IMPORT business type.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.annotation.SysLog;
import com.caltanex.exam.annotation.enums.BusinessType;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.dto.SensitiveWordsDTO;
import com.caltanex.exam.model.entity.SensitiveWords;
import com.caltanex.exam.model.vo.SensitiveWordsVO;
import com.caltanex.exam.service.ISensitiveWordsService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@Tag(name = "sensitive-words", description = "敏感词")
@RequestMapping("/api/sensitive-words")
public class SensitiveWordsController {

    /**
     * Field-injected service that every handler in this controller delegates to.
     */
    @Autowired
    private ISensitiveWordsService sensitiveWordsService;

    /**
     * 敏感词-查询全部
     *
     * @param page         页面
     * @param sensitiveDto sensitiveDto
     * @return 分页结果
     */
    @GetMapping("/page")
    @Operation(summary = "敏感词查询全部")
    @PreAuthorize("hasAnyAuthority('sensitive-words-page')")
    public Result<Page<SensitiveWordsVO>> getAllSensitiveWords(Page page, SensitiveWordsDTO sensitiveDto) {
        // Both arguments are bound from query parameters by property name. The service fills the
        // given page with SensitiveWordsVO rows and returns it.
        Page<SensitiveWordsVO> sensitiveWordsList = sensitiveWordsService.getAllSensitiveWords(page, sensitiveDto);
        return Result.success(sensitiveWordsList);
    }

    /**
     * 新增敏感词
     *
     * @param sensitiveWords 敏感词
     */
    @PostMapping("/add")
    @Operation(summary = "敏感词新增")
    @PreAuthorize("hasAnyAuthority('sensitive-words-add')")
    public Result add(@Valid @RequestBody SensitiveWords sensitiveWords) {
        // @Valid checks the SensitiveWords constraints first, so an invalid body never reaches the
        // service.
        sensitiveWordsService.add(sensitiveWords);
        return Result.success();
    }

    /**
     * 修改敏感词
     *
     * @param sensitiveWords 敏感词
     * @return 修改的条数
     */
    @PostMapping("/update")
    @Operation(summary = "敏感词修改")
    @PreAuthorize("hasAnyAuthority('sensitive-words-update')")
    public Result<Integer> update(@Valid @RequestBody SensitiveWords sensitiveWords) {
        // Edits arrive as POST rather than PUT. The service's count of modified entries is
        // returned as the result data.
        Integer num = sensitiveWordsService.modify(sensitiveWords);
        return Result.success(num);
    }

    /**
     * 删除敏感词
     *
     * @param ids 要删除的敏感词id
     */
    @GetMapping("/delete")
    @Operation(summary = "敏感词删除(多个条目，使用逗号分隔)")
    @PreAuthorize("hasAnyAuthority('sensitive-words-delete')")
    public Result remove(String ids) {
        // ids is not marked required, so an absent parameter reaches the service as null. Per the
        // operation summary, it holds several ids separated by commas, e.g. 3,7,9.
        sensitiveWordsService.remove(ids);
        return Result.success();
    }

    /**
     * 导入文本
     */
    @PostMapping("importTxt")
    @SysLog(title = "导入敏感词", businessType = BusinessType.IMPORT)
    @PreAuthorize("hasAnyAuthority('sensitive-words-importTxt')")
    public Result importExcel(@RequestParam("file") MultipartFile file) {
        // The multipart part must be named file. The whole upload is passed to the service, which
        // reads its contents.
        sensitiveWordsService.importTxt(file);
        return Result.success();
    }

}
