/*
 * Holds one role-menu update request: a role id and a list of MenuRoleListVO entries, exposed
 * through getters and setters, with equals, hashCode and toString all computed from exactly these
 * two fields.
 */
package com.caltanex.exam.model.dto;

import com.caltanex.exam.model.vo.MenuRoleListVO;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

/**
 * 角色菜单更新
 */
public class RoleMenuUpdateDTO {

    private static final long serialVersionUID = 1L;

    /**
     * The Schema annotation only names and describes this property in generated OpenAPI
     * documentation; it places no constraint on the value.
     */
    @Schema(name = "roleId", description = "角色id")
    private Long roleId;

    @Schema(name = "menuRoleListVO", description = "菜单角色list")
    private List<MenuRoleListVO> menuRoleListVO;

    public Long getRoleId() {
        return roleId;
    }

    public List<MenuRoleListVO> getMenuRoleListVO() {
        return menuRoleListVO;
    }

    public void setRoleId(final Long roleId) {
        this.roleId = roleId;
    }

    /**
     * The list reference is stored as passed, so later changes the caller makes to that list show
     * through this object and its hashCode.
     */
    public void setMenuRoleListVO(final List<MenuRoleListVO> menuRoleListVO) {
        this.menuRoleListVO = menuRoleListVO;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RoleMenuUpdateDTO)) return false;
        final RoleMenuUpdateDTO other = (RoleMenuUpdateDTO) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse
        // equality from both sides, keeping equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$roleId = this.getRoleId();
        final Object other$roleId = other.getRoleId();
        if (this$roleId == null ? other$roleId != null : !this$roleId.equals(other$roleId)) return false;
        final Object this$menuRoleListVO = this.getMenuRoleListVO();
        final Object other$menuRoleListVO = other.getMenuRoleListVO();
        // For a java.util.List, equals compares elements pairwise in order, so the same entries in
        // a different order make the objects unequal.
        if (this$menuRoleListVO == null ? other$menuRoleListVO != null : !this$menuRoleListVO.equals(other$menuRoleListVO)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RoleMenuUpdateDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $roleId = this.getRoleId();
        // A null field contributes 43; for example roleId 5 with a null list gives 1*59+5 = 64,
        // then 64*59+43 = 3819.
        result = result * PRIME + ($roleId == null ? 43 : $roleId.hashCode());
        final Object $menuRoleListVO = this.getMenuRoleListVO();
        result = result * PRIME + ($menuRoleListVO == null ? 43 : $menuRoleListVO.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RoleMenuUpdateDTO(roleId=" + this.getRoleId() + ", menuRoleListVO=" + this.getMenuRoleListVO() + ")";
    }
}
