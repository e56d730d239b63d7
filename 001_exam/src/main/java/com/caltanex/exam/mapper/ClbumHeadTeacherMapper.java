/*
 * Adds to the BaseMapper CRUD a lookup of the classes linked to a staff id and a bulk delete keyed
 * by sync source.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ClbumHeadTeacher;
import com.caltanex.exam.model.vo.ClbumSimpleVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClbumHeadTeacherMapper extends BaseMapper<ClbumHeadTeacher> {

    /**
     * 查询班主任下的班级
     */
    List<ClbumSimpleVO> getHeadTeacherClbum(@Param("staffId")Long staffId);

    /**
     * Returns void, so callers cannot learn how many rows matched the given syncSource.
     */
    public void physicalDeleteBySyncSource(@Param("syncSource") Integer syncSource);
}
