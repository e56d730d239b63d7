/*
 * Exposes region-side paper endpoints under /region-school for paging region papers, pulling one
 * paper by id and reading the connection time. None of its methods carries @PreAuthorize. The
 * first two return the service's Result as is, while getConnectionTime wraps a plain value with
 * Result.ok.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.dto.region.RegionPaperPageQuery;
import com.caltanex.exam.service.IRegionSchoolServer;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/region-school")
@Tag(name = "region-school", description = "区域端学校相关接口")
public class RegionSchoolController {

    @Autowired
    private IRegionSchoolServer regionSchoolServer;

    /**
     * 获取区域试卷分页
     *
     * @param page  分页
     * @param query 查询对象
     * @return
     */
    @GetMapping("/page")
    @Operation(summary = "获取试卷分页")
    public Result getRegionPage(Page page, RegionPaperPageQuery query) {
        // page and query have no annotations and are bound from request parameters.
        return regionSchoolServer.getRegionPage(page, query);
    }

    /**
     * 下载区域试卷
     *
     * @param paperId 试卷Id
     * @return
     */
    @GetMapping("/importPaperOnline")
    @Operation(summary = "下载试卷")
    public Result importPaperOnline(Long paperId) {
        // paperId has no annotation, so it is an optional query parameter and arrives as null when
        // absent.
        return regionSchoolServer.importPaperOnLine(paperId);
    }
    /**
     * 加载区域心跳
     *
     * @return
     */
    @GetMapping("/getConnectionTime")
    @Operation(summary = "获取心跳时间")
    public Result getConnectionTime() {
        return Result.ok( regionSchoolServer.getConnectionTime());
    }
}
