package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExamRepo;

/**
 * <p>
 * 用户与题库关联 Mapper 接口
 * </p>
 *
 */
public interface ExamRepoMapper extends BaseMapper<ExamRepo> {

}
