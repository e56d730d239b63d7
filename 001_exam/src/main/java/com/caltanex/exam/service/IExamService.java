/*
 * Service for exams, extending the MyBatis-Plus IService for the Exam entity. It covers setting
 * exams up, taking one (start, answers, cheat counts, hand-in), listings for teachers, clbums and
 * the my-exam pages, and reports and analyses. Most methods wrap their value in Result;
 * totalBySubject, reportByClbum, reportBySpecialty, studentRankByClbum and analyseIntroduce return
 * theirs bare.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.entity.Exam;
import com.caltanex.exam.model.entity.OngoingExam;
import com.caltanex.exam.model.form.exam.ExamAddForm;
import com.caltanex.exam.model.form.examquanswer.ExamQuAnswerAddForm;
import com.caltanex.exam.model.vo.Key2ValueVo;
import com.caltanex.exam.model.vo.exam.AnalyseIntroduceVo;
import com.caltanex.exam.model.vo.exam.ExamClbumListVO;
import com.caltanex.exam.model.vo.exam.ExamDetailVO;
import com.caltanex.exam.model.vo.exam.ExamHandSimpleReportVO;
import com.caltanex.exam.model.vo.exam.ExamQuCollectVO;
import com.caltanex.exam.model.vo.exam.ExamQuDetailVO;
import com.caltanex.exam.model.vo.exam.ExamQuestionListVO;
import com.caltanex.exam.model.vo.exam.ExamVO;
import com.caltanex.exam.model.vo.exam.MyExamDetailVO;
import com.caltanex.exam.model.vo.exam.MyExamListVO;
import com.caltanex.exam.model.vo.exam.StudentRankVo;
import com.caltanex.exam.model.vo.score.ExamAnalyzeVO;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 考试 服务类
 * </p>
 */
public interface IExamService extends IService<Exam> {

    Result<String> createExam(ExamAddForm examAddForm);

    Result<String> startExam(Long examId);

    Result<String> updateExam(Exam exam);

    /**
     * @param ids 逗号分隔的考试id
     */
    Result<String> deleteExam(String ids);

    /**
     * The two date filters arrive as strings, so parsing them falls to the implementation.
     */
    Result<IPage<ExamVO>> getPagingExam(Integer pageNum, Integer pageSize, String title, Long subjectId, String examStartDate, String examEndDate);

    /**
     * Returns the exam's question list as one ExamQuestionListVO, while getQuestionSingle and
     * getQuestionSingleList give ExamQuDetailVO rows.
     */
    Result<ExamQuestionListVO> getQuestionList(Long examId);

    Result<ExamQuDetailVO> getQuestionSingle(Long examId, Long questionId);

    /**
     * 批量获取单题信息（包含用户答题信息回显）
     */
    Result<List<ExamQuDetailVO>> getQuestionSingleList(Long examId);

    /**
     * @param isRight 0错误 1正确，null为全部
     */
    Result<List<ExamQuCollectVO>> getCollect(Long examId, Integer isRight);

    Result<ExamDetailVO> getDetail(Long examId);

    /**
     * Paged like getPagingExam, with title as the only filter.
     */
    Result<IPage<ExamClbumListVO>> getClbumExamList(Integer pageNum, Integer pageSize, String title);

    /**
     * 考试作弊次数添加，返回当前次数
     */
    Result<Integer> addCheat(Long examId);

    Result<Boolean> isCheat(Long examId);

    Result<String> addAnswer(ExamQuAnswerAddForm examQuAnswerForm);

    /**
     * 交卷
     */
    Result<ExamHandSimpleReportVO> handExam(Long examId);

    /**
     * Takes a MyBatis-Plus Page rather than separate pageNum and pageSize, as myOngoingExamList
     * does too.
     */
    Result<IPage<MyExamListVO>> myExamList(Page page);

    Result<MyExamDetailVO> myExamDetail(Long examId);

    Result<IPage<OngoingExam>> myOngoingExamList(Page page);

    Result<Map<String, Object>> indexAnalyse();

    Result<Map<String, Object>> examInfoMonitor(Long examId);

    /**
     * The exam date-time filter is a string, not a LocalDateTime.
     */
    Result<Map<String, Object>> examInfoScreen(String examDateTime);

    /**
     * Returns a raw Result with no type argument, unlike the other Result methods.
     */
    Result pushToRemote(List<Long> examIds);

    /**
     * 近days天各科目考试场次
     */
    List<Key2ValueVo> totalBySubject(Integer days, String subject);

    List<Map<String, Object>> reportByClbum(Long examId);

    List<Map<String, Object>> reportBySpecialty(Long examId);

    /**
     * Ranks are given for one clbum of the exam, as StudentRankVo rows.
     */
    List<StudentRankVo> studentRankByClbum(Long examId, Long clbumId);

    AnalyseIntroduceVo analyseIntroduce(Long examId);

    /**
     * 考试成绩分析，clbumId为空时分析全部班级
     */
    Result<ExamAnalyzeVO> analyze(Long examId, Long clbumId);
}
