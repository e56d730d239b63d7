/*
 * Routes user-message requests to IUserMessageService. It offers a paged listing filtered by an
 * optional type, plus deletion and mark-as-read operations that each take a single ids string. A
 * count endpoint returns a list of MessageCountVO. The controller keeps no state and does nothing
 * beyond binding parameters and wrapping service results with Result.success.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.entity.UserMessage;
import com.caltanex.exam.model.vo.MessageCountVO;
import com.caltanex.exam.service.IUserMessageService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 用户消息表 前端控制器
 * </p>
 *
 */
@RestController
@Tag(name = "user-message", description = "用户消息表")
@RequestMapping("/api/user-message")
public class UserMessageController {

    @Autowired
    private IUserMessageService userMessageService;

    @GetMapping("/page")
    @Operation(summary = "用户消息表查询全部")
    @PreAuthorize("hasAnyAuthority('user-message-page')")
    public Result<Page<UserMessage>> getAllUserMessage(Page page, String type) {
        Page<UserMessage> userMessageList = userMessageService.getAllUserMessage(page, type);
        return Result.success(userMessageList);
    }

    @PostMapping("/delete")
    @Operation(summary = "用户消息表删除(多个条目，使用逗号分隔)")
    @PreAuthorize("hasAnyAuthority('user-message-delete')")
    public Result remove(@RequestParam String ids) {
        userMessageService.remove(ids);
        return Result.success();
    }

    @PostMapping("/read")
    @Operation(summary = "已读")
    @PreAuthorize("hasAnyAuthority('user-message-read')")
    public Result read(@RequestParam String ids) {
        userMessageService.read(ids);
        return Result.success();
    }

    @GetMapping("/message-count")
    @Operation(summary = "消息数量")
    @PreAuthorize("hasAnyAuthority('user-message-message-count')")
    public Result<List<MessageCountVO>> messageCount() {
        List<MessageCountVO> messageCountVO = userMessageService.messageCount();
        return Result.success(messageCountVO);
    }
}
