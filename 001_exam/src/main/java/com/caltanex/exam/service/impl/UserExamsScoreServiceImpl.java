/*
 * Serves exam score records: paged score lists, per-class statistics and exam analysis lists are
 * queried through the mappers, and the filtering happens inside the mapper queries. Two admin
 * actions, resetting a candidate's attempt count and marking a cheater, first load the score row
 * and its exam, check timing and attendance, then rewrite the count, state and reason columns of
 * that one row. The export builds a ranked sheet from the attended scores. The analysis list is
 * enriched per exam with class size and a discrimination index computed from the top and bottom
 * 27% of scorers.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.constant.RoleEnum;
import com.caltanex.exam.mapper.ExamClbumMapper;
import com.caltanex.exam.mapper.ExamMapper;
import com.caltanex.exam.mapper.ExamQuAnswerMapper;
import com.caltanex.exam.mapper.ExaminationPaperMapper;
import com.caltanex.exam.mapper.UserExamsScoreMapper;
import com.caltanex.exam.model.entity.Exam;
import com.caltanex.exam.model.entity.ExamQuAnswer;
import com.caltanex.exam.model.entity.UserExamsScore;
import com.caltanex.exam.model.form.score.ClassQualityReportQuery;
import com.caltanex.exam.model.vo.score.ClassQualityReportVo;
import com.caltanex.exam.model.vo.score.ClbumScoreVO;
import com.caltanex.exam.model.vo.score.ExamAnalyzeListVO;
import com.caltanex.exam.model.vo.score.UserScoreExcelVO;
import com.caltanex.exam.model.vo.score.UserScoreVO;
import com.caltanex.exam.service.IRoleService;
import com.caltanex.exam.service.IUserExamsScoreService;
import com.caltanex.exam.util.SecurityUtil;
import com.caltanex.exam.util.excel.ExcelUtils;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class UserExamsScoreServiceImpl extends ServiceImpl<UserExamsScoreMapper, UserExamsScore> implements IUserExamsScoreService {
    @Resource
    private UserExamsScoreMapper userExamsScoreMapper;

    @Resource
    private ExamMapper examMapper;
    @Resource
    private ExamClbumMapper examClbumMapper;
    @Resource
    private ExamQuAnswerMapper examQuAnswerMapper;
    @Resource
    private ExaminationPaperMapper examinationPaperMapper;
    @Resource
    private IRoleService roleService;

    @Override
    public Result<IPage<UserScoreVO>> pagingScore(Integer pageNum, Integer pageSize, Long clbumId, Long examId, String realName,String studyCode, String realNameOrStudyCode, Boolean isAttend) {
        // Paging and every filter argument are handed to the mapper query unchanged, and the page
        // comes back with a null message.
        IPage<UserScoreVO> page = new Page<>(pageNum, pageSize);
        page = userExamsScoreMapper.pagingScore(page, clbumId, examId, realName,studyCode,realNameOrStudyCode, isAttend);
        return Result.success(null, page);
    }

    /**
     * Returns true when at least one score row for this user and exam has state 0, the same state
     * that resetCount writes back.
     */
    public boolean isUserTakingExam(Long examId, Long userId) {
        LambdaQueryWrapper<UserExamsScore> userExamsScoreLambdaQueryWrapper = new LambdaQueryWrapper<>();
        userExamsScoreLambdaQueryWrapper.eq(UserExamsScore::getUserId, userId)
                .eq(UserExamsScore::getExamId, examId)
                .eq(UserExamsScore::getState, 0);
        List<UserExamsScore> userExamsScores = userExamsScoreMapper.selectList(userExamsScoreLambdaQueryWrapper);
        if (userExamsScores.size() == 0) {
            return false;
        }
        return true;
    }

    @Override
    public Result resetCount(Long scoreId, String reason) {

        UserExamsScore userExamsScore = userExamsScoreMapper.selectById(scoreId);
        Exam exam = examMapper.selectById(userExamsScore.getExamId());

        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(exam.getStartTime())) {
            return Result.failed("考试还没有开始无法重置");
        } else if (now.isAfter(exam.getEndTime())) {
            return Result.failed("考试已经结束无法重置");
        }

        // A candidate who never attended has no attempt to reset, so the update is refused.
        if (!userExamsScore.getIsAttend()) {
            return Result.failed("该考生没有参加考试无法重置");
        }

        LambdaUpdateWrapper<UserExamsScore> updateWrapper = new LambdaUpdateWrapper<>();
        // Zeroing count and setting state back to 0 is what lets the candidate start the exam
        // again. The reason is kept on the row.
        updateWrapper.eq(UserExamsScore::getId, scoreId)
                .set(UserExamsScore::getCount, 0)
                .set(UserExamsScore::getState, 0)
                .set(UserExamsScore::getResetCountReason, reason);
        int update = userExamsScoreMapper.update(updateWrapper);
        if (update > 0) {
            return Result.ok("重置成功，该考生可重新参加考试");
        }
        return Result.failed("重置失败");
    }

    @Override
    public Result setCheater(Long scoreId, String reason) {

        UserExamsScore userExamsScore = userExamsScoreMapper.selectById(scoreId);
        Exam exam = examMapper.selectById(userExamsScore.getExamId());

        LocalDateTime now = LocalDateTime.now();
        // Unlike resetCount, there is no end-time check, so a cheater can still be marked after
        // the exam has closed.
        if (now.isBefore(exam.getStartTime())) {
            return Result.failed("考试还没有开始无法设置");
        }

        if (!userExamsScore.getIsAttend()) {
            return Result.failed("该考生没有参加考试无法设置");
        }

        LambdaUpdateWrapper<UserExamsScore> updateWrapper = new LambdaUpdateWrapper<>();
        // Count is pushed one past the exam's limit, so with maxCount 3 it becomes 4. State 1 is
        // written, and the reason goes into the same resetCountReason column that resetCount uses.
        updateWrapper.eq(UserExamsScore::getId, scoreId)
                .set(UserExamsScore::getCount, exam.getMaxCount() + 1)
                .set(UserExamsScore::getState, 1)
                .set(UserExamsScore::getResetCountReason, reason);
        int update = userExamsScoreMapper.update(updateWrapper);
        if (update > 0) {
            return Result.ok("设置成功");
        }
        return null;
    }

    @Override
    public void exportScores(HttpServletResponse response, Long examId,Long clbumId) {
        // The very large page size makes the single page hold every matching row, so the whole
        // result is exported at once. Only attended rows are requested.
        IPage<UserScoreVO> page = new Page<>(1L, 100000000000L);
        IPage<UserScoreVO> scores = userExamsScoreMapper.pagingScore(page,clbumId, examId, null,null ,null, true);
        List<UserScoreVO> records = scores.getRecords();
        List<UserScoreExcelVO> res = new ArrayList<>();
        // Ranking is 1-based and follows the order the mapper returns, so the first record gets
        // ranking 1.
        for (int i = 1; i <= records.size(); i++) {
            UserScoreVO userScoreVO = records.get(i - 1);
            userScoreVO.setRanking(i);
            UserScoreExcelVO userScoreExcelVO = new UserScoreExcelVO();
            BeanUtils.copyProperties(userScoreVO, userScoreExcelVO);
            userScoreExcelVO.setUserTime(userScoreVO.getUserTime() / 60);
            // Flags become 是/否 text. isAttend is numeric here, and any value above 0 counts as
            // attended.
            userScoreExcelVO.setIsPassed(userScoreVO.getIsPassed() ? "是" : "否");
            userScoreExcelVO.setIsAttend(userScoreVO.getIsAttend() > 0 ? "是" : "否");
            userScoreExcelVO.setLimitTime(userScoreVO.getLimitTime().format(DateTimeFormatter.ofPattern("yyyy年MM月dd日 HH时mm分ss秒")));

            res.add(userScoreExcelVO);
        }
        // Only the title column is loaded, because the export uses it as its name.
        LambdaQueryWrapper<Exam> wrapper = new LambdaQueryWrapper<Exam>().eq(Exam::getId, examId).select(Exam::getTitle);
        Exam exam = examMapper.selectOne(wrapper);

        ExcelUtils.export(response, exam.getTitle(), res, UserScoreExcelVO.class);
    }


    @Override
    public Result<IPage<ClbumScoreVO>> getExamScoreInfo( Integer pageNum, Integer pageSize, String examTitle,Long clbumId) {

        IPage<ClbumScoreVO> page = new Page<>(pageNum, pageSize);
        List<String> roles = roleService.getCurrentRoles();
        // Teachers query with scope code 2 and all other roles with 3, always together with the
        // current user's id.
        if(roles.contains(RoleEnum.TEACHER.getCode())){
            page = userExamsScoreMapper.scoreStatistics(page,clbumId,examTitle, SecurityUtil.getUserId(),2L);
        }else {
            page = userExamsScoreMapper.scoreStatistics(page,clbumId,examTitle, SecurityUtil.getUserId(),3L);
        }
        return Result.success("查询成功", page);
    }

    @Override
    public Result<Page<ExamAnalyzeListVO>> pagingExamAnalyzeList(Page page, String title, String startTime, String endTime, String subjectCode) {
        List<String> roles = roleService.getCurrentRoles();
        Long userId = null;
        // Only teachers get their own id as a filter. For every other role userId stays null when
        // it is passed to the mapper.
        if(roles.contains(RoleEnum.TEACHER.getCode())){
            userId  = SecurityUtil.getUserId();
        }
        Page<ExamAnalyzeListVO> examAnalyzeListVOPage = userExamsScoreMapper.pagingExamAnalyzeList(page, title,userId, startTime, endTime, subjectCode);
        List<ExamAnalyzeListVO> records = examAnalyzeListVOPage.getRecords();
        // Each record costs one extra query to fill total with the exam's class size.
        for (ExamAnalyzeListVO record : records) {
            record.setTotal(examClbumMapper.selectClassSize(record.getId()).longValue());
        }
        // 设置试题分析部分
        this.getDistinguishPoint(examAnalyzeListVOPage);
        return Result.success(examAnalyzeListVOPage);
    }

    /**
     * For each exam, attendees are sorted by score descending, and the top and bottom
     * round(0.27·n) are taken as groups. With n = 10, 2.7 rounds to 3, so the groups are indices
     * 0–2 and 7–9, and allPeopleCount is 6. Each paper question scores (correct in top − correct
     * in bottom) / 6. The exam's value is the mean over all its questions.
     */
    private void getDistinguishPoint(Page<ExamAnalyzeListVO> vos) {
        List<ExamAnalyzeListVO> records = vos.getRecords();
        if (CollectionUtils.isEmpty(records)) return;
        for (ExamAnalyzeListVO vo : records) {
            List<UserExamsScore> userExamsScores = userExamsScoreMapper.selectList(new LambdaQueryWrapper<UserExamsScore>()
                    .eq(UserExamsScore::getExamId, vo.getId())
                    .eq(UserExamsScore::getIsAttend, true)
                    .orderByDesc(UserExamsScore::getUserScore));
            if (CollectionUtils.isEmpty(userExamsScores)) continue;
            // With one attendee, 0.27 rounds to 0, so both groups are empty and the allPeopleCount
            // check skips the exam. From two attendees on, each group has at least one member.
            double v = 0.27 * userExamsScores.size();
            Long round = Math.round(v);
            List<UserExamsScore> first = userExamsScores.subList(0, Integer.valueOf(round.toString()));
            // The bottom group is the last round entries of the descending list, so it always has
            // the same size as the top group.
            List<UserExamsScore> last = userExamsScores.subList(userExamsScores.size() - Integer.valueOf(round.toString()), userExamsScores.size());
            List<Long> firstUserIds = first.stream().map(UserExamsScore::getUserId).collect(Collectors.toList());
            List<Long> lastUserIds = last.stream().map(UserExamsScore::getUserId).collect(Collectors.toList());
            Integer allPeopleCount = firstUserIds.size() + lastUserIds.size();
            if (0 == allPeopleCount) continue;
            // Both id lists are non-empty at this point, so the in-clauses always have values.
            // Only answers marked right are fetched.
            List<ExamQuAnswer> firstAnswers = examQuAnswerMapper.selectList(new LambdaQueryWrapper<ExamQuAnswer>()
                    .eq(ExamQuAnswer::getExamId, vo.getId())
                    .eq(ExamQuAnswer::getIsRight, 1)
                    .in(ExamQuAnswer::getUserId, firstUserIds));
            List<ExamQuAnswer> lastAnswers = examQuAnswerMapper.selectList(new LambdaQueryWrapper<ExamQuAnswer>()
                    .eq(ExamQuAnswer::getExamId, vo.getId())
                    .eq(ExamQuAnswer::getIsRight, 1)
                    .in(ExamQuAnswer::getUserId, lastUserIds));
            // Counts per question are the number of correct answer rows in each group, found by
            // list size after grouping.
            Map<Long, List<ExamQuAnswer>> firstMap = firstAnswers.stream().collect(Collectors.groupingBy(ExamQuAnswer::getQuestionId, Collectors.toList()));
            Map<Long, List<ExamQuAnswer>> lastMap = lastAnswers.stream().collect(Collectors.groupingBy(ExamQuAnswer::getQuestionId, Collectors.toList()));
            // Every question id of the paper is iterated, so a question that nobody in either
            // group answered correctly still counts, adding 0 to the sum and 1 to count.
            Set<Long> questionIds = examinationPaperMapper.getQuestionCountByExamId(vo.getId());
            BigDecimal questionDistinguishPoint = BigDecimal.ZERO;
            Integer count = 0;
            for (Long questionId : questionIds) {
                List<ExamQuAnswer> firstList = firstMap.get(questionId);
                List<ExamQuAnswer> lastList = lastMap.get(questionId);
                Integer firstCount = 0;
                Integer lastCount = 0;
                if (!CollectionUtils.isEmpty(firstList)) {
                    firstCount = firstList.size();
                }
                if (!CollectionUtils.isEmpty(lastList)) {
                    lastCount = lastList.size();
                }
                // Each term is rounded to 2 places before summing. For example, 3 top and 1 bottom
                // correct out of 6 people give (3−1)/6 = 0.33.
                questionDistinguishPoint = questionDistinguishPoint.add(new BigDecimal(firstCount - lastCount).divide(new BigDecimal(allPeopleCount), 2, RoundingMode.HALF_UP));
                count++;
            }
            // An exam whose paper returns no question ids leaves examDistinguishPoint unset.
            if (0 == count) continue;
            BigDecimal examDistinguishPoint = questionDistinguishPoint.divide(new BigDecimal(count), 2, RoundingMode.HALF_UP);
            vo.setExamDistinguishPoint(examDistinguishPoint);
        }
    }

    /**
     * For each class row, abLevel is the sum of the A and B level counts. passingRate is passed
     * divided by real attendance, for example 18/20 = 0.9, and it is set only when both values are
     * present and attendance is non-zero.
     */
    private void getClassQualityReport(ClassQualityReportQuery query) {
        List<ClassQualityReportVo> classQualityReport = this.baseMapper.getClassQualityReport(query);
        classQualityReport.forEach(report -> {
            Integer aLevel = report.getALevel();
            Integer bLevel = report.getBLevel();
            int abLevel = aLevel + bLevel;
            report.setAbLevel(abLevel);
            Integer passedNumber = report.getPassedNumber();
            Double realAttendCount = report.getRealAttendCount();
            if (passedNumber != null && realAttendCount != null) {
                if (realAttendCount.doubleValue()!=0) {
                    report.setPassingRate(passedNumber/realAttendCount);
                }
            }
        });
    }
}
