package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.QuestionType;

import java.util.List;

/**
 * <p>
 * 题型表 服务类
 * </p>
 *
 */
public interface IQuestionTypeService extends IService<QuestionType> {

    /**
     * description: 根据id查询
     *
     * @param id id
     * @return com.caltanex.exam.model.entity.QuestionType
     */
    QuestionType getQuestionType(Long id);

    /**
     * description: 查询所有QuestionType记录
     *
     * @param pageParam pageParam
     * @return com.baomidou.mybatisplus.extension.plugins.pagination.Page<java.util.List<com.caltanex.exam.model.entity.QuestionType>>
     */
    Page<List<QuestionType>> getAllQuestionType(Page pageParam);


    /**
     * description: 添加QuestionType记录
     *
     * @param entity entity
     */
    void add(QuestionType entity);

    /**
     * description: 根据id更新刚表记录
     *
     * @param entity entity
     */
    int modify(QuestionType entity);

    /**
     * description: 根据id逻辑删除一个或多个QuestionType记录
     *
     * @param ids 多个时以逗号分隔
     */
    void remove(String ids);

    /**
     * Returns a single QuestionType for a type string, while IQuestionService.getByType returns a
     * list of Question rows.
     */
    QuestionType getByType(String type);
}
