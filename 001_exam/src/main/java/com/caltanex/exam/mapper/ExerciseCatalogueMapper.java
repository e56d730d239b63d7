/*
 * Extends the BaseMapper CRUD for exercise catalogue rows with one tree-list query filtered by
 * subject codes.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExerciseCatalogue;
import com.caltanex.exam.model.vo.exercise.ExerciseCatalogueTreeListVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 知识目录表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface ExerciseCatalogueMapper extends BaseMapper<ExerciseCatalogue> {

    List<ExerciseCatalogueTreeListVO> queryList(@Param("subjectCodes") List<String> subjectCodes);
}
