package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.dto.ExamUserWrongDTO;
import com.caltanex.exam.model.dto.UpdateStatusDTO;
import com.caltanex.exam.model.dto.WrongQuestionBookAddDTO;
import com.caltanex.exam.model.entity.WrongQuestionBook;
import com.caltanex.exam.model.vo.ExamUserWrongVO;
import com.caltanex.exam.model.vo.WrongQuestionBookDetailVO;
import com.caltanex.exam.model.vo.WrongQuestionBookExamVO;
import com.caltanex.exam.model.vo.WrongQuestionBookKnowledgeVO;
import com.caltanex.exam.model.vo.WrongQuestionBookVO;

import java.util.List;

/**
 * <p>
 * 错题本表 服务类
 * </p>
 */
public interface IWrongQuestionBookService extends IService<WrongQuestionBook> {

    /**
     * 根据练习id检索错题详情
     */
    List<WrongQuestionBookDetailVO> detailByExercise(Long exerciseId);

    /**
     * 根据用户id检索错题详情(知识点)
     */
    List<WrongQuestionBookDetailVO> detailByKnowledge(Long userId, Integer type);

    /**
     * 根据考试id检索错题详情(考试)
     */
    List<WrongQuestionBookDetailVO> detailByExam(Long examId);

    /**
     * 分页查询练习
     */
    Page<WrongQuestionBookVO> exercisePage(Page page, String schoolName, Long subjectId);

    /**
     * 分页查询练习（知识点）
     */
    Page<WrongQuestionBookKnowledgeVO> knowledgePage(Page page, String schoolName, Integer type,Long subjectId);

    /**
     * 分页查询考试
     */
    Page<WrongQuestionBookExamVO> examPage(Page pageParam, String name);

    /**
     * 加入错题本
     */
    void add(WrongQuestionBookAddDTO wrongQuestionBookAddDTO);

    /**
     * 批量加入错题本
     */
    void addBatch(List<WrongQuestionBookAddDTO> wrongQuestionBookAddDTO, Long userId);

    /**
     * 修改错题本
     */
    int modify(WrongQuestionBook wrongQuestionBook);

    /**
     * 移除错题
     */
    void remove(String ids);

    /**
     * 修改收藏状态
     */
    void updateCollect(UpdateStatusDTO updateStatusDTO);

    /**
     * 查询用户考试的所有错题信息
     */
    Page<ExamUserWrongVO> getExamUserWrongList(Page page, ExamUserWrongDTO query);

    /**
     * 分页查询练习（班级）
     */
    Page<WrongQuestionBookVO> exerciseClbumPage(Page pageParam, String name, Long userId);

    /**
     * 分页查询知识点（班级）
     */
    Page<WrongQuestionBookKnowledgeVO> knowledgeClbumPage(Page pageParam, String name, Long subjectId, Integer type);
}
