package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.ExerciseCatalogue;
import com.caltanex.exam.model.vo.exercise.ExerciseCatalogueDTO;
import com.caltanex.exam.model.vo.exercise.ExerciseCatalogueTreeListVO;

import java.util.List;

/**
 * <p>
 * 目录表 服务类
 * </p>
 *
 */
public interface IExerciseCatalogueService extends IService<ExerciseCatalogue> {

    /**
     * description: 根据id查询
     *
     * @param id id
     * @return com.caltanex.exam.model.entity.ExerciseCatalogue
     */
    ExerciseCatalogue getExerciseCatalogue(Long id);

    /**
     * description: 查询所有ExerciseCatalogue记录
     *
     *
     * @return java.util.List<com.caltanex.exam.model.vo.exercise.ExerciseCatalogueTreeListVO>
     */
    List<ExerciseCatalogueTreeListVO> getAllExerciseCatalogue();

    /**
     * description: 添加ExerciseCatalogue记录
     *
     * @param exerciseCatalogueTo exerciseCatalogueTo
     */
    void add(ExerciseCatalogueDTO exerciseCatalogueTo);

    /**
     * description: 根据id更新刚表记录
     *
     * @param exerciseCatalogueTo exerciseCatalogueTo
     */
    void update(ExerciseCatalogueDTO exerciseCatalogueTo);

    /**
     * description: 根据id删除一个或多个ExerciseCatalogue记录
     *
     * @param ids 多个时以逗号分隔
     */
    void remove(String ids);
}
