package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.ExaminationPaperApprove;
import com.caltanex.exam.model.vo.ExaminationPaperApproveVo;

import java.util.List;

/**
 * Paging is filtered by paperId and returns ExaminationPaperApproveVo rather than the entity.
 */
public interface IExaminationPaperApproveService extends IService<ExaminationPaperApprove> {

    /**
     * Returns every approval record of one paper.
     */
    List<ExaminationPaperApprove> getByPaperId(Long paperId);

    /**
     * Counts the approval records of one paper, returned as a Long.
     */
    Long getCountByPaperId(Long paperId);

    /**
	 * @description 根据id查询
	 * @param id
	 * @return
	 */
	ExaminationPaperApprove getExaminationPaperApprove( Long id);
	/**
	 * @description 分页查询
	 * @param page
	 * @return
	 */
	Page<ExaminationPaperApproveVo> getAllExaminationPaperApprove(Page page, Long paperId);

	/**
	 * @description 添加
	 * @param examinationPaperApprove
	 */
	void add(ExaminationPaperApprove examinationPaperApprove);

	/**
	 * @description 修改
	 * @param examinationPaperApprove
	 * @return
	 */
	int modify(ExaminationPaperApprove examinationPaperApprove);


	/**
	 * @description 放入回收站
	 * @param ids
	 */
	void remove(String ids);
}
