/*
 * Serves knowledge point records by passing each call straight to the mapper: lookup by id, a
 * paged list of view objects, insert, update by id, batch delete from a comma-separated id string,
 * and a tree query.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.KnowledgePointsMapper;
import com.caltanex.exam.model.entity.KnowledgePoints;
import com.caltanex.exam.model.vo.kp.KnowledgePointsVO;
import com.caltanex.exam.service.IKnowledgePointsService;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 知识点表 服务实现类
 * </p>
 */
@Service
public class KnowledgePointsServiceImpl extends ServiceImpl<KnowledgePointsMapper, KnowledgePoints> implements IKnowledgePointsService {

    /**
     * Injected beside the baseMapper inherited from ServiceImpl; every method here uses this
     * field.
     */
    @Autowired
    KnowledgePointsMapper knowledgePointsMapper;

    @Override
    public KnowledgePoints getKnowledgePoints(Long id) {
        return knowledgePointsMapper.selectById(id);
    }

    @Override
    public Page<KnowledgePointsVO> getAllKnowledgePoints(Page page) {
        return knowledgePointsMapper.selectPageList(page, null);
    }

    @Override
    public void add(KnowledgePoints knowledgePoints) {
        knowledgePointsMapper.insert(knowledgePoints);
    }

    @Override
    public int modify(KnowledgePoints knowledgePoints) {
        // Returns the row count from updateById, so 0 means no row matched the entity's id.
        return knowledgePointsMapper.updateById(knowledgePoints);
    }

    @Override
    public void remove(String ids) {
        // Null or empty input deletes nothing. For "3,7" the split gives ["3","7"] and both go to
        // one batch delete; a trailing comma adds no element, as split drops trailing empty
        // strings.
        if (StringUtils.isNotEmpty(ids)) {
            String[] array = ids.split(",");
            if (!CollectionUtils.isEmpty(Arrays.asList(array))) {
                knowledgePointsMapper.deleteBatchIds(Arrays.asList(array));
            }
        }
    }

    @Override
    public Page<List<KnowledgePoints>> getSubjectKnowledgePointsTree() {
        return knowledgePointsMapper.selectKnowledgePointTree();
    }
}
