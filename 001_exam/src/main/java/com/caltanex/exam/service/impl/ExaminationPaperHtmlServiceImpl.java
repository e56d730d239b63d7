/*
 * Stores one print template per exam. add refuses a second template for the same exam id, and
 * modify only accepts changes that keep the stored exam id. getByExamId is the lookup shared with
 * add's uniqueness check. Writes run in transactions rolled back on any Exception.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.mapper.ExaminationPaperHtmlMapper;
import com.caltanex.exam.model.entity.ExaminationPaperHtml;
import com.caltanex.exam.service.IExaminationPaperHtmlService;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class ExaminationPaperHtmlServiceImpl extends ServiceImpl<ExaminationPaperHtmlMapper, ExaminationPaperHtml> implements IExaminationPaperHtmlService {

    @Autowired
    ExaminationPaperHtmlMapper examinationPaperHtmlMapper;

    @Override
    public ExaminationPaperHtml getExaminationPaperHtml(Long id) {
        return examinationPaperHtmlMapper.selectById(id);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(ExaminationPaperHtml examinationPaperHtml) {
        // An exam id is required, since uniqueness is keyed on it.
        Long examId = examinationPaperHtml.getExamId();
        if (null == examId)
            throw new AppException("考试不能为空");

        // Any existing template for this exam blocks the insert.
        ExaminationPaperHtml byExamId = getByExamId(examId);
        if (null != byExamId) {
            throw new AppException("该考试已经存在打印模版，不可重复添加");
        }

        examinationPaperHtmlMapper.insert(examinationPaperHtml);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int modify(ExaminationPaperHtml examinationPaperHtml) {
        // The stored row is loaded first so the exam id cannot be switched through an update.
        ExaminationPaperHtml db=  getById(examinationPaperHtml.getId());
        if (null == db)
            throw new AppException("打印模版不存在");
        // The incoming exam id must equal the stored one; a null incoming exam id fails this check
        // too.
        if (!db.getExamId().equals(examinationPaperHtml.getExamId()))
            throw new AppException("只能修改当前考试");
          // Returns the affected-row count from updateById.
          return  examinationPaperHtmlMapper.updateById(examinationPaperHtml);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void remove(String ids) {
        // Null or empty ids are ignored; others are split on commas and deleted in one batch.
        if (StringUtils.isNotEmpty(ids)) {
            String[] array = ids.split(",");
            if (!CollectionUtils.isEmpty(Arrays.asList(array))) {
                examinationPaperHtmlMapper.deleteBatchIds(Arrays.asList(array));
            }
        }
    }

    @Override
    public ExaminationPaperHtml getByExamId(Long examId) {
        LambdaQueryWrapper<ExaminationPaperHtml> qw = new LambdaQueryWrapper<>();
        qw.eq(ExaminationPaperHtml::getExamId, examId);
        // selectOne expects at most one match, which add keeps true by rejecting a second template
        // per exam.
        return examinationPaperHtmlMapper.selectOne(qw);
    }

}
