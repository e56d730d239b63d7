/*
 * Adds knowledge-point tree and question-type queries to the BaseMapper CRUD for catalogue rows.
 * The paged methods take a MyBatis-Plus Page first, so the pagination plugin can add the limit and
 * total count.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.Catalogue;
import com.caltanex.exam.model.vo.kp.KnowledgePointsTreeDetailVO;
import com.caltanex.exam.model.vo.kp.KwQuTypeDetailVO;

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
public interface CatalogueMapper extends BaseMapper<Catalogue> {

    Page<KnowledgePointsTreeDetailVO> getTreeKpDetails(Page page,
                                               Long schoolId,
                                               String subjectCode, String kpName);

    Page<KwQuTypeDetailVO> getDataTreePageByQuType(Page page, Long schoolId, String subjectCode, String kpId);

    /**
     * Returns a plain List although it takes a Page, so the caller gets only the rows; any total
     * count ends up on the Page argument.
     */
    List<String> getQuTypePageByQuType(Page page, Long schoolId, String subjectCode, String kpId);

    String getAllPathName(@Param("path") String path);
}
