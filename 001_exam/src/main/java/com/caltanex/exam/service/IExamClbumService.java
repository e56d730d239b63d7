package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.ExamClbum;
import com.caltanex.exam.model.entity.ExamClbumExtreme;

import java.util.List;

/**
 * listClbumFromExam returns ExamClbumExtreme rows rather than ExamClbum, so the inherited IService
 * methods cannot serve it.
 */
public interface IExamClbumService extends IService<ExamClbum> {
	/**
	 * @description 根据id查询
	 * @param id
	 * @return
	 */
	ExamClbum getExamClbum( Long id);
	/**
	 * @description 分页查询
	 * @param page
	 * @return
	 */
	Page<ExamClbum> getAllExamClbum(Page page);

	/**
	 * @description 添加
	 * @param examClbum
	 */
	void add(ExamClbum examClbum);

	/**
	 * @description 修改
	 * @param examClbum
	 * @return
	 */
	int modify(ExamClbum examClbum);


	/**
	 * @description 放入回收站
	 * @param ids
	 */
	void remove(String ids);

    /**
     * @description 获取考试参与班级
     * @param examId
     * @return
     */
    List<ExamClbumExtreme> listClbumFromExam(Long examId);
}
