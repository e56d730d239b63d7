package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.Catalogue;
import com.caltanex.exam.model.vo.CatalogueSimpleVO;
import com.caltanex.exam.model.vo.catalog.CatalogueTreeVo;
import com.caltanex.exam.model.vo.kp.KnowledgePointsTreeDetailVO;
import com.caltanex.exam.model.vo.kp.KwQuTypeDetailVO;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * remove and getAllPathName take their ids as one String, while getCatalogue takes a Long.
 * getByNameAndLevel leaves beforCatalogueId out of its matches, and that id is also passed as a
 * String. getDataTreePageByQuType and getQuTypePageByQuType take the same filters: the first
 * returns a page of details, the second only a list of strings. noRepeat is a String flag, not a
 * Boolean.
 */
public interface ICatalogueService extends IService<Catalogue> {


	/**
	 * @description 根据条件获取知识目录树形结构
	 * @param type
	 * @param pathCode
	 * @param demo
	 * @return
	 */
	List<CatalogueTreeVo> getTree(String type, String pathCode, Boolean demo);

	/**
	 * @description 根据id查询
	 * @param id
	 * @return
	 */
	Catalogue getCatalogue( Long id );
	/**
	 * @description 根据pathCode查询
	 * @param pathCode
	 * @return
	 */
	List<Catalogue> getListByPathCode(String pathCode);

	/**
	 * @description 查询全部
	 * @return
	 */
	List<Catalogue> getAllCatalogue();

	/**
	 * @description 根据学科查询
	 * @param subjects
	 * @return
	 */
	List<Catalogue> getBySubject(List<String> subjects);

	/**
	 * @description 添加
	 * @param catalogue
	 * @param isWeb
	 */
	void add(Catalogue catalogue, Boolean isWeb);

	/**
	 * @description 修改
	 * @param catalogue
	 * @return
	 */
	int modify(Catalogue catalogue);


	/**
	 * @description 放入回收站
	 * @param ids
	 */
	void remove(String ids);

	/**
	 * 分页获取知识点详情树
	 * @param page 分页
	 * @param catalogueId 目录id
	 * @param keyword 关键字
	 * @param kpSource 来源
	 * @return
	 */
	Page<KnowledgePointsTreeDetailVO> getTreeKpDetails(Page page,Long catalogueId, String keyword,String kpSource);


	/**
	 * @description 通过题型分页查询题型树详细信息
	 * @param page
	 * @param catalogueId 目录id
	 * @param keyword 关键字
	 * @param noRepeat 是否去除重复
	 * @return 题型树列表
	 */
	Page<KwQuTypeDetailVO> getDataTreePageByQuType(Page page, Long catalogueId, String keyword, String noRepeat);

	/**
	 * @description 通过题型分页查询题型树
	 * @param page
	 * @param catalogueId 目录id
	 * @param keyword 关键字
	 * @param noRepeat 是否去除重复
	 * @return
	 */
	List<String> getQuTypePageByQuType(Page page, Long catalogueId, String keyword, String noRepeat);

	/**
	 * @description 根据name和level模糊查询
	 * @param name
	 * @param level
	 * @param beforCatalogueId 排除此id
	 * @return
	 */
	List<CatalogueSimpleVO> getByNameAndLevel(String name, Integer level, String beforCatalogueId);

	/**
	 * @description  读取历史数据excel表格（考点导入历史数据）
	 * @param file
	 */
	String  importExcel(MultipartFile file);

	/**
	 * 获取完整路径
	 *
	 * @return
	 */
	String getAllPathName(String ids);
}
