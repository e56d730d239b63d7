package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.ExaminationPaperHtml;

/**
 * modify returns an int and remove takes its ids as one String.
 */
public interface IExaminationPaperHtmlService extends IService<ExaminationPaperHtml> {
	/**
	 * @description 根据id查询
	 * @param id
	 * @return
	 */
	ExaminationPaperHtml getExaminationPaperHtml( Long id);

	/**
	 * @description 添加
	 * @param examinationPaperHtml
	 */
	void add(ExaminationPaperHtml examinationPaperHtml);

	/**
	 * @description 修改
	 * @param examinationPaperHtml
	 * @return
	 */
	int modify(ExaminationPaperHtml examinationPaperHtml);


	/**
	 * @description 放入回收站
	 * @param ids
	 */
	void remove(String ids);

	/**
	 * Looks up by exam id, not by the record's own id as getExaminationPaperHtml does.
	 */
	ExaminationPaperHtml getByExamId(Long examId);
}
