/*
 * Role data access, with paged role views, role codes per user, menu trees for role codes and
 * permission menus per code.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.dto.RoleListDTO;
import com.caltanex.exam.model.entity.Menu;
import com.caltanex.exam.model.entity.Role;
import com.caltanex.exam.model.vo.MenuRoleListVO;
import com.caltanex.exam.model.vo.MenuTreeListVO;
import com.caltanex.exam.model.vo.RoleVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
* @Description 角色表
*/
@Mapper
public interface RoleMapper extends BaseMapper<Role> {

    /**
     * The Page carries paging, and the SQL reaches the filter fields through the name dto.
     */
    IPage<RoleVO> pageQuery(Page page, @Param(value = "dto") RoleListDTO dto);

    /**
     * Returns role codes for the given id, which is unannotated as the sole parameter.
     */
    List<String> selectCodeByUserId(Long id);

    /**
     * Builds one menu view list for several role codes together.
     */
    List<MenuTreeListVO> getRoleMenuList(@Param(value = "roleCodes") List<String> roleCodes);

    /**
     * Returns menu rows for a single role id.
     */
    List<MenuRoleListVO> getRoleMenuListById(@Param(value = "id")Long id);

    /**
     * Returns the permission menus for one role code.
     */
    List<Menu> selectPermissionByRoleCode(String roleCode);
}
