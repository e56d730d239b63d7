/*
 * Declares the service for student answer records on ExerciseRecord, extending IService so the
 * generic MyBatis-Plus calls come with it. Its methods take ExerciseRecordDto or ids, return
 * ExerciseRecord entities, paged per-student view objects, counts and maps, and the paged ones
 * fill the Page the caller passes in.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.dto.exercise.ExerciseRecordDto;
import com.caltanex.exam.model.entity.ExerciseRecord;
import com.caltanex.exam.model.vo.exercise.ExerciseRecordStudentPageVO;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 学生答题记录表 服务类
 * </p>
 *
 */
public interface IExerciseRecordService extends IService<ExerciseRecord> {
    ExerciseRecord addRecord(ExerciseRecordDto recordDto);

    void repeatExercise(List<ExerciseRecordDto> recordDtoList);

    String repeatExerciseCache(Long exerciseId, HashMap<String, String> answerProcess);

    ExerciseRecord detail(Long exerciseId);

    /**
     * Overload of detail: this form takes an id together with a user id, while the one above takes
     * only an exercise id.
     */
    ExerciseRecord detail(Long id, Long userId);
    /**
     * @description: 获取小题总数，正确数，已做数
     *
     * @param page 分页参数
     * @param exerciseId 考试id
     * @param studentName 学生姓名
     */
    Page<ExerciseRecordStudentPageVO> getExerciseRecordStudentPage(Page page, Long exerciseId, String studentName);

    Page<ExerciseRecordStudentPageVO> getAllRecordGroupByStudent(Page pageParam, String className, Long clbumId, String subjectCode);

    Long getTotalCount();

    Long todayRecords();

    /**
     * Named WeekOnWeek with a capital letter, unlike weekOnWeek in the exercise service, and it
     * takes a type string; both return string-keyed maps.
     */
    HashMap<String, Object> WeekOnWeek(String type);

    Long studentRecordCount();
}
