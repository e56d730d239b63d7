package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.School;

import org.apache.ibatis.annotations.Mapper;

/**
* @Description 院系表
*/
@Mapper
public interface SchoolMapper extends BaseMapper<School> {

    /**
     * 分页查询
     * @param page
     * @param userId
     * @return
     */
    IPage<School> pageQuery(Page page, Long userId);
}
