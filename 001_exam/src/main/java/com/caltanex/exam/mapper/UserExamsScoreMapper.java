package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.OngoingExam;
import com.caltanex.exam.model.entity.UserExamsScore;
import com.caltanex.exam.model.form.score.ClassQualityReportQuery;
import com.caltanex.exam.model.vo.ExamStudentScoreSelectVO;
import com.caltanex.exam.model.vo.answer.ProgressAnalysisVO;
import com.caltanex.exam.model.vo.answer.ProgressDetailsVO;
import com.caltanex.exam.model.vo.answer.UncorrectedUserVO;
import com.caltanex.exam.model.vo.exam.MyExamListVO;
import com.caltanex.exam.model.vo.score.ClassQualityReportVo;
import com.caltanex.exam.model.vo.score.ClbumScoreVO;
import com.caltanex.exam.model.vo.score.ExamAnalyzeByClbumVO;
import com.caltanex.exam.model.vo.score.ExamAnalyzeByQuTypeVO;
import com.caltanex.exam.model.vo.score.ExamAnalyzeListVO;
import com.caltanex.exam.model.vo.score.ExamAnalyzeVO;
import com.caltanex.exam.model.vo.score.ExportScoreVO;
import com.caltanex.exam.model.vo.score.UserScoreVO;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserExamsScoreMapper extends BaseMapper<UserExamsScore> {
    /**
     * 分页统计班级成绩
     *
     * @param clbumId 班级Id
     */
    IPage<ClbumScoreVO> scoreStatistics(IPage<ClbumScoreVO> page, Long examId, String keyWord, Long department, Long clbumId);

    /**
     * 分页查询班级
     *
     * @param page     分页参数
     * @param examId   考试Id
     * @param clbumId  班级Id
     * @param keyWord  关键字  (姓名,学号)
     * @param status   考试状态
     * @param isPassed 是否通过
     * @return 查询结果
     */
    IPage<UserScoreVO> pagingScore(IPage<UserScoreVO> page, Long examId, Long clbumId,
                                   String keyWord, String studentNo, String status, Boolean isPassed);

    /**
     * 统计考试的报名人数
     *
     * @param examId 考试Id
     * @return 返回报名人数
     */
    Integer getNumberOfApplicants(Long examId);

    /**
     * 统计考试已批改的人数
     *
     * @param examId 考试Id
     * @return 查询结果
     */
    Integer getCorrectedPaper(Long examId);

    /**
     * 导出成绩
     * @param classId
     * @param examId
     * @return
     */
    List<ExportScoreVO> selectScores(Long examId,  Long classId);

    /**
     * 查询教师未批改人员,若老师查询,则老师Id不为空
     *
     * @param status    状态 0,1,2
     * @param examId.   考试Id
     * @param teacherId 老师Id
     * @param isOderBy  是否按试卷倒序排列
     * @return 查询结果
     */
    IPage<UncorrectedUserVO> uncorrectedUser(IPage<UncorrectedUserVO> page, Long examId,
                                             String keyWord, Integer status, Integer coordinatingId,
                                             Long teacherId, boolean isOderBy, Boolean isMake);


    /**
     * 查询我的考试
     *
     * @param userId 查询用户Id
     * @return 查询结果
     */
    IPage<MyExamListVO> selectMyExam(IPage page, Long userId);


    /**
     * 分析班级(ALL:查询全部班级)
     *
     * @param examId 考试Id
     * @param userId
     * @return 查询结果
     */
    ExamAnalyzeVO analyze(Long examId, Long userId);


    /**
     * 根据大题类型对分析
     *
     * @param examId 考试Id
     * @return 查询结果
     */
    List<ExamAnalyzeByQuTypeVO> analyzeByQuestionType(Long examId, Long userId);


    /**
     * 根据班级进行分析
     * @param examId 考试Id
     * @param userId
     * @return 查询结果
     */
    List<ExamAnalyzeByClbumVO> analyzeByClbum(Long examId, Long userId);


    /**
     * 查询全部考试的分析
     *
     * @param userId   用户Id  (教师Id/学生Id)
     * @param status   考试状态
     * @param clbumId  班级Id
     * @param examName 考试名称
     * @return 查询结果
     */
    Page<ExamAnalyzeListVO> pagingExamAnalyzeList(Page page,
                                                  String userId, Long clbumId, String examName,
                                                  String status, String isOrderBy);


    /**
     * 查询学生的进行中的考试
     *
     * @param currentUserId 当前学生Id
     * @return 返回结果
     */
    Page<OngoingExam> selectMyOngoingExamList(Page page, Long currentUserId);

    /**
     * 统计时间段内的数量
     *
     * @param start
     * @param end
     * @return
     */
    Long getCountByScoreStartBetweetWeekEnd(String start, String end);

    /**
     * @param currentUserId 用户ID
     * @param starDate 开始日期
     * @return
     */
    List<ExamStudentScoreSelectVO> getStudentAllAnalyzeList(Long currentUserId, Date starDate);

    /**
     * 根据试卷id获取所有提交的考试
     * @param paperId
     * @return
     */
    List<UserExamsScore> getAllUserExamByPaperId(Long paperId);

    /*==========================================老师查询批改进度==============================================*/

    /**
     * 统计查询当前老师的批改进度
     *
     * @param page
     * @param examId
     * @param keyWord
     * @param userId
     * @return 查询结果
     */
    IPage<ProgressAnalysisVO> correctProgressAnalysis(Page page, Long examId,
                                                      Long userId, String keyWord);


    /**
     * 查询各个老师具体批改进度详情
     * @param page page
     * @param keyWord 关键字(老师,学号)
     * @param departmentId 专业ID
     * @param examId 考试ID
     * @param correctStatus 阅卷状态
     * @return 查询结果
     */
    IPage<ProgressDetailsVO> correctProgressDetails(Page page, Long examId,
                                                         Long departmentId, String keyWord, String correctStatus);

    /**
     * 统计未阅卷数量
     * @param examId
     * @return
     */
    Long getNumberOfUnmarked(Long examId);

    /**
     * 查询班级质量报告统计
     * @return
     */
    List<ClassQualityReportVo> getClassQualityReport(@Param("query") ClassQualityReportQuery classQualityReportQuery);
}
