package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.dto.MenuDTO;
import com.caltanex.exam.model.entity.Menu;
import com.caltanex.exam.model.vo.MenuTreeListVO;

import java.util.List;

/**
 * <p>
 * 权限菜单/按钮 节点表 服务类
 * </p>
 *
 */
public interface IMenuService extends IService<Menu> {

    /**
     * description: 根据id查询
     *
     * @param id id
     * @return MenuDTO
     */
    MenuDTO getMenu(Long id);

    /**
     * description: 查询所有Menu记录
     *
     * @return java.util.List<MenuTreeListVO>
     */
    List<MenuTreeListVO> getTree();

    /**
     * description: 分页查询所有Menu记录
     *
     * @param pageParam pageParam
     * @return com.baomidou.mybatisplus.extension.plugins.pagination.Page<MenuTreeListVO>
     */
    Page<MenuTreeListVO> page(Page pageParam, String name);

    /*
     * @Description: 根据parentId查询树形菜单
     * @Param [parentId]
     * @Return java.util.List<MenuTreeListVO>
     */
    List<MenuTreeListVO> getTree(Long parentId);

    /**
     * description: 添加Menu记录
     *
     * @param menuTo menuTo
     */
    void add(MenuDTO menuTo);

    /**
     * description: 根据id更新刚表记录
     *
     * @param menuDTO menuDTO
     */
    void modify(MenuDTO menuDTO);

    /**
     * description: 根据id逻辑删除一个或多个Menu记录
     *
     * @param ids 多个时以逗号分隔
     */
    void remove(String ids);

}
