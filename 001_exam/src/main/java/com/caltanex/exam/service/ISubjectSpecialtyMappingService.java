/*
 * Manages subject-to-specialty mapping rows, adding id lookup, paging, add, modify and removal by
 * an id string to IService CRUD.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.SubjectSpecialtyMapping;

public interface ISubjectSpecialtyMappingService extends IService<SubjectSpecialtyMapping> {
    SubjectSpecialtyMapping getSubjectSpecialtyMapping(Long id);

    /**
     * The page takes no filter arguments.
     */
    Page<SubjectSpecialtyMapping> getAllSubjectSpecialtyMapping(Page page);

    void add(SubjectSpecialtyMapping subjectSpecialtyMapping);

    int modify(SubjectSpecialtyMapping subjectSpecialtyMapping);

    void remove(String ids);
}
