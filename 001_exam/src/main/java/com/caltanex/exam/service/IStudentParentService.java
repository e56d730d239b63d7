/*
 * Manages student-parent relation records with IService CRUD plus id lookup, listing, add, modify
 * and removal by an id string.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.StudentParent;

import java.util.List;

/**
 * <p>
 * 学生家长关系表 服务类
 * </p>
 */
public interface IStudentParentService extends IService<StudentParent> {
    StudentParent getStudentParent(Long id);

    /**
     * Takes a Page but returns a plain List, so callers get no page totals back.
     */
    List<StudentParent> getAllStudentParent(Page page);

    void add(StudentParent studentParent);

    int modify(StudentParent studentParent);

    void remove(String ids);
}
