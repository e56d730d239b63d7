/*
 * Serves school records under /school: fetch one by id, list a page filtered by exam area, and
 * create, update and delete schools. Every handler first checks a school-prefixed authority. It
 * then hands its input straight to ISchoolService and wraps the result, or nothing, in
 * Result.success.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.entity.School;
import com.caltanex.exam.service.ISchoolService;

import io.swagger.v3.oas.annotations.Operation;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;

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
 * SchoolController
 */
@RestController
@RequestMapping("/school")
public class SchoolController {

    /**
     * Field-injected service that every handler delegates to; the controller keeps no other state.
     */
    @Autowired
    private ISchoolService schoolService;

    /**
     * 学校-详情-查询单个学校
     *
     * @param id 学校id
     * @return 学校
     */
    @GetMapping("/detail")
    @Operation(summary = "学校查询单个")
    @PreAuthorize("hasAnyAuthority('school-detail')")
    public Result<School> getSchool(@RequestParam("id") Long id) {
        // The id query parameter is required, so a request missing it is rejected before the
        // service is called.
        School schoolOne = schoolService.getSchool(id);
        return Result.success(schoolOne);
    }

    /**
     * 学校-查询全部
     *
     * @param page       页面
     * @param examAreaId examAreaId
     * @return 分页结果
     */
    @GetMapping("/page")
    @Operation(summary = "学校查询全部")
    @PreAuthorize("hasAnyAuthority('school-page')")
    public Result<IPage<School>> getAllSchool(Page page, Long examAreaId) {
        // examAreaId is an optional query parameter, so leaving it out passes null to the service
        // along with the bound Page. For example, ?current=1&size=20 with no examAreaId asks for
        // the first twenty schools with no area given.
        IPage<School> schoolList = schoolService.getAllSchool(page, examAreaId);
        return Result.success(schoolList);
    }

    /**
     * 新增学校
     *
     * @param school school
     */
    @PostMapping("/add")
    @Operation(summary = "学校新增")
    @PreAuthorize("hasAnyAuthority('school-add')")
    public Result add(@Valid @RequestBody School school) {
        // @Valid checks the School constraints before this call, so an invalid body never reaches
        // the service.
        schoolService.add(school);
        return Result.success();
    }

    /**
     * 修改学校
     *
     * @param school school
     * @return 修改的条数
     */
    @PutMapping("/update")
    @Operation(summary = "学校修改")
    @PreAuthorize("hasAnyAuthority('school-update')")
    public Result<Integer> update(@Valid @RequestBody School school) {
        // The service's count of modified entries is returned as the result data.
        Integer num = schoolService.modify(school);
        return Result.success(num);
    }

    /**
     * 删除学校
     *
     * @param ids 要删除的学校id
     */
    @DeleteMapping("/delete/{ids}")
    @Operation(summary = "学校删除(单个条目)")
    @PreAuthorize("hasAnyAuthority('school-delete')")
    public Result remove(@NotBlank(message = "{required}") @PathVariable String ids) {
        // ids is taken from the last path segment, e.g. DELETE /school/delete/5, and is passed on
        // as a string without being split here.
        schoolService.remove(ids);
        return Result.success();
    }

}
