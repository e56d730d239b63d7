package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.Term;

import org.apache.ibatis.annotations.Mapper;

/**
 * 学期表 Mapper 接口
 */
@Mapper
public interface TermMapper extends BaseMapper<Term> {

}
