package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.SysParam;

import org.apache.ibatis.annotations.Mapper;

/**
 * 系统参数配置表 Mapper 接口
 */
@Mapper
public interface SysParamMapper extends BaseMapper<SysParam> {

}
