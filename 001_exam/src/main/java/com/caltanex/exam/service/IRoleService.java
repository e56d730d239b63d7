package com.caltanex.exam.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.dto.RoleListDTO;
import com.caltanex.exam.model.dto.RoleMenuUpdateDTO;
import com.caltanex.exam.model.entity.Role;
import com.caltanex.exam.model.vo.MenuRoleListVO;
import com.caltanex.exam.model.vo.MenuTreeListVO;
import com.caltanex.exam.model.vo.RoleVO;

import java.util.List;

/**
 * <p>
 * 角色表 服务类
 * </p>
 *
 */
public interface IRoleService extends IService<Role> {

    /**
     * description: 根据id查询
     *
     * @param id id
     * @return com.caltanex.exam.model.entity.Role
     */
    Role getRole(Long id);

    /**
     * description: 查询所有Role记录
     *
     * @param pg pageParam
     * @return com.baomidou.mybatisplus.core.metadata.IPage<com.caltanex.exam.model.vo.RoleVO>
     */
    IPage<RoleVO> getAllRole(Page pg, RoleListDTO roleListDTO);


    /**
     * description: 添加Role记录
     *
     * @param entity entity
     */
    void add(Role entity);

    /**
     * description: 根据id更新刚表记录
     *
     * @param entity entity
     */
    int modify(Role entity);

    /**
     * description: 根据id逻辑删除一个或多个Role记录
     *
     * @param ids 多个时以逗号分隔
     */
    void remove(String ids);

    /*
     * @Description: 获取角色的菜单权限列表
     * @Param [roleId]
     * @Return java.util.List<com.caltanex.exam.model.vo.MenuRoleListVO>
     */
    List<MenuRoleListVO> getRoleMenuList(Long roleId);

    /*
     * @Description: 根据多个角色编码获取菜单权限列表
     * @Param [roleCodes]
     * @Return java.util.List<com.caltanex.exam.model.vo.MenuTreeListVO>
     */
    List<MenuTreeListVO> getRoleMenuList(List<String> roleCodes);

    /*
     * @Description:修改菜单权限
     * @Param [roleMenuUpdateDTO]
     * @Return void
     */
    void updateRoleMenu(RoleMenuUpdateDTO roleMenuUpdateDTO);

    /*
     * @Description:根据登录用户ID获取此用户的所有角色
     * @Param
     * @Return
     */
    List<String> getCurrentRoles();
}
