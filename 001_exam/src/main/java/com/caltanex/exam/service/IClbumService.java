package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.entity.Clbum;
import com.caltanex.exam.model.form.ClbumForm;
import com.caltanex.exam.model.vo.ClbumTreeVO;
import com.caltanex.exam.model.vo.ClbumVO;

import jakarta.servlet.http.HttpServletResponse;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Most methods wrap their output in Result. addClbum returns the entity itself, and
 * listByNotTeacher and the import and export methods return a bare value or void.
 */
public interface IClbumService extends IService<Clbum> {

    /**
     * 新增班级
     * @param clbumForm
     */
    Clbum addClbum(ClbumForm clbumForm);

    /**
     * 修改班级
     * @param id
     * @param clbumForm
     */
    Result<String> updateClbum(Long id, ClbumForm clbumForm);

    /**
     * 班级抹除
     * @param ids
     */
    Result<String> deleteClbum(List<Long> ids);

    /**
     * 分页查询班级
     * @param page
     * @param gradeId
     * @return
     */
    Result<Page<ClbumVO>> getPaging(Page page, String keyword, Long specialtyId, Long gradeId);

    /**
     * 移除用户班级
     * @param ids
     * @return
     */
    Result<String> removeUserClbum(String ids);

    /**
     * 查询全部班级
     * @return
     */
    Result<List<ClbumVO>> getAllClbum();

    /**
     * 根据年级查询班级
     * @param gradeId
     * @return
     */
    Result<List<Clbum>> getAllClbumFromGrade(Long gradeId);

    /**
     * 根据专业查询班级
     * @param specialtyId
     * @return
     */
    Result<List<Clbum>> getAllClbumFromSpecialty(Long specialtyId);

    /**
     * 根据年级和专业查询班级
     * @param gradeId
     * @param specialtyId
     * @return
     */
    Result<List<Clbum>> getAllClbumFromSpecialtyAndgradeId(Long gradeId,Long specialtyId);

    /**
     * Filters classes by specialty only and has no Result wrapper, unlike the other list lookups.
     */
    List<Clbum> listByNotTeacher(Long specialtyId);


    /**
     * Reads classes from an uploaded file and returns nothing to the caller.
     */
    void importClbum(MultipartFile file);

    /**
     * 导出班级信息
     * @param response
     */
    void exportClbum(HttpServletResponse response,String keyword);

    /**
     * Writes straight to the response; unlike exportClbum it takes no keyword filter.
     */
    void exportClbumTemp(HttpServletResponse response);
    /**
     * 查询年级专业树形结构
     * @param gradeId
     * @param clbumId
     * @return
     */
    Result<List<ClbumTreeVO>> getAllClbumTree(Long gradeId, Long clbumId,Long specialtyId);

    /**
     * 查询当前试卷年级班级树形结构
     * @param examId
     * @param gradeId
     * @param clbumId
     * @return
     */
    Result<List<ClbumTreeVO>> getAllClbumTreeForExam(Long gradeId, Long clbumId,Long examId,Long specialtyId);


}
