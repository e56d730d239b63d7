/*
 * Provides simple create, read, update and delete for posts. getAllPost asks the role service for
 * the caller's role codes and hides the post coded "expert" from anyone without the super-admin
 * code. remove batch-deletes by a comma-separated id string and does nothing when that string is
 * null or empty.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.constant.RoleEnum;
import com.caltanex.exam.mapper.PostMapper;
import com.caltanex.exam.model.entity.Post;
import com.caltanex.exam.service.IPostService;
import com.caltanex.exam.service.IRoleService;

import jakarta.annotation.Resource;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 岗位服务实现类
 */
@Service
public class PostServiceImpl extends ServiceImpl<PostMapper, Post> implements IPostService {

	@Autowired
	PostMapper postMapper;

	@Resource
	private IRoleService roleService;

	@Override
	public Post getPost(Long id) {
		return postMapper.selectById(id);
	}

	@Override
	public Page<List<Post>> getAllPost(Page page) {
		List<String> roles = roleService.getCurrentRoles();
		LambdaQueryWrapper<Post> qw = new LambdaQueryWrapper<>();
		// A super admin sees all posts, and everyone else gets a notIn filter on the post code.
		if(!roles.contains(RoleEnum.SUPER_ADMIN.getCode())){
			qw.notIn(Post::getPostCode, "expert");
		}
		return postMapper.selectPage(page,qw);
	}

	@Override
	public void add(Post post) {
		postMapper.insert(post);
	}

	@Override
	public int modify(Post post) {
		return postMapper.updateById(post);
	}

	@Override
	public void remove(String ids) {
		if(StringUtils.isNotEmpty(ids)){
			// "4,9" becomes ["4","9"], which is handed to the batch delete unparsed.
			String[] array = ids.split(",");
			if(!CollectionUtils.isEmpty(Arrays.asList(array))){
				postMapper.deleteBatchIds(Arrays.asList(array));
			}
		}
	}

	@Override
	public List<String> getPostCodeListByUserId(Long userId) {
		// The post codes come from the mapper's own query by user id.
		return this.baseMapper.getPostCodeListByUserId(userId);
	}
}
