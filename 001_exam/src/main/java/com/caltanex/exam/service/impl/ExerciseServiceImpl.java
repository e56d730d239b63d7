/*
 * Manages exercises and their links to questions and classes on top of the MyBatis-Plus exercise
 * mapper. Teacher operations read and write an exercise together with its question and class links
 * through the two link services, and the add and modify writes run in one transaction. Student
 * views get their class id from SecurityUtil. The statistics methods count exercises by creation
 * time, using whole-day "yyyy-MM-dd" bounds that getCountByStartBetweenEnd widens to 00:00:00
 * through 23:59:59.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.mapper.ExerciseMapper;
import com.caltanex.exam.model.dto.exercise.ExerciseDTO;
import com.caltanex.exam.model.entity.Exercise;
import com.caltanex.exam.model.entity.ExerciseClbum;
import com.caltanex.exam.model.entity.ExerciseQuestion;
import com.caltanex.exam.model.form.exercise.ExerciseForm;
import com.caltanex.exam.model.vo.exercise.ExerciseByStudentPageVO;
import com.caltanex.exam.model.vo.exercise.ExerciseForStudentVO;
import com.caltanex.exam.model.vo.exercise.ExerciseVO;
import com.caltanex.exam.service.IExerciseClbumService;
import com.caltanex.exam.service.IExerciseQuestionService;
import com.caltanex.exam.service.IExerciseService;
import com.caltanex.exam.util.SecurityUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 练习主表
 */
@Service
public class ExerciseServiceImpl extends ServiceImpl<ExerciseMapper, Exercise> implements IExerciseService {

    /**
     * Holds the exercise-to-question links; questionIds and both write paths read or replace them.
     */
    @Autowired
    private IExerciseQuestionService exerciseQuestionService;

    /**
     * Holds the exercise-to-class links; detail reads them and add and modify replace them.
     */
    @Autowired
    private IExerciseClbumService exerciseClbumService;

    @Override
    public ExerciseVO detail(Long id) {
        Exercise exercise = getById(id);
        if (null == exercise) {
            throw new AppException("练习不存在");
        }
        ExerciseVO vo = new ExerciseVO();
        BeanUtils.copyProperties(exercise, vo);
        vo.setQuestionIds(questionIds(id));
        // The count is the size of the link list, so if the same question is linked twice it is
        // counted twice.
        vo.setQuestionCount(vo.getQuestionIds().size());
        vo.setClbumIds(exerciseClbumService.list(new LambdaQueryWrapper<ExerciseClbum>().eq(ExerciseClbum::getExerciseId, id))
                .stream().map(ExerciseClbum::getClbumId).collect(Collectors.toList()));
        return vo;
    }

    @Override
    public Page<ExerciseVO> getPage(Page pageParam, ExerciseForm exerciseForm) {
        return baseMapper.getPage(pageParam, exerciseForm);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(ExerciseDTO exerciseTo) {
        Exercise exercise = new Exercise();
        // The id is skipped so the database assigns a new one. save fills it into the entity, and
        // the link writes below need that id.
        BeanUtils.copyProperties(exerciseTo, exercise, "id");
        save(exercise);
        exerciseQuestionService.removeAndAdd(exercise.getId(), exerciseTo.getQuestionIds());
        exerciseClbumService.removeAndAdd(exercise.getId(), exerciseTo.getClbumIds());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int modify(ExerciseDTO exerciseTo) {
        Exercise exercise = getById(exerciseTo.getId());
        if (null == exercise) {
            throw new AppException("练习不存在");
        }
        // Every matching property is copied, including the id and any null values from the DTO.
        BeanUtils.copyProperties(exerciseTo, exercise);
        int count = baseMapper.updateById(exercise);
        // a null list keeps the links as they are
        if (null != exerciseTo.getQuestionIds()) {
            exerciseQuestionService.removeAndAdd(exercise.getId(), exerciseTo.getQuestionIds());
        }
        if (null != exerciseTo.getClbumIds()) {
            exerciseClbumService.removeAndAdd(exercise.getId(), exerciseTo.getClbumIds());
        }
        return count;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void remove(String ids) {
        // A string such as "3,7" becomes the ids "3" and "7". Only exercise rows are removed here.
        removeByIds(Arrays.asList(ids.split(",")));
    }

    @Override
    public Page<ExerciseByStudentPageVO> getExerciseByStudent(Page pageParam, String examId, Long userId, String studentName) {
        // the mapper filters by name key, user and subject code; examId is passed as the subject code
        return baseMapper.getExerciseByStudent(pageParam, studentName, userId, examId);
    }

    @Override
    public Page<ExerciseForStudentVO> getPage4Student(Page pageParam, ExerciseForm exerciseForm) {
        // The caller's class id comes from the security context, not from the form.
        return baseMapper.getPage4Student(pageParam, exerciseForm, SecurityUtil.getClbumId());
    }

    @Override
    public ExerciseForStudentVO getDetail4Student(Long id) {
        Exercise exercise = getById(id);
        if (null == exercise) {
            throw new AppException("练习不存在");
        }
        ExerciseForStudentVO vo = new ExerciseForStudentVO();
        BeanUtils.copyProperties(exercise, vo);
        // Only the number of linked questions is exposed to students, not their ids.
        vo.setQuestionCount(questionIds(id).size());
        return vo;
    }

    /**
     * Called with (exerciseId, questionId): returns the question ids of the exercise, and throws
     * when the question is not one of them.
     */
    @Override
    public List<Long> checkQuestionExist(Long exerciseId, Long questionId) {
        // The whole id list is loaded once and returned, so the caller can reuse it after the
        // membership check.
        List<Long> ids = questionIds(exerciseId);
        if (!ids.contains(questionId)) {
            throw new AppException("该试题不属于本练习");
        }
        return ids;
    }

    @Override
    public HashMap<String, Object> weekOnWeek() {
        HashMap<String, Object> map = new HashMap<>();
        DateTime now = DateUtil.date();
        // Each offset date is moved to the start of its week, which gives two full calendar weeks
        // before the current one.
        Date lastWeekStart = DateUtil.beginOfWeek(DateUtil.offsetWeek(now, -1));
        Date lastLastWeekStart = DateUtil.beginOfWeek(DateUtil.offsetWeek(now, -2));
        long countLast = getCountByStartBetweenEnd(DateUtil.formatDate(lastWeekStart), DateUtil.formatDate(DateUtil.endOfWeek(lastWeekStart)));
        long countLastLst = getCountByStartBetweenEnd(DateUtil.formatDate(lastLastWeekStart), DateUtil.formatDate(DateUtil.endOfWeek(lastLastWeekStart)));
        // same ratio as the exercise-record week on week: (last - the week before) / last, "0" when either is 0
        BigDecimal bdResult = new BigDecimal(0);
        if (0 != countLastLst && 0 != countLast) {
            // For example, 20 last week and 15 the week before give (20 - 15) / 20 = 0.25, rounded
            // half up to two places. If either count is 0, the ratio stays "0".
            bdResult = new BigDecimal(countLast - countLastLst).divide(new BigDecimal(countLast), 2, RoundingMode.HALF_UP);
        }
        // The window covers today and the six days before it, which is seven days ending now and
        // is separate from the calendar weeks above.
        map.put("weekCount", getCountByStartBetweenEnd(DateUtil.formatDate(DateUtil.offsetDay(now, -6)), DateUtil.formatDate(now)));
        map.put("weekOnWeek", bdResult.toString());
        return map;
    }

    @Override
    public Long getCountByStartBetweenEnd(String startDate, String endDate) {
        // Both bounds are inclusive, and the dates are compared as strings with fixed times
        // appended.
        return count(new LambdaQueryWrapper<Exercise>().ge(Exercise::getCreateTime, startDate + " 00:00:00")
                .le(Exercise::getCreateTime, endDate + " 23:59:59"));
    }

    /**
     * The most exercises one subject got on the date ("yyyy-MM-dd"), null when there are none.
     */
    @Override
    public Integer maxExerciseNumber(String date) {
        // Only the subject code column is fetched. Codes go through String.valueOf, so rows with a
        // null code are grouped together under "null".
        Map<String, Long> bySubject = list(new LambdaQueryWrapper<Exercise>().select(Exercise::getSubjectCode)
                .ge(Exercise::getCreateTime, date + " 00:00:00").le(Exercise::getCreateTime, date + " 23:59:59"))
                .stream().collect(Collectors.groupingBy(e -> String.valueOf(e.getSubjectCode()), Collectors.counting()));
        // For example, subjects A, A and B give counts 2 and 1, so the result is 2. If no rows
        // match, the map is empty and null is returned.
        return bySubject.values().stream().max(Long::compare).map(Long::intValue).orElse(null);
    }

    /**
     * Returns the linked question ids in the order the link service lists them, or an empty list
     * when there are none.
     */
    private List<Long> questionIds(Long exerciseId) {
        return exerciseQuestionService.list(new LambdaQueryWrapper<ExerciseQuestion>().eq(ExerciseQuestion::getExerciseId, exerciseId))
                .stream().map(ExerciseQuestion::getQuestionId).collect(Collectors.toList());
    }
}
