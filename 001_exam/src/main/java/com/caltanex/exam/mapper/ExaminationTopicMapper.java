package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExaminationTopic;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 选题表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface ExaminationTopicMapper extends BaseMapper<ExaminationTopic> {

}
