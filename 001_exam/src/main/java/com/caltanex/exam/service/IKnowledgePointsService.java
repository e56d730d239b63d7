package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.KnowledgePoints;
import com.caltanex.exam.model.vo.kp.KnowledgePointsVO;

import java.util.List;

/**
 * <p>
 * 知识点表 服务类
 * </p>
 *
 */
public interface IKnowledgePointsService extends IService<KnowledgePoints> {

    /**
     * description: 根据id查询
     *
     * @param id id
     * @return com.caltanex.exam.model.entity.KnowledgePoints
     */
    KnowledgePoints getKnowledgePoints(Long id);

    /**
     * description: 查询所有KnowledgePoints记录
     *
     * @param pageParam pageParam
     * @return com.baomidou.mybatisplus.extension.plugins.pagination.Page<com.caltanex.exam.model.vo.kp.KnowledgePointsVO>
     */
    Page<KnowledgePointsVO> getAllKnowledgePoints(Page pageParam);


    /**
     * description: 添加KnowledgePoints记录
     *
     * @param entity entity
     */
    void add(KnowledgePoints entity);

    /**
     * description: 根据id更新刚表记录
     *
     * @param entity entity
     */
    int modify(KnowledgePoints entity);

    /**
     * description: 根据id逻辑删除一个或多个KnowledgePoints记录
     *
     * @param ids 多个时以逗号分隔
     */
    void remove(String ids);

    /**
     * Takes no Page argument yet returns a Page of lists, so the caller cannot choose the page or
     * its size.
     */
    Page<List<KnowledgePoints>> getSubjectKnowledgePointsTree();
}
