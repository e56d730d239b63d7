package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExamInfo;

import org.apache.ibatis.annotations.Mapper;

/**
 * 考试信息 Mapper 接口
 */
@Mapper
public interface ExamInfoMapper extends BaseMapper<ExamInfo> {

}
