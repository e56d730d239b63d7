/*
 * Post data access, adding a lookup of the post codes held by a user.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.Post;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
* @Description 岗位表
*/
@Mapper
public interface PostMapper extends BaseMapper<Post> {

    /**
     * Returns the post codes for one user id; the list is empty when the user holds none.
     */
    List<String> getPostCodeListByUserId(@Param(value = "userId") Long userId);

}
