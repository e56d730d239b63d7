package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.ClbumHeadTeacher;

import java.util.List;

/**
 * Adds an id lookup, paging, add, modify returning an int, and remove taking its ids as one
 * String. The paged lookup is declared as Page<List<ClbumHeadTeacher>>.
 */
public interface IClbumHeadTeacherService extends IService<ClbumHeadTeacher> {
	/**
	 * @description 根据id查询
	 * @param id
	 * @return
	 */
	ClbumHeadTeacher getClbumHeadTeacher( Long id);
	/**
	 * @description 分页查询
	 * @param page
	 * @return
	 */
	Page<List<ClbumHeadTeacher>> getAllClbumHeadTeacher(Page page);

	/**
	 * @description 添加
	 * @param clbumHeadTeacher
	 */
	void add(ClbumHeadTeacher clbumHeadTeacher);

	/**
	 * @description 修改
	 * @param clbumHeadTeacher
	 * @return
	 */
	int modify(ClbumHeadTeacher clbumHeadTeacher);


	/**
	 * @description 放入回收站
	 * @param ids
	 */
	void remove(String ids);
}
