/*
 * Manages third-party configuration records with IService CRUD plus id lookup, paging, add, modify
 * and removal.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.ThirdConfig;

import java.util.List;

public interface IThirdConfigService extends IService<ThirdConfig> {
    ThirdConfig getThirdConfig(Long id);

    Page<List<ThirdConfig>> getAllThirdConfig(Page page);

    void add(ThirdConfig thirdConfig);

    int modify(ThirdConfig thirdConfig);

    void remove(String ids);
}
