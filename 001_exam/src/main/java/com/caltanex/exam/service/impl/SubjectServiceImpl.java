/*
 * Manages subjects: CRUD, a paged list enriched with each subject's linked specialties, enabled
 * subjects for students, a teacher's own subjects, and bulk updates of exercise numbers and paper
 * counts by subject code. The paged list fetches the subject page first, then for each subject
 * reads its rows in the subject-specialty mapping table and loads those specialties by id.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.bean.BeanUtil;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.SpecialtyMapper;
import com.caltanex.exam.mapper.SubjectMapper;
import com.caltanex.exam.mapper.SubjectSpecialtyMappingMapper;
import com.caltanex.exam.model.dto.SubjectExerciseNumberDto;
import com.caltanex.exam.model.dto.SubjectUpdatePaperCountDTO;
import com.caltanex.exam.model.entity.Subject;
import com.caltanex.exam.model.entity.SubjectSpecialtyMapping;
import com.caltanex.exam.model.vo.subject.SubjectForTeacherVO;
import com.caltanex.exam.model.vo.subject.SubjectVO;
import com.caltanex.exam.service.ISubjectService;
import com.caltanex.exam.util.SecurityUtil;

import jakarta.annotation.Resource;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 科目 服务实现类
 */
@Service
public class SubjectServiceImpl extends ServiceImpl<SubjectMapper, Subject> implements ISubjectService {

    @Resource
    private SubjectSpecialtyMappingMapper subjectSpecialtyMappingMapper;

    @Resource
    private SpecialtyMapper specialtyMapper;

    @Override
    public Subject getSubject(Long id) {
        return baseMapper.selectById(id);
    }

    @Override
    public Page<SubjectVO> getAllSubject(Page page, String name, String code, Boolean status, Long termId) {
        Page<Subject> subjects = baseMapper.selectPage(page, new LambdaQueryWrapper<Subject>()
                .like(StringUtils.isNotBlank(name), Subject::getName, name)
                .like(StringUtils.isNotBlank(code), Subject::getCode, code)
                .eq(status != null, Subject::getStatus, status)
                .eq(termId != null, Subject::getTermId, termId));
        // A new page copies current, size and total from the entity page, so paging data survives
        // the change to view objects.
        Page<SubjectVO> result = new Page<>(subjects.getCurrent(), subjects.getSize(), subjects.getTotal());
        result.setRecords(subjects.getRecords().stream().map(subject -> {
            SubjectVO vo = BeanUtil.copyProperties(subject, SubjectVO.class);
            // Two queries run per subject, mappings then specialties, so a page of 10 subjects
            // costs up to 20 extra queries.
            List<Long> specialtyIds = subjectSpecialtyMappingMapper.selectList(new LambdaQueryWrapper<SubjectSpecialtyMapping>()
                    .eq(SubjectSpecialtyMapping::getSubjectId, subject.getId())).stream().map(SubjectSpecialtyMapping::getSpecialtyId).toList();
            // A subject with no mappings gets an empty list without querying specialties.
            vo.setSpecialtyVO(specialtyIds.isEmpty() ? List.of() : specialtyMapper.selectBatchIds(specialtyIds));
            return vo;
        }).toList());
        return result;
    }

    @Override
    public void add(Subject subject) {
        baseMapper.insert(subject);
    }

    @Override
    public int modify(Subject subject) {
        return baseMapper.updateById(subject);
    }

    @Override
    public void remove(String ids) {
        if (StringUtils.isNotBlank(ids)) {
            baseMapper.deleteBatchIds(Arrays.asList(ids.split(",")));
        }
    }

    @Override
    public List<Subject> listForStudent() {
        // Students see every enabled subject, with no filter by user.
        return baseMapper.selectList(new LambdaQueryWrapper<Subject>().eq(Subject::getStatus, true).orderByAsc(Subject::getCode));
    }

    @Override
    public Subject getByCode(String code) {
        // limit 1 is appended raw to the SQL, so a code shared by several rows yields one of them
        // instead of selectOne failing on multiple results.
        return baseMapper.selectOne(new LambdaQueryWrapper<Subject>().eq(Subject::getCode, code).last("limit 1"));
    }

    @Override
    public List<SubjectForTeacherVO> listForTeacher(String name, String code) {
        // The user id is passed as a string; the name filter runs in the mapper, while code is a
        // substring match applied here in memory, and a blank code keeps every row.
        return baseMapper.listForTeacher(String.valueOf(SecurityUtil.getUserId()), name).stream()
                .filter(vo -> StringUtils.isBlank(code) || StringUtils.contains(vo.getCode(), code)).toList();
    }

    @Override
    public void updateExerciseNumber(SubjectExerciseNumberDto dto) {
        // With no codes the update is skipped and no row changes.
        if (!dto.getSubjectCodeList().isEmpty()) {
            baseMapper.update(new LambdaUpdateWrapper<Subject>().in(Subject::getCode, dto.getSubjectCodeList())
                    .set(Subject::getExerciseNumber, dto.getExerciseNumber()));
        }
    }

    @Override
    public void updatePaperCount(SubjectUpdatePaperCountDTO dto) {
        // Every subject with the given code gets the new paper count, and the number of updated
        // rows is not returned.
        baseMapper.update(new LambdaUpdateWrapper<Subject>().eq(Subject::getCode, dto.getSubjectCode())
                .set(Subject::getPaperCount, dto.getPaperCount()));
    }
}
