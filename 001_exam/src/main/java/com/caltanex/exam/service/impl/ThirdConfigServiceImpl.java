/*
 * CRUD over third-party integration settings through the inherited MyBatis-Plus mapper; the WeChat
 * MP service reads its app credentials from these rows by type.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.ThirdConfigMapper;
import com.caltanex.exam.model.entity.ThirdConfig;
import com.caltanex.exam.service.IThirdConfigService;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 第三方对接配置 服务实现类
 */
@Service
public class ThirdConfigServiceImpl extends ServiceImpl<ThirdConfigMapper, ThirdConfig> implements IThirdConfigService {

    @Override
    public ThirdConfig getThirdConfig(Long id) {
        return baseMapper.selectById(id);
    }

    @Override
    public Page<List<ThirdConfig>> getAllThirdConfig(Page page) {
        // A null wrapper means no filter, so the requested page slices all rows by its current and
        // size.
        return baseMapper.selectPage(page, null);
    }

    @Override
    public void add(ThirdConfig thirdConfig) {
        baseMapper.insert(thirdConfig);
    }

    @Override
    public int modify(ThirdConfig thirdConfig) {
        return baseMapper.updateById(thirdConfig);
    }

    @Override
    public void remove(String ids) {
        if (StringUtils.isNotBlank(ids)) {
            // "4,9" is split into "4" and "9" and both rows are deleted; blank or null input is
            // ignored rather than sent as an empty delete.
            baseMapper.deleteBatchIds(Arrays.asList(ids.split(",")));
        }
    }
}
