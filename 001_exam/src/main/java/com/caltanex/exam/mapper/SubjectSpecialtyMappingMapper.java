package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.Specialty;
import com.caltanex.exam.model.entity.SubjectSpecialtyMapping;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 课程所属专业 Mapper 接口
 */
@Mapper
public interface SubjectSpecialtyMappingMapper extends BaseMapper<SubjectSpecialtyMapping> {

    /**
     * 查询课程所属的专业列表
     * @param subjectId
     * @return
     */
    List<Specialty> selectSpecialtyList(Long subjectId);

}
