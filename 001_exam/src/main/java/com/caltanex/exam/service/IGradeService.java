package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.Grade;

import jakarta.servlet.http.HttpServletResponse;

import java.util.List;
import java.util.Set;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 年级表 服务类
 * </p>
 *
 */
public interface IGradeService extends IService<Grade> {

    /**
     * description: 根据id查询
     *
     * @param id id
     * @return com.caltanex.exam.model.entity.Grade
     */
    Grade getGrade(Long id);

    /**
     * description: 查询所有Grade记录
     *
     * @param pageParam pageParam
     * @return com.baomidou.mybatisplus.extension.plugins.pagination.Page<java.util.List<com.caltanex.exam.model.entity.Grade>>
     */
    Page<List<Grade>> getAllGrade(Page pageParam, String name, String remark);


    /**
     * description: 添加Grade记录
     *
     * @param entity entity
     */
    void add(Grade entity);

    /**
     * description: 根据id更新刚表记录
     *
     * @param entity entity
     */
    int modify(Grade entity);

    /**
     * description: 根据id逻辑删除一个或多个Grade记录
     *
     * @param ids 多个时以逗号分隔
     */
    void remove(String ids);

    /**
     * 导入年级信息
     *
     * @param file
     */
    void importGrade(MultipartFile file);

    /**
     * 导出年级信息
     *
     * @param response
     */
    void exportGrade(HttpServletResponse response, String name, String remark);

    /**
     * The result is a Set, so each String appears at most once however often it recurs in the
     * underlying data.
     */
    Set<String> listGradeFromExam(Long id);

    /**
     * Takes no filter at all, unlike remove, which takes comma-separated ids.
     */
    void deleteAll();
}
