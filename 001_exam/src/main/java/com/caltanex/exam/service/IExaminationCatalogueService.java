package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.dto.ExaminationCatalogueDTO;
import com.caltanex.exam.model.entity.ExaminationCatalogue;
import com.caltanex.exam.model.vo.ExaminationCatalogueTreeListVO;

import java.util.List;

/**
 * The catalogue tree is filtered by subjectId, passed as a String. add and update take a DTO and
 * return nothing, and remove takes its ids as one String.
 */
public interface IExaminationCatalogueService extends IService<ExaminationCatalogue> {
	/**
	 * @description 根据id查询
	 * @param id
	 * @return
	 */
	ExaminationCatalogue getExaminationCatalogue( Long id);
	/**
	 * @description 查询目录树
	 * @return
	 */
	List<ExaminationCatalogueTreeListVO> getAllExaminationCatalogue(String subjectId);

	/**
	 * @description 添加
	 * @param examinationCatalogueDTO
	 */
	void add(ExaminationCatalogueDTO examinationCatalogueDTO);

	/**
	 * @description 修改
	 * @param examinationCatalogueDTO
	 */
	void update(ExaminationCatalogueDTO examinationCatalogueDTO);


	/**
	 * @description 放入回收站
	 * @param ids
	 */
	void remove(String ids);
}
