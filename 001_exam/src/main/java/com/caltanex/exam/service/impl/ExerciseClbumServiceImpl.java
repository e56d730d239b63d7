/*
 * Stores the links between an exercise and the classes (clbum ids) it is assigned to, through
 * MyBatis-Plus. Most methods pass straight to the mapper: single-row reads, paged listing, insert,
 * update and a comma-separated batch delete. removeAndAdd replaces all links for one exercise by
 * deleting them by exercise id and then saving one row per class id. Some methods call the
 * autowired field and others the inherited baseMapper, and both hold the same mapper type.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.ExerciseClbumMapper;
import com.caltanex.exam.model.entity.ExerciseClbum;
import com.caltanex.exam.service.IExerciseClbumService;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 试卷分组服务层实现类
 *
 */
@Service
public class ExerciseClbumServiceImpl extends ServiceImpl<ExerciseClbumMapper, ExerciseClbum> implements IExerciseClbumService {
    /**
     * Used by the single-row, paged and delete methods; removeAndAdd and the two count/lookup
     * methods go through the inherited baseMapper instead.
     */
    @Autowired
    ExerciseClbumMapper exerciseClbumMapper;

    /**
     * 根据ID查询试卷分组信息
     *
     * @param id 试卷分组ID
     * @return 试卷分组对象信息
     */
    @Override
    public ExerciseClbum getExerciseClbum(Long id) {
        // selectById returns null when no row has this id.
        return exerciseClbumMapper.selectById(id);
    }

    /**
     * 查询试卷分组列表
     *
     * @param page 分页参数
     * @return 试卷分组列表
     */
    @Override
    public Page<List<ExerciseClbum>> getAllExerciseClbum(Page page) {
        // A null wrapper adds no condition, so every row is paged using the current page and size
        // carried in page.
        return exerciseClbumMapper.selectPage(page, null);
    }

    /**
     * 新增试卷分组
     *
     * @param exerciseClbum 试卷分组信息
     */
    @Override
    public void add(ExerciseClbum exerciseClbum) {
        exerciseClbumMapper.insert(exerciseClbum);
    }

    /**
     * 修改试卷分组信息
     *
     * @param exerciseClbum 试卷分组信息
     * @return 修改结果
     */
    @Override
    public int modify(ExerciseClbum exerciseClbum) {
        // Returns the number of rows updated, 0 when no row matches the entity's id.
        return exerciseClbumMapper.updateById(exerciseClbum);
    }

    /**
     * 删除试卷分组信息
     *
     * @param ids 需要删除的试卷分组ID
     */
    @Override
    public void remove(String ids) {

        // A null or empty string skips deletion. For "3,7" the split gives ["3","7"], and both ids
        // go to one batch delete as strings. For "," split drops the trailing empty strings and
        // returns a zero-length array, which the isEmpty check then skips.
        if (StringUtils.isNotEmpty(ids)) {
            String[] array = ids.split(",");
            if (!CollectionUtils.isEmpty(Arrays.asList(array))) {
                exerciseClbumMapper.deleteBatchIds(Arrays.asList(array));
            }
        }
    }

    /**
     * 在编辑试卷的时候，先清空该试卷原有的班级关联，再按本次的班级列表重新添加
     *
     * @param exerciseId 试卷ID
     * @param clbumIds   关联的班级id列表
     */
    @Override
    public void removeAndAdd(Long exerciseId, List<Long> clbumIds) {
        // Deleting every row for exerciseId first makes the stored set equal exactly clbumIds; a
        // null or empty list therefore leaves the exercise with no classes.
        LambdaQueryWrapper<ExerciseClbum> qw = new LambdaQueryWrapper<>();
        qw.eq(ExerciseClbum::getExerciseId, exerciseId);
        baseMapper.delete(qw);

        if (CollUtil.isNotEmpty(clbumIds)) {
            clbumIds.forEach(clbumId -> {
                ExerciseClbum exerciseClbum = new ExerciseClbum();
                exerciseClbum.setExerciseId(exerciseId);
                exerciseClbum.setClbumId(clbumId);
                // Each id is saved with its own insert, so a class id repeated in clbumIds
                // produces repeated rows.
                this.save(exerciseClbum);
            });
        }
    }

    /**
     * 根据试卷ID查询关联的班级ID
     *
     * @param exerciseId 试卷ID
     * @return 班级ID列表
     */
    @Override
    public List<Long> getByExerciseId(Long exerciseId) {
        return baseMapper.getByExerciseId(exerciseId);
    }

    /**
     * 查询试卷关联班级的考生总数
     */
    @Override
    public Integer getTotalExerciseStudentCount(Long exerciseId) {
        return baseMapper.getTotalExerciseStudentCount(exerciseId);
    }
}
