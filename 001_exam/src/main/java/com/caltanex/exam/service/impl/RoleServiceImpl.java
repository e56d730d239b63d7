/*
 * Manages roles and their links to users and menus, and keeps a Redis hash for each role code that
 * maps menu id to permission. Each role on a page is given the ids of the users bound to it; add
 * and modify reject a duplicate code; remove refuses a role still linked to menus or users.
 * updateRoleMenu rebuilds a role's menu links in one transaction: it deletes the old rows, clears
 * the role's Redis hash, inserts rows for the flagged menus plus the selected ones, and writes the
 * hash again with a one-day expiry. getCurrentRoles resolves the role codes of the logged-in user.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.mapper.MenuMapper;
import com.caltanex.exam.mapper.RoleMapper;
import com.caltanex.exam.mapper.RoleMenuMapper;
import com.caltanex.exam.mapper.UserRoleMapper;
import com.caltanex.exam.model.dto.RoleListDTO;
import com.caltanex.exam.model.dto.RoleMenuUpdateDTO;
import com.caltanex.exam.model.entity.Menu;
import com.caltanex.exam.model.entity.Role;
import com.caltanex.exam.model.entity.RoleMenu;
import com.caltanex.exam.model.entity.UserRole;
import com.caltanex.exam.model.vo.MenuRoleListVO;
import com.caltanex.exam.model.vo.MenuTreeListVO;
import com.caltanex.exam.model.vo.RoleVO;
import com.caltanex.exam.service.IRoleService;
import com.caltanex.exam.util.SecurityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 角色信息表 服务实现类
 * </p>
 */
@Service
public class RoleServiceImpl extends ServiceImpl<RoleMapper, Role> implements IRoleService {

    @Autowired
    RoleMapper roleMapper;

    @Autowired
    private RoleMenuMapper roleMenuMapper;

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    @Autowired
    private MenuMapper menuMapper;

    @Autowired
    private UserRoleMapper userRoleMapper;


    @Override
    public Role getRole(Long id) {
        return roleMapper.selectById(id);
    }

    @Override
    public IPage<RoleVO> getAllRole(Page page, RoleListDTO dto) {
        // Paging and filtering by the DTO are done by the mapper's own pageQuery.
        IPage<RoleVO> roleIPage = roleMapper.pageQuery(page,dto);
        if (CollectionUtils.isEmpty(roleIPage.getRecords())) {
            return roleIPage;
        }

        // 查询角色绑定用户
        for (RoleVO vo : roleIPage.getRecords()) {
            // One query runs for each role on the page, so a page of 10 roles costs 10 extra
            // selects.
            List<UserRole> userRoles = userRoleMapper.selectList(new LambdaQueryWrapper<UserRole>().eq(UserRole::getRoleId, vo.getId()));
            if (CollectionUtils.isEmpty(userRoles)) {
                // A role with no bound users keeps whatever userIds value pageQuery gave it.
                continue;
            }
            List<Long> userIds = userRoles.stream().map(UserRole::getUserId).collect(Collectors.toList());
            vo.setUserIds(userIds);
        }

        return roleIPage;
    }

    @Override
    public void add(Role role) {
        Role checkRole = this.getOne(new LambdaQueryWrapper<Role>().eq(Role::getCode, role.getCode()));
        if (checkRole != null) {
            throw new AppException("\u7f16\u7801\u91cd\u590d");
        }

        roleMapper.insert(role);
    }

    @Override
    public int modify(Role role) {
        // The role's own id is excluded, so saving a role under its current code passes; another
        // role with the same code fails.
        Role checkRole = this.getOne(new LambdaQueryWrapper<Role>()
                .eq(Role::getCode, role.getCode())
                .ne(Role::getId,role.getId())
        );
        if (checkRole != null) {
            throw new AppException("\u7f16\u7801\u91cd\u590d");
        }
        return roleMapper.updateById(role);
    }

    @Override
    public void remove(String ids) {
        if (StringUtils.isNotEmpty(ids)) {
            String[] array = ids.split(",");
            // Each id is checked for menu and user links before anything is deleted, so the first
            // linked role aborts the whole call. A segment that is not a number makes Long.valueOf
            // throw.
            for (String id : Arrays.asList(array)) {
                // 判断角色是否绑定菜单
                List<RoleMenu> list = roleMenuMapper.selectList(new LambdaQueryWrapper<RoleMenu>().eq(RoleMenu::getRoleId, Long.valueOf(id)));
                if (CollectionUtils.isNotEmpty(list)) {
                    throw new AppException("\u5220\u9664\u5931\u8d25,\u8bf7\u5148\u89e3\u9664\u83dc\u5355\u5173\u8054");
                }

                // 判断角色是否绑定用户
                List<UserRole> userRoles = userRoleMapper.selectList(new LambdaQueryWrapper<UserRole>().eq(UserRole::getRoleId, Long.valueOf(id)));
                if (CollectionUtils.isNotEmpty(userRoles)) {
                    throw new AppException("\u5220\u9664\u5931\u8d25,\u8bf7\u5148\u89e3\u9664\u7528\u6237\u5173\u8054");
                }
            }
            if (!CollectionUtils.isEmpty(Arrays.asList(array))) {
                roleMapper.deleteBatchIds(Arrays.asList(array));
            }
        }
    }


    @Override
    public List<MenuRoleListVO> getRoleMenuList(Long id) {
        return roleMapper.getRoleMenuListById(id);
    }

    @Override
    public List<MenuTreeListVO> getRoleMenuList(List<String> codes) {

        return roleMapper.getRoleMenuList(codes);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateRoleMenu(RoleMenuUpdateDTO dto) {
        // The role id is needed both to delete the old links and to load the role whose code names
        // the Redis hash.
        if (null == dto || null == dto.getRoleId()) {
            throw new AppException("\u53c2\u6570\u9519\u8bef");
        }
        // 1. 先删掉之前数据
        roleMenuMapper.delete(new LambdaQueryWrapper<RoleMenu>().eq(RoleMenu::getRoleId, dto.getRoleId()));

        // The role's code is the Redis key for its permission hash.
        Role role = this.getById(dto.getRoleId());

        // 2. 直接保存现在的
        List<Menu> menus = menuMapper.selectList(new LambdaQueryWrapper<Menu>()
                .eq(Menu::getIsCreate, 1)
        );
        // Replaces a null result with an empty list so the addAll below cannot fail.
        if (null == menus) {
            menus = new ArrayList<>();
        }
        // The hash is cleared even when no menus are selected. In that case the branch below is
        // skipped, so the role ends with no menu rows, not even for flagged menus, and no cached
        // permissions.
        deleteRedisHashKey(role.getCode());

        if (CollectionUtils.isNotEmpty(dto.getMenuRoleListVO())) {
            Map<String, String> map = new HashMap<>();
            List<Long> ids = dto.getMenuRoleListVO().stream().map(MenuRoleListVO::getId).collect(Collectors.toList());

            // 查询选中的菜单
            List<Menu> menuList = menuMapper.selectList(new LambdaQueryWrapper<Menu>().in(Menu::getId, ids));
            // The flagged menus come first and the selected ones are added after them, and all of
            // them are saved together.
            menus.addAll(menuList);

            // 循环保存
            for (Menu menu : menus) {
                RoleMenu roleMenu = new RoleMenu();
                roleMenu.setRoleId(dto.getRoleId());
                roleMenu.setMenuId(menu.getId());
                roleMenuMapper.insert(roleMenu);

                // put redis
                map.put(menu.getId().toString(), menu.getPermission());
            }

            // 保存到redis
            stringRedisTemplate.opsForHash().putAll(role.getCode(), map);
            // The hash expires after one day unless this method writes it again.
            stringRedisTemplate.expire(role.getCode(), 1, TimeUnit.DAYS);

        }
    }

    @Override
    public List<String> getCurrentRoles() {
        // The user id comes from the current security context.
        Long userId = SecurityUtil.getUserId();
        List<UserRole> userRoles = userRoleMapper.selectList(
                new LambdaQueryWrapper<UserRole>()
                        .eq(UserRole::getUserId, userId)
        );

        List<String> list = new ArrayList<>();
        // A user with no role links gets an empty list, not null.
        if (CollectionUtils.isEmpty(userRoles)) {
            return list;
        }
        List<Long> ids = userRoles.stream().map(UserRole::getRoleId).collect(Collectors.toList());
        // All of the user's roles are loaded in one query by id.
        List<Role> roles = this.list(new LambdaQueryWrapper<Role>().in(Role::getId, ids));
        if (CollectionUtils.isEmpty(roles)) {
            return list;
        }
        // 获取编码
        return roles.stream().map(Role::getCode).collect(Collectors.toList());
    }


    /**
     * Removes every field of the hash instead of deleting the key itself; once its last field is
     * removed, Redis drops the hash.
     */
    private void deleteRedisHashKey(String key) {
        // 删除缓存
        HashOperations<String, Object, Object> hashOperations = stringRedisTemplate.opsForHash();
        Set<Object> sets = hashOperations.keys(key);
        // Skips the delete call when the key has no fields or does not exist.
        if (CollectionUtils.isNotEmpty(sets)) {
            hashOperations.delete(key, sets.toArray());
        }
    }

}
