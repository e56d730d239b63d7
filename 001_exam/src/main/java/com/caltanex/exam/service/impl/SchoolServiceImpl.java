/*
 * Plain CRUD service for schools over SchoolMapper: it reads by id, pages schools through the
 * mapper's own region query, inserts, updates by id and deletes by a comma-separated id list.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.SchoolMapper;
import com.caltanex.exam.model.entity.School;
import com.caltanex.exam.service.ISchoolService;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 学校 服务实现类
 */
@Service
public class SchoolServiceImpl extends ServiceImpl<SchoolMapper, School> implements ISchoolService {

    @Override
    public School getSchool(Long id) {
        return baseMapper.selectById(id);
    }

    @Override
    public IPage<School> getAllSchool(Page page, Long regionId) {
        // The region filter lives in the mapper's pageQuery, not in a wrapper built here.
        return baseMapper.pageQuery(page, regionId);
    }

    @Override
    public void add(School school) {
        baseMapper.insert(school);
    }

    @Override
    public int modify(School school) {
        return baseMapper.updateById(school);
    }

    @Override
    public void remove(String ids) {
        if (StringUtils.isNotBlank(ids)) {
            // A blank ids string is skipped; otherwise "4,9" deletes the rows with ids 4 and 9.
            baseMapper.deleteBatchIds(Arrays.asList(ids.split(",")));
        }
    }
}
