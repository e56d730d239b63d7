package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.RoleMenu;

import org.apache.ibatis.annotations.Mapper;

/**
* @Description 角色菜单
*/
@Mapper
public interface RoleMenuMapper extends BaseMapper<RoleMenu> {

}
