/*
 * Keeps a table that maps file suffixes to type labels, using the generic MyBatis-Plus ServiceImpl
 * CRUD. Save and update both call validDto first, which rewrites the suffix so it starts with a
 * dot and rejects a suffix that another row already holds. New rows start disabled until
 * changeStatus enables them. getTypeBySuffix reads only enabled rows, and groupByType buckets
 * every row by its type label.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.mapper.UploadFileTypeMapper;
import com.caltanex.exam.model.dto.UploadFileTypeChangeStatusDto;
import com.caltanex.exam.model.dto.UploadFileTypeDto;
import com.caltanex.exam.model.entity.UploadFileType;
import com.caltanex.exam.service.IUploadFileTypeService;

import io.micrometer.common.util.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class UploadFileTypeServiceImpl extends ServiceImpl<UploadFileTypeMapper, UploadFileType> implements IUploadFileTypeService {
    @Override
    public Boolean save(UploadFileTypeDto dto) {
        // validDto runs before the copy because it rewrites the DTO's suffix in place, so the
        // entity gets the dot-prefixed form. A duplicate suffix throws AppException and nothing is
        // saved.
        this.validDto(dto);
        UploadFileType db = new UploadFileType();
        BeanUtil.copyProperties(dto,db);
        // New types are always stored disabled, so getTypeBySuffix ignores them until changeStatus
        // sets status true.
        db.setStatus(Boolean.FALSE);
        return this.save(db);
    }

    @Override
    public Boolean update(UploadFileTypeDto dto) {
        this.validDto(dto);
        UploadFileType db = new UploadFileType();
        BeanUtil.copyProperties(dto,db);
        return this.updateById(db);
    }

    @Override
    public IPage<UploadFileType> getPage(Page page, String type) {
        LambdaQueryWrapper<UploadFileType> qw = new LambdaQueryWrapper<>();
        // The type filter applies only when type is non-blank, so a null or blank type pages over
        // all rows.
        qw.eq(StringUtils.isNotBlank(type), UploadFileType::getType,type);
        return this.page(page,qw);
    }

    @Override
    public String getTypeBySuffix(String suffix) {
        // "pdf" and ".pdf" both become ".pdf". A null suffix throws NullPointerException here.
        if(!suffix.startsWith(".")){
            suffix = "." + suffix;
        }
        LambdaQueryWrapper<UploadFileType> qw = new LambdaQueryWrapper<>();
        qw.eq(UploadFileType::getSuffix,suffix);
        // 有且只有一个
        qw.eq(UploadFileType::getStatus,true);
        List<UploadFileType> list = this.list(qw);
        // If several enabled rows share the suffix, the first one returned wins. If none match,
        // the result is null.
        if(CollUtil.isNotEmpty(list)){
            return list.get(0).getType();
        }
        return null;
    }

    @Override
    public Boolean changeStatus(UploadFileTypeChangeStatusDto dto) {
        Boolean status = dto.getStatus();
        List<Long> ids = dto.getIds();
        // A missing status or an empty id list returns false without touching the database.
        if(null == status || CollUtil.isEmpty(ids)){
            return false;
        }
        LambdaUpdateWrapper<UploadFileType> qw = new LambdaUpdateWrapper<>();
        qw.in(UploadFileType::getId,ids);
        qw.set(UploadFileType::getStatus,status);
        return this.update(qw);
    }

    @Override
    public Boolean delete(Long id) {
        return this.removeById(id);
    }

    @Override
    public Map<String, List<UploadFileType>> groupByType() {
        List<UploadFileType> list = this.list();
        if(CollUtil.isEmpty(list)){
            // Returns null rather than an empty map when the table has no rows.
            return null;
        }
        // Collectors.groupingBy throws NullPointerException if any row has a null type.
        return list.stream().collect(Collectors.groupingBy(item -> item.getType()));
    }

    private void validDto(UploadFileTypeDto dto){
        Long id = dto.getId();
        if(!dto.getSuffix().startsWith(".")){
            dto.setSuffix("." + dto.getSuffix());
        }
        String suffix = dto.getSuffix();
        LambdaQueryWrapper<UploadFileType> qw = new LambdaQueryWrapper<>();
        qw.and(wq -> wq.eq(UploadFileType::getSuffix,suffix));
        // On update the row's own id is excluded, so keeping its current suffix is not a
        // duplicate. On save the id is null and every row is checked. Status is not part of the
        // check, so a disabled row still blocks the suffix.
        qw.ne(null != id,UploadFileType::getId,id);
        List<UploadFileType> list = this.list(qw);
        if(CollUtil.isNotEmpty(list)){
            throw new AppException("该后缀名【" + suffix + "】重复，请修改后提交");
        }
    }
}
