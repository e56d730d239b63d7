/*
 * Manages system parameters with IService CRUD plus id lookup, paging, add, modify and removal.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.SysParam;

/**
 * <p>
 * 参数管理表 服务类
 * </p>
 */
public interface ISysParamService extends IService<SysParam> {
    SysParam getSysParam(Long id);

    Page<SysParam> getAllSysParam(Page page);

    void add(SysParam sysParam);

    int modify(SysParam sysParam);

    void remove(String ids);

    /**
     * Fetches one SysParam by its type string instead of by id.
     */
    SysParam getByType(String type);

}
