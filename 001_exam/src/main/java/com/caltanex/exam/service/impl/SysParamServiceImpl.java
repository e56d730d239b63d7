/*
 * CRUD over system parameters through the inherited MyBatis-Plus mapper, plus a lookup by type
 * that other services use to read configured values.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.SysParamMapper;
import com.caltanex.exam.model.entity.SysParam;
import com.caltanex.exam.service.ISysParamService;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 参数管理 服务实现类
 */
@Service
public class SysParamServiceImpl extends ServiceImpl<SysParamMapper, SysParam> implements ISysParamService {

    @Override
    public SysParam getSysParam(Long id) {
        return baseMapper.selectById(id);
    }

    @Override
    public Page<SysParam> getAllSysParam(Page page) {
        // A null wrapper applies no filter, so the page slices all rows by its own current and
        // size settings.
        return baseMapper.selectPage(page, null);
    }

    @Override
    public void add(SysParam sysParam) {
        baseMapper.insert(sysParam);
    }

    @Override
    public int modify(SysParam sysParam) {
        return baseMapper.updateById(sysParam);
    }

    @Override
    public void remove(String ids) {
        if (StringUtils.isNotBlank(ids)) {
            // "3,7" becomes the strings "3" and "7" and deletes those two rows; blank or null ids
            // delete nothing.
            baseMapper.deleteBatchIds(Arrays.asList(ids.split(",")));
        }
    }

    @Override
    public SysParam getByType(String type) {
        // The appended "limit 1" stops selectOne from failing when several rows share a type; with
        // no order clause, which row wins is not fixed. Returns null when none matches.
        return baseMapper.selectOne(new LambdaQueryWrapper<SysParam>().eq(SysParam::getType, type).last("limit 1"));
    }
}
