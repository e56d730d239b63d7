/*
 * Keeps menus as a tree in flat rows. Each row stores its ancestors' ids as a comma-separated
 * path, for example "1,3", together with a level that counts from 1 at the root. add and modify
 * work out path and level from the chosen parent, and modify also rewrites every descendant's path
 * and level when a menu moves. getTree reads flat lists from the mapper, passing it the
 * super-admin-only codes, and nests them through treeList. remove refuses any menu that still has
 * children or role links.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.mapper.MenuMapper;
import com.caltanex.exam.mapper.RoleMenuMapper;
import com.caltanex.exam.model.dto.MenuDTO;
import com.caltanex.exam.model.entity.Menu;
import com.caltanex.exam.model.entity.RoleMenu;
import com.caltanex.exam.model.vo.MenuTreeListVO;
import com.caltanex.exam.service.IMenuService;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 菜单服务实现类
 */
@Service
public class MenuServiceImpl extends ServiceImpl<MenuMapper, Menu> implements IMenuService {

	@Autowired
	MenuMapper menuMapper;

	@Autowired
	private RoleMenuMapper roleMenuMapper;

	/**
	 * 仅超级管理员能操作的菜单的编码
	 */
	public static final String[] ONLY_SUPER_URL = {"code_008_04","code_003_01_03","code_003_01_04","code_003_01_05"};

	@Override
	public MenuDTO getMenu(Long id) {
		Menu menu = getById(id);
		MenuDTO dto = new MenuDTO();
		// Spring's copyProperties rejects a null source, so an unknown id fails here.
		BeanUtils.copyProperties(menu,dto);
		return dto;
	}

	@Override
	public List<MenuTreeListVO> getTree() {
		List<MenuTreeListVO> menuList = menuMapper.getMenuList(null, Arrays.asList(ONLY_SUPER_URL));
		if(CollectionUtils.isEmpty(menuList)){
			return menuList;
		}
		// Roots are the rows with no parent, and treeList hangs the remaining rows beneath them.
		List<MenuTreeListVO> firstMenus = menuList.stream().filter(item -> null == item.getParentId()).collect(Collectors.toList());
		return treeList(firstMenus, menuList);
	}

	@Override
	public Page<MenuTreeListVO> page(Page page, String name) {
		return menuMapper.queryPage(page,name);
	}

	@Override
	public List<MenuTreeListVO> getTree(Long roleId) {
		List<MenuTreeListVO> menuList = menuMapper.getMenuListByRoleId(roleId,Arrays.asList(ONLY_SUPER_URL));
		if(CollectionUtils.isEmpty(menuList)){
			return menuList;
		}
		List<MenuTreeListVO> firstMenus = menuList.stream().filter(item -> null == item.getParentId()).collect(Collectors.toList());
		return treeList(firstMenus, menuList);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void add(MenuDTO dto) {
		Menu menu = new Menu();
		BeanUtils.copyProperties(dto,menu);
		// Codes must be unique among non-deleted menus. selectOne also throws if more than one row
		// already matches.
		Menu menuOld = baseMapper.selectOne(new LambdaQueryWrapper<Menu>().eq(Menu::getDeleted, false).eq(Menu::getCode, dto.getCode()));
		if(null != menuOld){
			throw new AppException("编码重复");
		}
		if(null != dto.getParentId()){
			Menu parentMenu = getById(dto.getParentId());
			if(StringUtils.isNotBlank(parentMenu.getPath())){
				// Parent id 5 with path "1,3" gives the new menu path "1,3,5" and the parent's
				// level plus one.
				menu.setPath(parentMenu.getPath() + "," + parentMenu.getId());
			}else{
				menu.setPath(""+parentMenu.getId());
			}
			menu.setLevel(parentMenu.getLevel() + 1);
		}else{
			menu.setLevel(1);
		}
		menu.setIsCreate(0);
		menuMapper.insert(menu);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void modify(MenuDTO dto) {
		if(null == dto.getId()){
			throw new AppException("参数错误");
		}
		Menu menuOld = baseMapper.selectOne(new LambdaQueryWrapper<Menu>().eq(Menu::getDeleted, false).eq(Menu::getCode, dto.getCode()).ne(Menu::getId,dto.getId()));
		if(null != menuOld){
			throw new AppException("编码重复");
		}
		Menu menu = getById(dto.getId());
		// The prefix that this menu's descendants start with, captured before the DTO copy and
		// re-parenting change the entity. Id 7 with path "1,3" gives "1,3,7".
		String oldPrefix = StringUtils.isNotBlank(menu.getPath()) ? menu.getPath() + "," + menu.getId() : "" + menu.getId();
		int oldLevel = menu.getLevel();
		BeanUtils.copyProperties(dto,menu);
		if(null != dto.getParentId()){
			Menu parentMenu = getById(dto.getParentId());
			if(StringUtils.isNotBlank(parentMenu.getPath())){
				menu.setPath(parentMenu.getPath() + "," + parentMenu.getId());
			}else{
				menu.setPath(""+parentMenu.getId());
			}
			menu.setLevel(parentMenu.getLevel() + 1);
		}else{
			// A root stores an empty path, so its children's prefix is just its own id.
			menu.setPath("");
			menu.setLevel(1);
		}
		menuMapper.updateById(menu);
		String newPrefix = StringUtils.isNotBlank(menu.getPath()) ? menu.getPath() + "," + menu.getId() : "" + menu.getId();
		// likeRight on "1,3,7" also matches "1,3,70", so the check below keeps only the exact
		// segment. The menu's own path is shorter than the prefix and never matches.
		for(Menu child : baseMapper.selectList(new LambdaQueryWrapper<Menu>().eq(Menu::getDeleted, false).likeRight(Menu::getPath, oldPrefix))){
			if(child.getPath().equals(oldPrefix) || child.getPath().startsWith(oldPrefix + ",")){
				// Moving menu 7 (level 3) under root 2 gives the new prefix "2,7", so child
				// "1,3,7,9" at level 5 becomes "2,7,9" at level 5-3+2=4.
				child.setPath(newPrefix + child.getPath().substring(oldPrefix.length()));
				child.setLevel(child.getLevel() - oldLevel + menu.getLevel());
				menuMapper.updateById(child);
			}
		}
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void remove(String ids) {
		List<String> list = Arrays.asList(ids.split(","));
		for(String id:list){
			// like on "3" also hits "1,13", so the split filter keeps only paths with 3 as a whole
			// segment, which are real descendants.
			List<Menu> menus = baseMapper.selectList(new LambdaQueryWrapper<Menu>().eq(Menu::getDeleted, false).like(Menu::getPath, id));
			menus = menus.stream().filter(item -> Arrays.asList(item.getPath().split(",")).contains(id)).collect(Collectors.toList());
			if(CollectionUtils.isNotEmpty(menus)){
				throw new AppException("当前菜单有下级菜单,不能删除");
			}
			// Every id is checked before any delete, so a failure leaves all rows in place.
			List<RoleMenu> roleMenus = roleMenuMapper.selectList(new LambdaQueryWrapper<RoleMenu>().eq(RoleMenu::getMenuId, Long.valueOf(id)));
			if(CollectionUtils.isNotEmpty(roleMenus)){
				throw new AppException("当前菜单已经关联了角色,不能删除");
			}
		}
		menuMapper.deleteBatchIds(list);
	}


	/**
	 * Fills each node's children from the full list by parent id and recurses until a level has no
	 * children. It returns the same list it was given.
	 */
	private List<MenuTreeListVO> treeList(List<MenuTreeListVO> menuList,List<MenuTreeListVO> all){
		if(CollectionUtils.isEmpty(menuList)){
			return menuList;
		}
		for(MenuTreeListVO vo:menuList){
			List<MenuTreeListVO> children = all.stream().filter(item -> vo.getId().equals(item.getParentId())).collect(Collectors.toList());
			vo.setChildren(children);
			treeList(children,all);
		}

		return menuList;
	}


}
