/*
 * Manages subjects on top of IService CRUD, with separate listings for students and teachers,
 * lookup by subject code, and updates to a subject's question bank count and paper total.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.dto.SubjectExerciseNumberDto;
import com.caltanex.exam.model.dto.SubjectUpdatePaperCountDTO;
import com.caltanex.exam.model.entity.Subject;
import com.caltanex.exam.model.vo.subject.SubjectForTeacherVO;
import com.caltanex.exam.model.vo.subject.SubjectVO;

import java.util.List;

public interface ISubjectService extends IService<Subject> {
    Subject getSubject(Long id);

    /**
     * Filters by name, code, status and term, and returns SubjectVO pages rather than entities.
     */
    Page<SubjectVO> getAllSubject(Page page, String name, String code,Boolean status,Long termId);

    void add(Subject subject);

    int modify(Subject subject);

    void remove(String ids);

    /**
     * 学生查询科目列表
     */
    List<Subject> listForStudent();

    /**
     * 根据科目编号查询科目
     */
    Subject getByCode(String code);

    /**
     * 教师查询科目列表
     */
    List<SubjectForTeacherVO> listForTeacher(String name, String code);

    /**
     * 修改科目题库数量
     */
    void updateExerciseNumber(SubjectExerciseNumberDto subjectExerciseNumberDto);

    /**
     * 修改科目一密一卷总量
     */
    void updatePaperCount(SubjectUpdatePaperCountDTO subjectUpdatePaperCountDTO);
}
