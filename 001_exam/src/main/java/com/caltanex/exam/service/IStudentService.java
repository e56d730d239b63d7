/*
 * Manages students on top of IService CRUD. detail returns a StudentAddDTO, the same type that add
 * and update accept, so a record can be read, edited and sent back in one shape. Import reads an
 * uploaded file, while both the data export and the template export write into the servlet
 * response. Score analysis comes in two forms, a single result for one code and a list for a whole
 * exam. Student records can also be synced from operation logs and physically deleted by sync
 * source.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.dto.StudentAddDTO;
import com.caltanex.exam.model.dto.StudentConditionDTO;
import com.caltanex.exam.model.dto.StudentSimpleDTO;
import com.caltanex.exam.model.dto.UpdateStatusDTO;
import com.caltanex.exam.model.entity.Student;
import com.caltanex.exam.model.vo.ExamStudentScoreAllVO;
import com.caltanex.exam.model.vo.ExamStudentScoreVO;
import com.caltanex.exam.model.vo.StudentPlusVO;
import com.caltanex.exam.model.vo.UserOperateLogStudentVO;

import jakarta.servlet.http.HttpServletResponse;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 学生基础信息表 服务类
 * </p>
 */
public interface IStudentService extends IService<Student> {
    /**
     * 分页查询学生
     */
    IPage<StudentSimpleDTO> selectPage(StudentConditionDTO condition, Page<StudentSimpleDTO> pageParam);

    /**
     * 查询详情
     */
    StudentAddDTO detail(Long id);

    /**
     * 新增学生
     */
    void add(StudentAddDTO studentAddDTO);

    /**
     * 修改学生信息
     */
    void update(StudentAddDTO studentAddDTO);

    /**
     * 删除学生
     */
    void delete(String ids);

    /**
     * 导出学生
     */
    void exportStudent(HttpServletResponse response, StudentConditionDTO condition);

    /**
     * 导出学生模版
     */
    void exportStudentTemp(HttpServletResponse response);

    /**
     * 导入学生
     */
    void importStudent(MultipartFile file);

    /**
     * 根据用户id查询是否有对应的学生
     */
    Student getByUserId(Long userId);

    /**
     * 更改学生身份
     */
    void updateStatus(UpdateStatusDTO updateStatusDTO);

    /**
     * 学生分析
     */
    ExamStudentScoreVO studentAnalysis(Integer type, String code, Long examId);

    /**
     * Unlike studentAnalysis, it takes no code and returns a list of score results for the exam
     * and type.
     */
    List<ExamStudentScoreAllVO> studentTotalAnalysis(Integer type, Long examId);

    /**
     * 根据班级id查询学生集合
     */
    List<StudentPlusVO> listByClbumList(List<Long> clbumIds);

    /**
     * 同步中台学生（Job调用）
     */
    void syncStudent(List<UserOperateLogStudentVO> logs);

    /**
     * 物理删除同步的学生（Job调用）
     */
    void physicalDeleteBySyncSource(Integer syncSource);
}
