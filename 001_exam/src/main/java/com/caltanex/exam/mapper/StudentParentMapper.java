package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.StudentParent;

import org.apache.ibatis.annotations.Mapper;

/**
* @Description 学生-家长对应表
*/
@Mapper
public interface StudentParentMapper extends BaseMapper<StudentParent> {

}
