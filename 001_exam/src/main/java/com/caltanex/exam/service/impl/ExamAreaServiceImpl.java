/*
 * Manages exam areas and the detail rows tied to them by examAreaId. add and modify write the area
 * row, then hand the list to addOrUpdateAreaDetail, which replaces the area's details; remove
 * deletes details before areas. Write methods run in a transaction rolled back on any Exception,
 * so a failed detail write also undoes the area change.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.mapper.ExamAreaDetailMapper;
import com.caltanex.exam.mapper.ExamAreaMapper;
import com.caltanex.exam.model.dto.ExamAreaDTO;
import com.caltanex.exam.model.entity.ExamArea;
import com.caltanex.exam.model.entity.ExamAreaDetail;
import com.caltanex.exam.model.vo.ExamAreaVO;
import com.caltanex.exam.service.IExamAreaService;

import jakarta.annotation.Resource;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 联考信息 服务实现类
 * </p>
 */
@Service
public class ExamAreaServiceImpl extends ServiceImpl<ExamAreaMapper, ExamArea> implements IExamAreaService {

    @Resource
    private ExamAreaDetailMapper examAreaDetailMapper;

    @Override
    public ExamAreaVO getExamArea(Long id) {
        ExamArea examArea = getById(id);
        if (examArea == null) {
            return null;
        }
        ExamAreaVO vo = new ExamAreaVO();
        vo.setId(examArea.getId());
        vo.setExamName(examArea.getExamName());
        // Details are fetched by area id in a second query; an area with no details gets an empty
        // list.
        vo.setDetails(examAreaDetailMapper.selectList(new LambdaQueryWrapper<ExamAreaDetail>().eq(ExamAreaDetail::getExamAreaId, id)));
        return vo;
    }

    @Override
    public Page<ExamAreaVO> getAllExamArea(Page page, String keyword) {
        return baseMapper.pageList(page, keyword);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(ExamAreaDTO examAreaDTO) {
        ExamArea examArea = new ExamArea();
        examArea.setExamName(examAreaDTO.getExamName());
        // save fills in the generated id, which the detail rows are then linked to.
        save(examArea);
        addOrUpdateAreaDetail(examArea.getId(), examAreaDTO.getDetails());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void modify(ExamAreaDTO examAreaDTO) {
        // A missing id and an id with no stored row both end in AppException.
        ExamArea examArea = examAreaDTO.getId() == null ? null : getById(examAreaDTO.getId());
        if (examArea == null) {
            throw new AppException("参数错误");
        }
        examArea.setExamName(examAreaDTO.getExamName());
        updateById(examArea);
        addOrUpdateAreaDetail(examArea.getId(), examAreaDTO.getDetails());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void remove(String ids) {
        // ids is a comma-separated list, e.g. "3,7" gives ["3","7"], used for both deletes.
        List<String> idList = Arrays.asList(ids.split(","));
        // Detail rows go first so none is left pointing at a removed area.
        examAreaDetailMapper.delete(new LambdaQueryWrapper<ExamAreaDetail>().in(ExamAreaDetail::getExamAreaId, idList));
        removeByIds(idList);
    }

    /**
     * The given rows replace the area's details; a row keeps its id (e.g. one imported with a paper).
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addOrUpdateAreaDetail(Long examAreaId, List<ExamAreaDetail> details) {
        // Clears every stored detail of the area, so rows left out of the list are gone
        // afterwards; a null list thus leaves the area with no details.
        examAreaDetailMapper.delete(new LambdaQueryWrapper<ExamAreaDetail>().eq(ExamAreaDetail::getExamAreaId, examAreaId));
        if (details == null) {
            return;
        }
        for (ExamAreaDetail detail : details) {
            detail.setExamAreaId(examAreaId);
            if (detail.getId() != null) {
                // A row that brings an id may still exist under another area; deleting it by id
                // lets the insert reuse that id.
                examAreaDetailMapper.deleteById(detail.getId());
            }
            examAreaDetailMapper.insert(detail);
        }
    }
}
