/*
 * Extends the BaseMapper CRUD for mock-paper catalogue rows with one tree-list query filtered by
 * subject codes and examination name.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExaminationCatalogue;
import com.caltanex.exam.model.vo.ExaminationCatalogueTreeListVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 模卷目录表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface ExaminationCatalogueMapper extends BaseMapper<ExaminationCatalogue> {

    List<ExaminationCatalogueTreeListVO> queryList(@Param("subjectCodes") List<String> subjectCodes,
                                                   @Param("examinationName") String examinationName);
}
