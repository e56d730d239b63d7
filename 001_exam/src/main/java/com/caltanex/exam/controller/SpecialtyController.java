/*
 * Manages specialties under /specialty. It offers lookup of a single specialty, a paged listing
 * filtered by name, code and enable, and create, update and delete. It also handles import from an
 * uploaded file, export to the servlet response, and a sync of grades with specialties. Each
 * handler checks its own specialty-prefixed authority and then delegates to ISpecialtyService.
 * Add, update, delete and import also carry @SysLog with a matching business type, so those calls
 * are recorded. Export and sync have no @Operation summary, and sync takes no input at all.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.annotation.SysLog;
import com.caltanex.exam.annotation.enums.BusinessType;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.entity.Specialty;
import com.caltanex.exam.service.ISpecialtyService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.servlet.http.HttpServletResponse;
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
import org.springframework.web.multipart.MultipartFile;

/**
 * SpecialtyController
 */
@RestController
@Tag(name = "specialty", description = "专业")
@RequestMapping("/specialty")
public class SpecialtyController {

    /**
     * Field-injected service that every handler delegates to; the controller holds no other state.
     */
    @Autowired
    private ISpecialtyService specialtyService;

    /**
     * 专业-详情-查询单个专业
     *
     * @param id 专业id
     * @return 专业
     */
    @GetMapping("/selectOne")
    @Operation(summary = "专业查询单个")
    @PreAuthorize("hasAnyAuthority('specialty-selectOne')")
    public Result<Specialty> getSpecialty(@RequestParam("id") Long id) {
        // id is a required query parameter on /selectOne, so a request without it fails before the
        // service is called.
        Specialty specialtyOne = specialtyService.getSpecialty(id);
        return Result.success(specialtyOne);
    }

    /**
     * 专业-查询全部
     *
     * @param page   页面
     * @param name   名字
     * @param code   代码
     * @param enable 是否启用
     * @return 分页结果
     */
    @GetMapping("/listAll")
    @Operation(summary = "专业查询全部")
    @PreAuthorize("hasAnyAuthority('specialty-listAll')")
    public Result<Page<List<Specialty>>> getAllSpecialty(Page page,
                                                         @RequestParam(value = "name", required = false) String name,
                                                         @RequestParam(value = "code", required = false) String code,
                                                         @RequestParam(value = "enable", required = false) Boolean enable) {
        // name, code and enable are all optional, so each omitted filter reaches the service as
        // null. For example, ?enable=true passes null for both name and code. The result is typed
        // as a Page of List<Specialty>.
        Page<List<Specialty>> specialtyList = specialtyService.getAllSpecialty(page, name, code, enable);
        return Result.success(specialtyList);
    }

    /**
     * 新增专业
     *
     * @param specialty specialty
     */
    @PostMapping("/add")
    @Operation(summary = "专业新增")
    @PreAuthorize("hasAnyAuthority('specialty-add')")
    @SysLog(title = "专业新增", businessType = BusinessType.INSERT)
    public Result add(@Valid @RequestBody Specialty specialty) {
        // @Valid checks the Specialty constraints before this call, so an invalid body never
        // reaches the service.
        specialtyService.add(specialty);
        return Result.success();
    }

    /**
     * 修改专业
     *
     * @param specialty specialty
     * @return 修改的条数
     */
    @PutMapping("/update")
    @Operation(summary = "专业修改")
    @PreAuthorize("hasAnyAuthority('specialty-update')")
    @SysLog(title = "新增教师", businessType = BusinessType.UPDATE)
    public Result<Integer> update(@Valid @RequestBody Specialty specialty) {
        // The service's count of modified entries is returned as the result data.
        Integer num = specialtyService.modify(specialty);
        return Result.success(num);
    }

    /**
     * 删除专业
     *
     * @param ids 要删除的专业id
     */
    @DeleteMapping("/delete/{ids}")
    @Operation(summary = "专业删除(单个条目)")
    @PreAuthorize("hasAnyAuthority('specialty-delete')")
    @SysLog(title = "专业删除", businessType = BusinessType.DELETE)
    public Result remove(@NotBlank(message = "{required}") @PathVariable String ids) {
        // ids is the last path segment, e.g. DELETE /specialty/delete/4, and goes to the service
        // as a single string.
        specialtyService.remove(ids);
        return Result.success();
    }

    /**
     * 导入专业
     *
     * @param file 导入专业
     * @return {@link Result}
     */
    @PostMapping("importSpecialty")
    @PreAuthorize("hasAnyAuthority('specialty-importSpecialty')")
    @SysLog(title = "导入专业", businessType = BusinessType.IMPORT)
    public Result importSpecialty(@RequestParam("file") MultipartFile file) throws Exception {
        // The multipart part must be named file. Any exception the import raises propagates out of
        // this method, as its throws clause allows, and is left to Spring's exception handling.
        specialtyService.importSpecialty(file);
        return Result.success();
    }


    @GetMapping("exportSpecialty")
    @PreAuthorize("hasAnyAuthority('specialty-exportSpecialty')")
    public Result exportSpecialty(HttpServletResponse response,
                                  String name, String code, Boolean enable) {

        // The response object is handed to the service so the export can be written into it. name,
        // code and enable are unannotated and therefore optional, and they match the filters of
        // the listing endpoint.
        specialtyService.exportSpecialty(response,name, code, enable);
        return Result.success();
    }


    @GetMapping("syncGradeAndSpec")
    @PreAuthorize("hasAnyAuthority('specialty-syncGradeAndSpec')")
    public Result syncGradeAndSpec() {

        // Takes no parameters, so what gets synced depends entirely on the service, and only the
        // authority check gates the call.
        specialtyService.syncGradeAndSpec();
        return Result.success();
    }

}
