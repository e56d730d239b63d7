package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ThirdConfig;

import org.apache.ibatis.annotations.Mapper;

/**
 * 第三方对接配置表 Mapper 接口
 */
@Mapper
public interface ThirdConfigMapper extends BaseMapper<ThirdConfig> {

}
