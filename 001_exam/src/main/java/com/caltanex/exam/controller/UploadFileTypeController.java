/*
 * Maps HTTP endpoints under /api/file/type onto IUploadFileTypeService, one service call per
 * endpoint, with each result wrapped by Result.ok. Reads come in two forms: a paged query
 * optionally narrowed by a type string, and a map from string keys to lists of file-type records.
 * Create and update both accept UploadFileTypeDto after bean validation. Status changes use a
 * separate DTO without validation, and deletion takes only the path id. Each endpoint requires its
 * own file-type-* authority before the service is reached.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.dto.UploadFileTypeChangeStatusDto;
import com.caltanex.exam.model.dto.UploadFileTypeDto;
import com.caltanex.exam.model.entity.UploadFileType;
import com.caltanex.exam.service.IUploadFileTypeService;

import io.swagger.v3.oas.annotations.Operation;

import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/api/file/type")
@RestController
@RequiredArgsConstructor
public class UploadFileTypeController {
    /**
     * Assigned through the Lombok-generated constructor because the field is final.
     */
    private final IUploadFileTypeService dcFileTypeService;

    @Operation(summary = "分页查询")
    @GetMapping("/page")
    @PreAuthorize("hasAnyAuthority('file-type-page')")
    public Result<IPage<UploadFileType>> getPage(Page page , String type) {
        return Result.ok(dcFileTypeService.getPage(page , type));
    }

    @Operation(summary = "分组获取")
    @GetMapping("/groupByType")
    @PreAuthorize("hasAnyAuthority('file-type-groupByType')")
    public Result<Map<String,List<UploadFileType>>> getPage() {
        return Result.ok(dcFileTypeService.groupByType());
    }

    @Operation(summary = "新增文档类型")
    @PostMapping("/create")
    @PreAuthorize("hasAnyAuthority('file-type-create')")
    public Result<Boolean> save(@Validated @RequestBody UploadFileTypeDto dto){
        return Result.ok(dcFileTypeService.save(dto));
    }

    @Operation(summary = "修改文档类型")
    @PutMapping("/update")
    @PreAuthorize("hasAnyAuthority('file-type-update')")
    public Result<Boolean> updateById(@Validated @RequestBody UploadFileTypeDto dto){
        return Result.ok(dcFileTypeService.update(dto));
    }

    @Operation(summary = "修改类型可用性")
    @PutMapping("changeStatus")
    @PreAuthorize("hasAnyAuthority('file-type-changeStatus')")
    public Result<Boolean> changeStatus(@RequestBody UploadFileTypeChangeStatusDto dto) {
        return Result.ok(dcFileTypeService.changeStatus(dto));
    }

    @Operation(summary = "删除文档类型")
    @DeleteMapping("/delete/{id}")
    @PreAuthorize("hasAnyAuthority('file-type-delete')")
    public Result<Boolean> delete(@PathVariable("id") Long id){
        return Result.ok(dcFileTypeService.delete(id));
    }
}
