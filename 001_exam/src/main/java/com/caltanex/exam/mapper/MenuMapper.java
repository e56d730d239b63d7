/*
 * Menu permission data access. It returns menu tree views filtered by name and codes, paged by
 * name, or scoped to one role.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.Menu;
import com.caltanex.exam.model.vo.MenuTreeListVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
* @Description 菜单权限表
*/
@Mapper
public interface MenuMapper extends BaseMapper<Menu> {

    /**
     * 获取菜单列表
     * @param name
     * @param codes
     * @return
     */
    List<MenuTreeListVO> getMenuList(@Param("name") String name, @Param("codes") List<String> codes);

    /**
     * Paged menu views filtered only by name; there is no codes filter here.
     */
    Page<MenuTreeListVO> queryPage(Page page, @Param(value = "name") String name);

    /**
     * Same view type as getMenuList, narrowed to one role id and then to the given codes.
     */
    List<MenuTreeListVO> getMenuListByRoleId(@Param(value = "roleId")Long roleId, @Param(value = "codes")List<String> codes);
}
