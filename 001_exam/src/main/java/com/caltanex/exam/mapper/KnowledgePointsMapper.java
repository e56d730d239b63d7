/*
 * Knowledge point data access, with a tree query and a keyword-filtered page of view objects.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.KnowledgePoints;
import com.caltanex.exam.model.vo.kp.KnowledgePointsVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * @Description 知识点
 */
@Mapper
public interface KnowledgePointsMapper extends BaseMapper<KnowledgePoints> {
    /**
     * Takes no Page argument, so no page bounds are passed in even though the result type is a
     * Page.
     */
    Page<List<KnowledgePoints>> selectKnowledgePointTree();

    /**
     * The Page carries the current page and size; the keyword is passed unannotated.
     */
    Page<KnowledgePointsVO> selectPageList(Page page, String keyword);
}
