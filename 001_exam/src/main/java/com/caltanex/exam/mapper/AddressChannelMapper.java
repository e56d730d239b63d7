package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.AddressChannel;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 通道表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface AddressChannelMapper extends BaseMapper<AddressChannel> {

}
