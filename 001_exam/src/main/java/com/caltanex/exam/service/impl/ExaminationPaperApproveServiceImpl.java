/*
 * Thin CRUD service over paper approval records. Reads look records up by paper id or primary key,
 * and the paged view is delegated to the mapper's getPage query. Writes pass the entity straight
 * to the mapper inside a transaction that rolls back on any Exception, checked ones included.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.ExaminationPaperApproveMapper;
import com.caltanex.exam.model.entity.ExaminationPaperApprove;
import com.caltanex.exam.model.vo.ExaminationPaperApproveVo;
import com.caltanex.exam.service.IExaminationPaperApproveService;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class ExaminationPaperApproveServiceImpl extends ServiceImpl<ExaminationPaperApproveMapper, ExaminationPaperApprove> implements IExaminationPaperApproveService {

    @Autowired
    ExaminationPaperApproveMapper examinationPaperApproveMapper;

    @Override
    public List<ExaminationPaperApprove> getByPaperId(Long paperId) {
        // Returns every approval record of the given paper, an empty list when there are none.
        LambdaQueryWrapper<ExaminationPaperApprove> qw = new LambdaQueryWrapper<>();
        qw.eq(ExaminationPaperApprove::getPaperId, paperId);
        return list(qw);
    }

    @Override
    public Long getCountByPaperId(Long paperId) {
        LambdaQueryWrapper<ExaminationPaperApprove> qw = new LambdaQueryWrapper<>();
        qw.eq(ExaminationPaperApprove::getPaperId, paperId);
        // Counts the paper's approval rows through the base service count rather than loading
        // them.
        return count(qw);
    }

    @Override
    public ExaminationPaperApprove getExaminationPaperApprove(Long id) {
        return examinationPaperApproveMapper.selectById(id);
    }

    @Override
    public Page<ExaminationPaperApproveVo> getAllExaminationPaperApprove(Page page, Long paperId) {
        // The page object carries current page and size in, and the mapper fills records and
        // totals for the given paper.
        return examinationPaperApproveMapper.getPage(page, paperId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(ExaminationPaperApprove examinationPaperApprove) {
        examinationPaperApproveMapper.insert(examinationPaperApprove);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int modify(ExaminationPaperApprove examinationPaperApprove) {
        // Returns the mapper's affected-row count, which is 0 when no row has this id.
        return examinationPaperApproveMapper.updateById(examinationPaperApprove);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void remove(String ids) {
        // Null or empty ids do nothing; otherwise the comma-separated ids are passed as strings to
        // a single batch delete.
        if (StringUtils.isNotEmpty(ids)) {
            String[] array = ids.split(",");
            if (!CollectionUtils.isEmpty(Arrays.asList(array))) {
                examinationPaperApproveMapper.deleteBatchIds(Arrays.asList(array));
            }
        }
    }

}
