/*
 * Keeps the list of questions attached to an exercise as link rows, using MyBatis-Plus for reads,
 * paging, insert, update and comma-separated batch delete. removeAndAdd rebuilds the whole list
 * for one exercise. It first deletes that exercise's link rows, then loads each requested question
 * through IQuestionService and saves a link only if the question exists and is not a combination
 * question. Two lookups run the mapping in either direction, from exercise to question ids and
 * from question to exercise ids.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.mapper.ExerciseQuestionMapper;
import com.caltanex.exam.model.entity.ExerciseQuestion;
import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.service.IExerciseQuestionService;
import com.caltanex.exam.service.IQuestionService;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 试卷-试题服务层实现类
 *
 */
@Service
public class ExerciseQuestionServiceImpl extends ServiceImpl<ExerciseQuestionMapper, ExerciseQuestion> implements IExerciseQuestionService {
    /**
     * Used by the single-row, paged and delete methods; the other methods use the inherited
     * baseMapper of the same type.
     */
    @Autowired
    ExerciseQuestionMapper exerciseQuestionMapper;

    /**
     * Used only in removeAndAdd, to load each question before it is linked.
     */
    @Autowired
    private IQuestionService questionService;

    /**
     * 根据ID查询试卷-试题关联信息
     *
     * @param id 试卷-试题关联ID
     * @return 试卷-试题关联对象信息
     */
    @Override
    public ExerciseQuestion getExerciseQuestion(Long id) {
        return exerciseQuestionMapper.selectById(id);
    }

    /**
     * 查询试卷-试题关联列表
     *
     * @param page 分页参数
     * @return 试卷-试题关联列表
     */
    @Override
    public Page<List<ExerciseQuestion>> getAllExerciseQuestion(Page page) {
        // No wrapper is given, so all link rows are paged without filtering.
        return exerciseQuestionMapper.selectPage(page, null);
    }

    /**
     * 新增试卷-试题关联
     *
     * @param exerciseQuestion 试卷-试题关联信息
     */
    @Override
    public void add(ExerciseQuestion exerciseQuestion) {
        exerciseQuestionMapper.insert(exerciseQuestion);
    }

    /**
     * 修改试卷-试题关联信息
     *
     * @param exerciseQuestion 试卷-试题关联信息
     * @return 修改结果
     */
    @Override
    public int modify(ExerciseQuestion exerciseQuestion) {
        return exerciseQuestionMapper.updateById(exerciseQuestion);
    }

    /**
     * 删除试卷-试题关联信息
     *
     * @param ids 需要删除的试卷-试题关联ID
     */
    @Override
    public void remove(String ids) {

        // For "5,9" both ids are deleted in one batch call; input such as "," splits to a
        // zero-length array and nothing is deleted.
        if (StringUtils.isNotEmpty(ids)) {
            String[] array = ids.split(",");
            if (!CollectionUtils.isEmpty(Arrays.asList(array))) {
                exerciseQuestionMapper.deleteBatchIds(Arrays.asList(array));
            }
        }
    }

    /**
     * 在编辑试卷的时候，先把之前绑定的试题删除，再将本次的试题添加至本试卷中
     */
    @Override
    public void removeAndAdd(Long exerciseId, List<Long> questionList) {
        //1、先删除本试卷原有的试题关联
        LambdaQueryWrapper<ExerciseQuestion> qw = new LambdaQueryWrapper<ExerciseQuestion>();
        // All old links for this exercise are removed before the new ones are added, so the result
        // mirrors questionList; a null or empty list leaves the exercise with no questions.
        qw.eq(ExerciseQuestion::getExerciseId, exerciseId);
        this.baseMapper.delete(qw);

        //2、再添加题目列表至本试卷中(不存在的试题和组合题会报错)
        if (CollUtil.isNotEmpty(questionList)) {
            questionList.forEach(id -> {
                ExerciseQuestion db = new ExerciseQuestion();

                // An unknown id raises AppException and stops the loop, so ids after it in the
                // list are not saved.
                Question question = questionService.getById(id);
                if (null == question) {
                    throw new AppException("试题不存在");
                }
                // Combination questions are refused, and the message carries the question code so
                // the caller can tell which one failed.
                if (question.getIsCombination()) {
                    throw new AppException("不支持组合题:" + question.getCode());
                }

                db.setExerciseId(exerciseId);
                db.setQuestionId(id);
                // One insert per id, in list order; a repeated id gives repeated link rows.
                this.save(db);
            });
        }
    }

    @Override
    public List<Long> getQuestionIdByExerciseId(Long exerciseId) {
        // Returns the ids of the questions linked to the exercise, as the mapper query defines
        // them.
        return baseMapper.getQuestionIdByExerciseId(exerciseId);
    }

    @Override
    public List<Long> getExerciseIddByQuestionId(Long questionId) {
        // Reverse lookup of the exercise ids that contain the given question, passed straight from
        // the mapper.
        return baseMapper.getExerciseIddByQuestionId(questionId);
    }
}
