/*
 * Gives generic CRUD for user-post rows, plus a lookup by post name.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.UserPost;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户岗位表 Mapper 接口
 *
 */
@Mapper
public interface UserPostMapper extends BaseMapper<UserPost> {

    /**
     * Narrows the post-name lookup to one school id. The list that comes back is empty when
     * nothing matches.
     */
    List<UserPost> getListByPostName(String postName,
                                     Long schoolId);
}
