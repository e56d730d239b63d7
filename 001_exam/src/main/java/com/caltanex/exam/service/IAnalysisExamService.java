package com.caltanex.exam.service;

import com.caltanex.exam.model.vo.analysis.AnalysisClbumDetailVO;
import com.caltanex.exam.model.vo.analysis.AnalysisClbumVO;
import com.caltanex.exam.model.vo.analysis.AnalysisExamVO;
import com.caltanex.exam.model.vo.analysis.AnalysisGradeVO;
import com.caltanex.exam.model.vo.analysis.AnalysisSpecVO;

import java.util.List;

/**
 * Exam analysis at three levels, all scoped by the same examAreaId: grade, then class within a grade,
 * then students within a class. Subject analysis is keyed by examId instead.
 */
public interface IAnalysisExamService {

    /**
     * 获取科目的考试分析详情
     * @param examId 考试Id
     * @return
     */
    AnalysisExamVO getAnalysisExamSubject(Long examId);

    /**
     * 获取规格的考试分析详情
     * @param examId 考试规格Id
     * @return
     */
    AnalysisSpecVO getAnalysisExamSpec(Long examId);

    /**
     * 获取考试分析 - 年级概况
     *
     * @param examAreaId
     * @return
     */
    List<AnalysisGradeVO> getGradeDetail(Long examAreaId);


    /**
     * 获取考试分析 - 班级概况
     *
     * @param examAreaId
     * @param clbumId
     * @return
     */
    List<AnalysisClbumVO> getClbumDetail(Long examAreaId,Long clbumId);


    /**
     * 获取班级详情
     * @param examAreaId
     * @param clbumId
     * @return
     */
    List<AnalysisClbumDetailVO> getClbumStudentDetail(Long examAreaId, Long clbumId);

}
