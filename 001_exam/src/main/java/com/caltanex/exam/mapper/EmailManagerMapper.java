package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.EmailManager;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 邮件控制器表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface EmailManagerMapper extends BaseMapper<EmailManager> {

}
