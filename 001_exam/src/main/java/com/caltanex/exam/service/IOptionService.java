package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.Option;

import java.util.List;

/**
 * <p>
 * 选项表 服务类
 * </p>
 *
 */
public interface IOptionService extends IService<Option> {

    /*
     * @Description: 批量添加，删除之前添加的
     * @Param [questionId, options]
     * @Return void
     */
    void removeAndAdd(Long questionId, List<Option> options);

    List<Option> getByQuId(Long questionId);

    List<Option> getRightAnswer(Long userAnswerId);

    /**
     * The name marks a physical delete, unlike the logical deletes elsewhere; its single Long
     * argument is named userAnswerId.
     */
    void physicalDeleteByQuId(Long userAnswerId);
}
