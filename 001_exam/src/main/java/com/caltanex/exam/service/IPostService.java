package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.Post;

import java.util.List;

/**
 * <p>
 * 岗位信息表 服务类
 * </p>
 *
 */
public interface IPostService extends IService<Post> {

    /**
     * description: 根据id查询
     *
     * @param id id
     * @return com.caltanex.exam.model.entity.Post
     */
    Post getPost(Long id);

    /**
     * description: 查询所有Post记录
     *
     * @param pageParam pageParam
     * @return com.baomidou.mybatisplus.extension.plugins.pagination.Page<java.util.List<com.caltanex.exam.model.entity.Post>>
     */
    Page<List<Post>> getAllPost(Page pageParam);


    /**
     * description: 添加Post记录
     *
     * @param entity entity
     */
    void add(Post entity);

    /**
     * description: 根据id更新刚表记录
     *
     * @param entity entity
     */
    int modify(Post entity);

    /**
     * description: 根据id逻辑删除一个或多个Post记录
     *
     * @param ids 多个时以逗号分隔
     */
    void remove(String ids);

    /**
     * Returns codes as Strings, and the list return lets one user map to several codes.
     */
    List<String> getPostCodeListByUserId(Long userId);
}
