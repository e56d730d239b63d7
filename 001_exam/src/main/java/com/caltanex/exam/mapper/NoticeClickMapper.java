package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.NoticeClick;

import org.apache.ibatis.annotations.Mapper;

/**
* @Description 查看人员表，只存储学生的
*/
@Mapper
public interface NoticeClickMapper extends BaseMapper<NoticeClick> {
	
}
