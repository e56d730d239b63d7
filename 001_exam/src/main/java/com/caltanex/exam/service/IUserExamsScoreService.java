/*
 * Service for the stored exam scores of students, extending IService for UserExamsScore: paging
 * and filtering scores, two actions on a single score row picked by scoreId with a reason, a score
 * export, and clbum and exam analysis lists.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.entity.UserExamsScore;
import com.caltanex.exam.model.vo.score.ClbumScoreVO;
import com.caltanex.exam.model.vo.score.ExamAnalyzeListVO;
import com.caltanex.exam.model.vo.score.UserScoreVO;

import jakarta.servlet.http.HttpServletResponse;

/**
 * <p>
 * 考生考试成绩 服务类
 * </p>
 */
public interface IUserExamsScoreService extends IService<UserExamsScore> {

    Result<IPage<UserScoreVO>> pagingScore(Integer pageNum, Integer pageSize, Long clbumId, Long examId, String realName, String studyCode, String realNameOrStudyCode, Boolean isAttend);

    /**
     * 重置切屏计数
     */
    Result resetCount(Long scoreId, String reason);

    /**
     * 设置为作弊者
     */
    Result setCheater(Long scoreId, String reason);

    /**
     * Writes its output to the given servlet response instead of returning a value.
     */
    void exportScores(HttpServletResponse response, Long examId, Long clbumId);

    Result<IPage<ClbumScoreVO>> getExamScoreInfo(Integer pageNum, Integer pageSize, String examTitle, Long clbumId);

    /**
     * Takes a Page object, unlike pagingScore and getExamScoreInfo.
     */
    Result<Page<ExamAnalyzeListVO>> pagingExamAnalyzeList(Page page, String title, String startTime, String endTime, String subjectCode);
}
