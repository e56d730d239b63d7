package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.dto.ExamAreaDTO;
import com.caltanex.exam.model.entity.ExamArea;
import com.caltanex.exam.model.entity.ExamAreaDetail;
import com.caltanex.exam.model.vo.ExamAreaVO;

import java.util.List;

/**
 * add and modify take an ExamAreaDTO, while the lookups return ExamAreaVO. modify returns nothing,
 * unlike sibling services that return an int. addOrUpdateAreaDetail writes all details under one
 * examAreaId.
 */
public interface IExamAreaService extends IService<ExamArea> {
	/**
	 * @description 根据id查询
	 * @param id
	 * @return
	 */
	ExamAreaVO getExamArea( Long id);
	/**
	 * @description 分页查询
	 * @param page
	 * @return
	 */
	Page<ExamAreaVO> getAllExamArea(Page page, String keyword);

	/**
	 * @description 添加
	 * @param examAreaDTO
	 */
	void add(ExamAreaDTO examAreaDTO);

	/**
	 * @description 修改
	 * @param examAreaDTO
	 */
	void modify(ExamAreaDTO examAreaDTO);


	/**
	 * @description 放入回收站
	 * @param ids
	 */
	void remove(String ids);

	/**
	 * 添加或更新区域详情
	 * @param examAreaId
	 * @param details
	 */
    void addOrUpdateAreaDetail(Long examAreaId, List<ExamAreaDetail> details);
}
