package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.UploadFileType;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 文件类型对照表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface UploadFileTypeMapper extends BaseMapper<UploadFileType> {

}
