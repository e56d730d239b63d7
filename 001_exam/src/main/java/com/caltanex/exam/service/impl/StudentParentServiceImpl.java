/*
 * Plain CRUD over student-parent links through StudentParentMapper: read by id, a page of links,
 * insert, update by id and delete by a comma-separated id list.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.StudentParentMapper;
import com.caltanex.exam.model.entity.StudentParent;
import com.caltanex.exam.service.IStudentParentService;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 学生家长关系 服务实现类
 */
@Service
public class StudentParentServiceImpl extends ServiceImpl<StudentParentMapper, StudentParent> implements IStudentParentService {

    @Override
    public StudentParent getStudentParent(Long id) {
        return baseMapper.selectById(id);
    }

    @Override
    public List<StudentParent> getAllStudentParent(Page page) {
        // No filter is applied, and only the page's records are returned, so the total count that
        // the Page carries is lost to the caller.
        return baseMapper.selectPage(page, null).getRecords();
    }

    @Override
    public void add(StudentParent studentParent) {
        baseMapper.insert(studentParent);
    }

    @Override
    public int modify(StudentParent studentParent) {
        return baseMapper.updateById(studentParent);
    }

    @Override
    public void remove(String ids) {
        if (StringUtils.isNotBlank(ids)) {
            // Blank ids deletes nothing; "1,2" deletes the rows with ids 1 and 2.
            baseMapper.deleteBatchIds(Arrays.asList(ids.split(",")));
        }
    }
}
