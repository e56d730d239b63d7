/*
 * Exposes CRUD endpoints for post records under /post. Each endpoint is guarded by its own
 * authority, delegates straight to IPostService and wraps the outcome with Result.success. Reads
 * go through selectOne and page. Writes go through add and update, which apply bean validation to
 * the JSON body, while delete takes the raw comma-separated id string. The controller keeps no
 * state of its own, so lookups, paging and id parsing all happen in the service.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.entity.Post;
import com.caltanex.exam.service.IPostService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 岗位信息表(Post)表控制层
 */
@RestController
@Tag(name = "post", description = "")
@RequestMapping("/post")
public class PostController {
    /**
     * 服务对象
     */
    @Autowired
    private IPostService postService;


    /**
     * Spring Security lets the call through only when the caller holds the post-selectOne
     * authority. The id query parameter is required, so a request without it is rejected before
     * the method runs.
     */
    @GetMapping("/selectOne")
    @Operation(summary = "查询单个")
    @PreAuthorize("hasAnyAuthority('post-selectOne')")
    public Result<Post> getPost(@RequestParam("id") Long id) {
        Post postOne = postService.getPost(id);
        return Result.success(postOne);
    }

    /**
     * The Page argument has no annotation, so Spring fills it from matching request parameters,
     * and the service's page is returned as the payload.
     */
    @GetMapping("/page")
    @Operation(summary = "查询全部")
    @PreAuthorize("hasAnyAuthority('post-page')")
    public Result<Page<List<Post>>> getAllPost(Page page) {
        Page<List<Post>> postList = postService.getAllPost(page);
        return Result.success(postList);
    }

    /**
     * 新增
     *
     * @param post
     * @return
     */
    @PostMapping("/add")
    @Operation(summary = "新增")
    @PreAuthorize("hasAnyAuthority('post-add')")
    public Result add(@Valid @RequestBody Post post) {
        // Result.success is reached only after add returns, so an exception thrown by the service
        // ends the request without it.
        postService.add(post);
        return Result.success();
    }

    /**
     * 修改
     *
     * @param post
     * @return
     */
    @PostMapping("/update")
    @Operation(summary = "修改")
    @PreAuthorize("hasAnyAuthority('post-update')")
    public Result<Integer> update(@Valid @RequestBody Post post) {
        Integer num = postService.modify(post);
        return Result.success(num);
    }


    /**
     * 删除(多个条目，使用逗号分隔)
     *
     * @param ids
     * @return
     */
    @GetMapping("/delete")
    @Operation(summary = "删除(多个条目，使用逗号分隔)")
    @PreAuthorize("hasAnyAuthority('post-delete')")
    public Result remove(@NotBlank(message = "{required}") String ids) {
        // The ids string goes to the service unparsed, so splitting on commas and converting each
        // part happen there.
        postService.remove(ids);
        return Result.success();
    }
}
