package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.OptLog;

import org.apache.ibatis.annotations.Mapper;

/**
* @Description 操作日志表
*/
@Mapper
public interface OptLogMapper extends BaseMapper<OptLog> {
	
}
