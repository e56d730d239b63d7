/*
 * Manages allowed upload file types: saving, updating, deleting, status changes, paging by name,
 * mapping a suffix to a type, and grouping by type.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.dto.UploadFileTypeChangeStatusDto;
import com.caltanex.exam.model.dto.UploadFileTypeDto;
import com.caltanex.exam.model.entity.UploadFileType;

import java.util.List;
import java.util.Map;

public interface IUploadFileTypeService extends IService<UploadFileType> {
    /**
     * Overloads IService's save(T) with a DTO argument, so which overload is called depends on the
     * argument type.
     */
    Boolean save(UploadFileTypeDto uploadFileTypeDto);

    Boolean update(UploadFileTypeDto uploadFileTypeDto);

    Boolean delete(Long id);

    IPage<UploadFileType> getPage(Page page, String name);

    /**
     * Maps a file suffix to its type string.
     */
    String getTypeBySuffix(String suffix);

    Boolean changeStatus(UploadFileTypeChangeStatusDto uploadFileTypeChangeStatusDto);

    /**
     * Returns the file types grouped under a String key.
     */
    Map<String, List<UploadFileType>> groupByType();
}
