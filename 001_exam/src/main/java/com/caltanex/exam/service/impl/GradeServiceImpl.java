/*
 * Provides CRUD for grades over GradeMapper, plus Excel import and export and a lookup of the
 * grades linked to an exam. Paging and export share the filter built by query, so with the same
 * name and remark they return the same rows in the same code order. Import turns each spreadsheet
 * row into a Grade and inserts it inside one transaction, so a failing row undoes the rows
 * inserted before it.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.bean.BeanUtil;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.mapper.GradeMapper;
import com.caltanex.exam.model.dto.GradeExcelDTO;
import com.caltanex.exam.model.entity.Grade;
import com.caltanex.exam.service.IGradeService;
import com.caltanex.exam.util.excel.ExcelUtils;

import jakarta.servlet.http.HttpServletResponse;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import lombok.SneakyThrows;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 年级 服务实现类
 */
@Service
public class GradeServiceImpl extends ServiceImpl<GradeMapper, Grade> implements IGradeService {

    @Override
    public Grade getGrade(Long id) {
        return baseMapper.selectById(id);
    }

    @Override
    public Page<List<Grade>> getAllGrade(Page pageParam, String name, String remark) {
        return baseMapper.selectPage(pageParam, query(name, remark));
    }

    @Override
    public void add(Grade entity) {
        baseMapper.insert(entity);
    }

    @Override
    public int modify(Grade entity) {
        return baseMapper.updateById(entity);
    }

    @Override
    public void remove(String ids) {
        if (StringUtils.isNotBlank(ids)) {
            // ids is a comma-separated string such as "3,7", which becomes the key list ["3","7"];
            // a blank string deletes nothing.
            baseMapper.deleteBatchIds(Arrays.asList(ids.split(",")));
        }
    }

    @Override
    @SneakyThrows
    @Transactional(rollbackFor = Exception.class)
    public void importGrade(MultipartFile file) {
        // requireNonNull throws when the upload has no original file name, before the extension
        // check can run.
        if (!ExcelUtils.isExcel(Objects.requireNonNull(file.getOriginalFilename()))) {
            throw new AppException("文件类型必须是xls或xlsx");
        }
        // @SneakyThrows lets checked read errors escape unchecked, and rollbackFor =
        // Exception.class rolls the inserts back on those errors as well.
        for (GradeExcelDTO dto : ExcelUtils.readMultipartFile(file, GradeExcelDTO.class)) {
            baseMapper.insert(BeanUtil.copyProperties(dto, Grade.class));
        }
    }

    @Override
    public void exportGrade(HttpServletResponse response, String name, String remark) {
        List<GradeExcelDTO> list = BeanUtil.copyToList(baseMapper.selectList(query(name, remark)), GradeExcelDTO.class);
        ExcelUtils.export(response, "年级信息", list, GradeExcelDTO.class);
    }

    @Override
    public Set<String> listGradeFromExam(Long id) {
        return baseMapper.listGradeFromExam(id);
    }

    @Override
    public void deleteAll() {
        baseMapper.deleteAll();
    }

    /**
     * Name and remark are partial matches and each is skipped when blank, so null for both selects
     * every grade, sorted by code ascending.
     */
    private LambdaQueryWrapper<Grade> query(String name, String remark) {
        return new LambdaQueryWrapper<Grade>()
                .like(StringUtils.isNotBlank(name), Grade::getName, name)
                .like(StringUtils.isNotBlank(remark), Grade::getRemark, remark)
                .orderByAsc(Grade::getCode);
    }
}
