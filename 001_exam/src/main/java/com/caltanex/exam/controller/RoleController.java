/*
 * Exposes role management over HTTP under /role. It can look up a role by id, list a page of roles
 * filtered by a RoleListDTO, create, update and delete roles, and read and replace the menus a
 * role may use. Each handler is guarded by a Spring Security authority named after its path, such
 * as role-detail, so a caller without that authority is rejected before the method body runs. The
 * controller keeps no state beyond the injected IRoleService. Every handler forwards its input to
 * that service and wraps the service's return value, or nothing, in Result.success.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.dto.RoleListDTO;
import com.caltanex.exam.model.dto.RoleMenuUpdateDTO;
import com.caltanex.exam.model.entity.Role;
import com.caltanex.exam.model.vo.MenuRoleListVO;
import com.caltanex.exam.model.vo.RoleVO;
import com.caltanex.exam.service.IRoleService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * RoleController
 */
@RestController
@Tag(name = "role", description = "角色管理")
@RequestMapping("/role")
public class RoleController {

    /**
     * Field-injected by Spring; it is the only collaborator, and every handler delegates to it.
     */
    @Autowired
    private IRoleService roleService;

    /**
     * 角色-详情-查询单个角色
     *
     * @param id 角色id
     * @return 角色
     */
    @GetMapping("/detail")
    @Operation(summary = "详情")
    @PreAuthorize("hasAnyAuthority('role-detail')")
    public Result<Role> getRole(@RequestParam("id") Long id) {
        // The id query parameter is required, so a request without it fails binding before this
        // call. Whatever the service returns is passed to Result.success unchanged.
        Role roleOne = roleService.getRole(id);
        return Result.success(roleOne);
    }

    /**
     * 角色-查询全部
     *
     * @param page    页面
     * @param roleDto roleDto
     * @return 分页结果
     */
    @GetMapping("/page")
    @Operation(summary = "查询全部")
    @PreAuthorize("hasAnyAuthority('role-page')")
    public Result<IPage<RoleVO>> getAllRole(Page page, RoleListDTO roleDto) {
        // Page and RoleListDTO carry no annotations, so Spring fills them from query parameters by
        // property name, e.g. ?current=2&size=10 for the page. The service receives that page
        // object and returns the page of RoleVO rows.
        IPage<RoleVO> roleList = roleService.getAllRole(page, roleDto);
        return Result.success(roleList);
    }

    /**
     * 新增角色
     *
     * @param role role
     */
    @PostMapping("/add")
    @Operation(summary = "新增")
    @PreAuthorize("hasAnyAuthority('role-add')")
    public Result add(@Valid @RequestBody Role role) {
        // @Valid makes Spring check the constraints declared on Role before this line runs, so an
        // invalid body is rejected and the service is never reached. The success result carries no
        // data.
        roleService.add(role);
        return Result.success();
    }

    /**
     * 修改角色
     *
     * @param role role
     * @return 修改的条数
     */
    @PutMapping("/update")
    @Operation(summary = "修改")
    @PreAuthorize("hasAnyAuthority('role-update')")
    public Result<Integer> update(@Valid @RequestBody Role role) {
        // The number the service returns, the count of modified entries according to the method
        // comment, is sent back as the result data.
        Integer num = roleService.modify(role);
        return Result.success(num);
    }

    /**
     * 删除角色
     *
     * @param ids 要删除的角色id
     */
    @GetMapping("/delete")
    @Operation(summary = "删除(单个条目)")
    @PreAuthorize("hasAnyAuthority('role-delete')")
    public Result remove(@NotBlank(message = "{required}") String ids) {
        // ids binds from the query parameter of the same name and is handed to the service as one
        // raw string.
        roleService.remove(ids);
        return Result.success();
    }

    /**
     * 获取角色菜单
     *
     * @param id id
     * @return Result<List < MenuRoleListVO>>
     */

    @GetMapping("/getMenu")
    @Operation(summary = "获取角色对应菜单")
    @PreAuthorize("hasAnyAuthority('role-getMenu')")
    public Result<List<MenuRoleListVO>> getRoleMenu(Long id) {
        // id is an unannotated Long, so it is optional, and a request without it passes null to
        // the service.
        List<MenuRoleListVO> roleMenuList = roleService.getRoleMenuList(id);
        return Result.success(roleMenuList);
    }

    /**
     * 修改角色有权菜单
     *
     * @param roleMenuUpdateDto 角色有权菜单参数
     */
    @PostMapping("/updateRoleMenu")
    @Operation(summary = "修改角色对应菜单")
    @PreAuthorize("hasAnyAuthority('role-updateRoleMenu')")
    public Result updateRoleMenu(@RequestBody RoleMenuUpdateDTO roleMenuUpdateDto) {
        // The body has no @Valid, so no bean validation runs here, and the DTO goes to the service
        // as sent.
        roleService.updateRoleMenu(roleMenuUpdateDto);
        return Result.success();
    }

}
