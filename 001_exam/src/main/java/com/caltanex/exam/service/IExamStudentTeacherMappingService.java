package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.ExamStudentTeacherMapping;

/**
 * Declares an id lookup, paging, add and modify. modify returns an int, and remove takes several
 * ids packed into one String.
 */
public interface IExamStudentTeacherMappingService extends IService<ExamStudentTeacherMapping> {
	/**
	 * @description 根据id查询
	 * @param id
	 * @return
	 */
	ExamStudentTeacherMapping getExamStudentTeacherMapping( Long id);
	/**
	 * @description 分页查询
	 * @param page
	 * @return
	 */
	Page<ExamStudentTeacherMapping> getAllExamStudentTeacherMapping(Page page);

	/**
	 * @description 添加
	 * @param examStudentTeacherMapping
	 */
	void add(ExamStudentTeacherMapping examStudentTeacherMapping);

	/**
	 * @description 修改
	 * @param examStudentTeacherMapping
	 * @return
	 */
	int modify(ExamStudentTeacherMapping examStudentTeacherMapping);


	/**
	 * @description 放入回收站
	 * @param ids
	 */
	void remove(String ids);
}
