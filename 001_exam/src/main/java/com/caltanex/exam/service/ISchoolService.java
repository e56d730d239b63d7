/*
 * Manages school records: MyBatis-Plus IService supplies generic CRUD, and this interface adds a
 * lookup by id, region-filtered paging, add, an int-returning modify, and removal by an id string.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.School;

public interface ISchoolService extends IService<School> {
    School getSchool(Long id);

    IPage<School> getAllSchool(Page page, Long regionId);

    void add(School school);

    int modify(School school);

    void remove(String ids);
}
