/*
 * Serves class records: paging, id lookups, counts, tree listings and export rows, on top of the
 * BaseMapper CRUD. It carries @Repository rather than @Mapper, so MyBatis builds the proxy only
 * through whatever mapper scanning covers this package. Most multi-argument methods lack @Param,
 * so their SQL must use resolvable parameter names.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.dto.ClbumExcelDTO;
import com.caltanex.exam.model.entity.Clbum;
import com.caltanex.exam.model.vo.ClbumTreeVO;
import com.caltanex.exam.model.vo.ClbumVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ClbumMapper extends BaseMapper<Clbum> {


    List<Long> selectIdsByUserIds(List<Long> userIds);

    /**
     * For a delete statement MyBatis returns the affected row count, which reaches the caller here
     * as a Long.
     */
    Long deleteByUserId(List<Long> userIds);


    /**
     * Filters pages by school, grade name and class id; the typed Page is filled and returned by
     * the pagination plugin.
     */
    Page<ClbumVO> selectClbumPage(Page<ClbumVO> page, Long schoolId, String  gradeName, Long clbumId );


    /**
     * 分页查询班级ID
     */
    List<Long> selectClbumIdsPage(Long schoolId, String clbumName,int pageSize, Integer pageNum);


    /**
     * Takes a raw Page, so the element type is not checked at compile time.
     */
    Page<ClbumVO> selectPageForClbumName(Page page, String clbumName,Long schoolId, Long userId);

    /**
     * 根据多种条件查询班级数量
     */
    int countByCondition(Long schoolId, String clbumName);

    /**
     * 查询非老师下另外一个老师的班级
     */
    List<Clbum> listByNotTeacher(@Param("userId") Long userId);

    /**
     * 班级导出
     * @param gradeName
     * @return
     */
    List<ClbumExcelDTO> selectExcel(String gradeName);

    /**
     * 获取学校所有班级树
     * @param schoolId
     * @param gradeId
     * @param userId
     * @return
     */
    List<ClbumTreeVO> getAllClbumTree(Long schoolId,Long gradeId,Long userId);


    /**
     * Like getAllClbumTree but with an exam id as well.
     */
    List<ClbumTreeVO> getAllClbumTreeForExam(Long schoolId,Long gradeId,Long examId,Long userId);

    /**
     * Returns void, so the number of rows removed is not reported back.
     */
    public void physicalDeleteBySyncSource(@Param("syncSource") Integer syncSource);


    /**
     * 获取班级id获取班主任姓名
    * @param clbumId
     * @return
     */
    String getTeacherNameByClbum(Long clbumId);

}
