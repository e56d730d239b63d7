/*
 * Manages terms with IService CRUD plus id lookup, paging filtered by name and code, add, modify
 * and removal.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.Term;

import java.util.List;

public interface ITermService extends IService<Term> {
    Term getTerm(Long id);

    Page<List<Term>> getAllTerm(Page page, String name,String code);

    void add(Term term);

    int modify(Term term);

    void remove(String ids);
}
