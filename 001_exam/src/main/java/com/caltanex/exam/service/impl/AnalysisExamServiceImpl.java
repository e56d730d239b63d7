/*
 * Builds exam analysis reports by combining mapper query results with in-memory grouping and
 * BigDecimal arithmetic. The two per-exam methods share the same opening steps: subject name,
 * knowledge rows, and question rows grouped by topic. They then add either score-band ratios or
 * class-versus-exam comparisons. The per-area methods first load the level rows (A, B, C)
 * configured for the area and turn each start point into a fraction, which the mapper queries use
 * as grading thresholds. Calls share no state beyond the injected mappers.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.mapper.AnalysisExamMapper;
import com.caltanex.exam.mapper.ClbumMapper;
import com.caltanex.exam.mapper.ExamAreaDetailMapper;
import com.caltanex.exam.mapper.UserExamsScoreMapper;
import com.caltanex.exam.model.entity.ExamAreaDetail;
import com.caltanex.exam.model.entity.UserExamsScore;
import com.caltanex.exam.model.vo.analysis.AnalysisClbumDetailVO;
import com.caltanex.exam.model.vo.analysis.AnalysisClbumVO;
import com.caltanex.exam.model.vo.analysis.AnalysisExamClbumVO;
import com.caltanex.exam.model.vo.analysis.AnalysisExamKnowledgeVO;
import com.caltanex.exam.model.vo.analysis.AnalysisExamPointVO;
import com.caltanex.exam.model.vo.analysis.AnalysisExamQuestionDetailVO;
import com.caltanex.exam.model.vo.analysis.AnalysisExamQuestionVO;
import com.caltanex.exam.model.vo.analysis.AnalysisExamStudentVO;
import com.caltanex.exam.model.vo.analysis.AnalysisExamVO;
import com.caltanex.exam.model.vo.analysis.AnalysisGradeVO;
import com.caltanex.exam.model.vo.analysis.AnalysisSpecTotalVO;
import com.caltanex.exam.model.vo.analysis.AnalysisSpecVO;
import com.caltanex.exam.model.vo.analysis.AnalysisStudentClbumDetailVO;
import com.caltanex.exam.service.IAnalysisExamService;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * @ClassName AnalysisExamServiceImpl
 * @Description 考试分析
 */
@Service
public class AnalysisExamServiceImpl implements IAnalysisExamService {

    @Resource
    private AnalysisExamMapper analysisExamMapper;

    @Resource
    private UserExamsScoreMapper userExamsScoreMapper;

    @Resource
    private ExamAreaDetailMapper examAreaDetailMapper;

    @Resource
    private ClbumMapper clbumMapper;

    /**
     * Assembles the whole-exam report. Score-band ratios are computed in memory, only over score
     * rows whose isAttend flag is 1, against the average and paper total returned by
     * getAnalysisExamPointVO.
     */
    @Override
    public AnalysisExamVO getAnalysisExamSubject(Long examId) {
        AnalysisExamVO analysisExamVO = new AnalysisExamVO();
        String subjectName = analysisExamMapper.getSubjectName(examId);
        analysisExamVO.setSubjectName(subjectName);

        List<AnalysisExamKnowledgeVO> knowledgeVOS = analysisExamMapper.getAnalysisExamKnowledgeVO(examId);
        analysisExamVO.setAnalysisExamKnowledgeVOS(knowledgeVOS);

        List<AnalysisExamQuestionDetailVO> questionList = analysisExamMapper.getAnalysisExamQuestionDetailVO(examId);
        List<AnalysisExamQuestionVO> questionVOS = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(questionList)) {
            // A LinkedHashMap keeps topics in the order they first appear in the mapper result, so
            // the output order follows the query's row order. Collectors.groupingBy throws
            // NullPointerException if any row has a null topic name.
            Map<String, List<AnalysisExamQuestionDetailVO>> firstMap = questionList.stream().collect(Collectors.groupingBy(AnalysisExamQuestionDetailVO::getQuestionTopicName, LinkedHashMap::new, Collectors.toList()));
            for (Map.Entry<String, List<AnalysisExamQuestionDetailVO>> entry : firstMap.entrySet()) {
                AnalysisExamQuestionVO questionVO = new AnalysisExamQuestionVO();
                questionVO.setQuestionTopicName(entry.getKey());
                questionVO.setQuestionDetails(entry.getValue());
                questionVOS.add(questionVO);
            }
        }
        analysisExamVO.setAnalysisExamQuestionVOS(questionVOS);

        List<AnalysisExamStudentVO> analysisExamStudentVOS = analysisExamMapper.getAnalysisExamStudentVO(examId);
        analysisExamVO.setAnalysisExamStudentVOS(analysisExamStudentVOS);

        AnalysisExamPointVO analysisExamPointVO = analysisExamMapper.getAnalysisExamPointVO(examId);
        // Only attending students count toward the ratios. Absent rows are excluded from both the
        // band counts and the divisor.
        List<UserExamsScore> userExamsScores = userExamsScoreMapper.selectList(new LambdaQueryWrapper<UserExamsScore>().eq(UserExamsScore::getExamId, examId).eq(UserExamsScore::getIsAttend, 1));
        // With no attendees the ratio setters are skipped, which avoids dividing by zero. The
        // point VO is returned with whatever ratio values the mapper left in it.
        if (CollectionUtils.isNotEmpty(userExamsScores)) {
            // Counts attendees scoring at or above the exam average. A score equal to the average
            // is included.
            List<UserExamsScore> avgCount = userExamsScores.stream().filter(score -> score.getUserScore().compareTo(analysisExamPointVO.getAvgPoint()) >= 0).collect(Collectors.toList());
            // The excellent threshold is 90% of the paper total, rounded to two decimals. For
            // example, a total of 150 gives 135.00, so a score of exactly 135 counts. The tiny
            // binary error in new BigDecimal(0.9) is removed by setScale(2).
            List<UserExamsScore> score90 = userExamsScores.stream().filter(score -> score.getUserScore().compareTo(analysisExamPointVO.getPaperTotalPoint().multiply(new BigDecimal(0.9)).setScale(2, RoundingMode.HALF_UP)) >= 0).collect(Collectors.toList());
            // Students in the excellent band also fall in this pass band, because both filters use
            // >=. The ratios therefore overlap and are not expected to sum to 1.
            List<UserExamsScore> score60 = userExamsScores.stream().filter(score -> score.getUserScore().compareTo(analysisExamPointVO.getPaperTotalPoint().multiply(new BigDecimal(0.6)).setScale(2, RoundingMode.HALF_UP)) >= 0).collect(Collectors.toList());
            // The poor band is strict: with a total of 100, only scores below 40.00 count, and
            // exactly 40 does not.
            List<UserExamsScore> score40 = userExamsScores.stream().filter(score -> score.getUserScore().compareTo(analysisExamPointVO.getPaperTotalPoint().multiply(new BigDecimal(0.4)).setScale(2, RoundingMode.HALF_UP)) < 0).collect(Collectors.toList());
            // Each ratio is the band count over the attendee count, rounded HALF_UP to two
            // decimals. For example, 7 of 30 gives 0.23 and 2 of 3 gives 0.67.
            analysisExamPointVO.setAvgRatio(new BigDecimal(avgCount.size()).divide(new BigDecimal(userExamsScores.size()), 2, RoundingMode.HALF_UP));
            analysisExamPointVO.setExcellentRatio(new BigDecimal(score90.size()).divide(new BigDecimal(userExamsScores.size()), 2, RoundingMode.HALF_UP));
            analysisExamPointVO.setPassRatio(new BigDecimal(score60.size()).divide(new BigDecimal(userExamsScores.size()), 2, RoundingMode.HALF_UP));
            analysisExamPointVO.setPoorRatio(new BigDecimal(score40.size()).divide(new BigDecimal(userExamsScores.size()), 2, RoundingMode.HALF_UP));
        }
        analysisExamVO.setAnalysisExamPointVOS(analysisExamPointVO);

        return analysisExamVO;
    }

    /**
     * Builds the exam report that compares each class with the exam-wide totals. It requires level
     * rows to be configured for the exam; otherwise it fails with AppException before any analysis
     * query runs.
     */
    @Override
    public AnalysisSpecVO getAnalysisExamSpec(Long examId) {
        AnalysisSpecVO analysisSpecVO = new AnalysisSpecVO();
        String subjectName = analysisExamMapper.getSubjectName(examId);
        analysisSpecVO.setSubjectName(subjectName);

        List<ExamAreaDetail> examAreaDetails = examAreaDetailMapper.getByExamId(examId);
        if (CollectionUtils.isEmpty(examAreaDetails)) {
            throw new AppException("请先配置统考达标等级信息");
        }

        List<AnalysisExamKnowledgeVO> knowledgeVOS = analysisExamMapper.getAnalysisExamKnowledgeVO(examId);
        analysisSpecVO.setAnalysisExamKnowledgeVOS(knowledgeVOS);

        List<AnalysisExamQuestionDetailVO> questionList = analysisExamMapper.getAnalysisExamQuestionDetailVO(examId);
        List<AnalysisExamQuestionVO> questionVOS = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(questionList)) {
            Map<String, List<AnalysisExamQuestionDetailVO>> firstMap = questionList.stream().collect(Collectors.groupingBy(AnalysisExamQuestionDetailVO::getQuestionTopicName, LinkedHashMap::new, Collectors.toList()));
            for (Map.Entry<String, List<AnalysisExamQuestionDetailVO>> entry : firstMap.entrySet()) {
                AnalysisExamQuestionVO questionVO = new AnalysisExamQuestionVO();
                questionVO.setQuestionTopicName(entry.getKey());
                questionVO.setQuestionDetails(entry.getValue());
                questionVOS.add(questionVO);
            }
        }
        analysisSpecVO.setAnalysisExamQuestionVOS(questionVOS);

        ExamAreaDetail examAreaDetailAB = examAreaDetails.stream().filter(item -> "B".equals(item.getLevel())).findFirst().get();

        // The B start point becomes a fraction by truncating to an int and dividing by 100. For
        // example, 60 gives 0.6, and 60.5 also gives 0.6. The division by 100 always terminates,
        // so the unscaled divide cannot throw.
        List<AnalysisExamClbumVO> analysisExamClbumVOS = analysisExamMapper.getAnalysisExamClbumVO(examId, new BigDecimal(examAreaDetailAB.getStartPoint().intValue()).divide(new BigDecimal(100)));

        // The same threshold must go to both the class query and the total query, so that class
        // pass and excellent scales are measured on the same basis as the totals they are compared
        // with.
        AnalysisSpecTotalVO analysisExamTotal = analysisExamMapper.getAnalysisExamTotal(examId, new BigDecimal(examAreaDetailAB.getStartPoint().intValue()).divide(new BigDecimal(100)));

        BigDecimal totalAvgPoint = analysisExamTotal.getTotalClubmPoint();

        BigDecimal totalPassRange = analysisExamTotal.getTotalPassRange();

        BigDecimal totalExcellentRange = analysisExamTotal.getTotalExcellentRange();

        // Each difference is class value minus exam total, so a negative result means the class is
        // below the exam. For example, a class average of 78.5 against a total of 75.0 gives a
        // gradeRange of 3.5.
        for (AnalysisExamClbumVO analysisExamClbumVO : analysisExamClbumVOS) {
            analysisExamClbumVO.setGradeRange(analysisExamClbumVO.getAvgPoint().subtract(totalAvgPoint));
            analysisExamClbumVO.setPassRange(analysisExamClbumVO.getPassScale().subtract(totalPassRange));
            analysisExamClbumVO.setExcellentRange(analysisExamClbumVO.getExcellentScale().subtract(totalExcellentRange));
        }
        analysisSpecVO.setAnalysisExamClbumVOS(analysisExamClbumVOS);

        return analysisSpecVO;
    }

    @Override
    public List<AnalysisGradeVO> getGradeDetail(Long examAreaId) {
        List<ExamAreaDetail> examAreaDetails = examAreaDetailMapper.selectList(new LambdaQueryWrapper<ExamAreaDetail>().eq(ExamAreaDetail::getExamAreaId, examAreaId));
        if (CollectionUtils.isEmpty(examAreaDetails)) {
            throw new AppException("请先配置统考达标等级信息");
        }
        ExamAreaDetail examAreaDetailA = examAreaDetails.stream().filter(item -> "A".equals(item.getLevel())).findFirst().get();
        ExamAreaDetail examAreaDetailAB = examAreaDetails.stream().filter(item -> "B".equals(item.getLevel())).findFirst().get();
        List<AnalysisGradeVO> analysisGradeVO = analysisExamMapper.getAnalysisGradeVO(examAreaId, new BigDecimal(examAreaDetailA.getStartPoint().intValue()).divide(new BigDecimal(100)), new BigDecimal(examAreaDetailAB.getStartPoint().intValue()).divide(new BigDecimal(100)));
        return analysisGradeVO;
    }

    /**
     * Returns per-class, per-subject rows for the area. The mapper receives the A, B and C start
     * points and C's critical upper and lower limits, all as truncated fractions.
     */
    @Override
    public List<AnalysisClbumVO> getClbumDetail(Long examAreaId, Long clbumId) {
        List<ExamAreaDetail> examAreaDetails = examAreaDetailMapper.selectList(new LambdaQueryWrapper<ExamAreaDetail>().eq(ExamAreaDetail::getExamAreaId, examAreaId));
        if (CollectionUtils.isEmpty(examAreaDetails)) {
            throw new AppException("请先配置统考达标等级信息");
        }
        ExamAreaDetail examAreaDetailA = examAreaDetails.stream().filter(item -> "A".equals(item.getLevel())).findFirst().get();
        ExamAreaDetail examAreaDetailB = examAreaDetails.stream().filter(item -> "B".equals(item.getLevel())).findFirst().get();
        ExamAreaDetail examAreaDetailC = examAreaDetails.stream().filter(item -> "C".equals(item.getLevel())).findFirst().get();

        List<AnalysisClbumVO> analysisClbumVO = analysisExamMapper.getAnalysisClbumVO(examAreaId, clbumId, new BigDecimal(examAreaDetailA.getStartPoint().intValue()).divide(new BigDecimal(100)),
                new BigDecimal(examAreaDetailB.getStartPoint().intValue()).divide(new BigDecimal(100)),
                new BigDecimal(examAreaDetailC.getStartPoint().intValue()).divide(new BigDecimal(100)),
                new BigDecimal(examAreaDetailC.getCriticalUpperLimit().intValue()).divide(new BigDecimal(100)),
                new BigDecimal(examAreaDetailC.getCriticalLowerLimit().intValue()).divide(new BigDecimal(100)));
        // For each row, the loop collects every row with the same subject code, including the row
        // itself. The three range values depend only on the subject code, so every class in one
        // subject receives identical ranges.
        for (AnalysisClbumVO vo : analysisClbumVO) {
            String subjectCode = vo.getSubjectCode();
            List<AnalysisClbumVO> subjectList = analysisClbumVO.stream().filter(item -> item.getSubjectCode().equals(subjectCode)).collect(Collectors.toList());

            // The area total is queried once per row, not once per subject. A subject with four
            // class rows triggers four identical queries.
            AnalysisSpecTotalVO analysisAreaTotal = analysisExamMapper.getAnalysisAreaTotal(examAreaId, subjectCode, new BigDecimal(examAreaDetailB.getStartPoint().intValue()).divide(new BigDecimal(100)));

            // The sums are taken as doubles and wrapped back with new BigDecimal(double). The
            // later divide rounds to two decimals, which hides the binary error.
            double sumClbumAll = subjectList.stream().map(AnalysisClbumVO::getClbumAvgPoint).mapToDouble(BigDecimal::doubleValue).sum();

            double sumPassClbumAll = subjectList.stream().map(AnalysisClbumVO::getClbumPassScale).mapToDouble(BigDecimal::doubleValue).sum();

            double sumExcellentClbumAll = subjectList.stream().map(AnalysisClbumVO::getABExcellentScale).mapToDouble(BigDecimal::doubleValue).sum();

            // The mean of the class averages minus the area total gives the range. For example,
            // class averages of 80 and 70 give 75.00, and against an area total of 74.5 that
            // yields 0.50.
            BigDecimal avgRange = new BigDecimal(sumClbumAll).divide(new BigDecimal(subjectList.size()), 2, RoundingMode.HALF_UP).subtract(analysisAreaTotal.getTotalClubmPoint());

            BigDecimal passRange = new BigDecimal(sumPassClbumAll).divide(new BigDecimal(subjectList.size()), 2, RoundingMode.HALF_UP).subtract(analysisAreaTotal.getTotalPassRange());

            BigDecimal excellentRange = new BigDecimal(sumExcellentClbumAll).divide(new BigDecimal(subjectList.size()), 2, RoundingMode.HALF_UP).subtract(analysisAreaTotal.getTotalExcellentRange());

            vo.setGradeRange(avgRange);
            vo.setPassRange(passRange);
            vo.setExcellentRange(excellentRange);

            // The teacher name is looked up with one query per row, keyed by the class id.
            String teacherName = clbumMapper.getTeacherNameByClbum(vo.getClbumId());
            vo.setClbumTeacherName(teacherName);
        }

        return analysisClbumVO;
    }

    /**
     * Returns one row per student in the class, each filled with a list of detail rows. The level
     * A, B and C rows must exist even when the class has no students, because they are resolved
     * before the student query.
     */
    @Override
    public List<AnalysisClbumDetailVO> getClbumStudentDetail(Long examAreaId, Long clbumId) {
        List<ExamAreaDetail> examAreaDetails = examAreaDetailMapper.selectList(new LambdaQueryWrapper<ExamAreaDetail>().eq(ExamAreaDetail::getExamAreaId, examAreaId));
        if (CollectionUtils.isEmpty(examAreaDetails)) {
            throw new AppException("请先配置统考达标等级信息");
        }
        ExamAreaDetail examAreaDetailA = examAreaDetails.stream().filter(item -> "A".equals(item.getLevel())).findFirst().get();
        ExamAreaDetail examAreaDetailB = examAreaDetails.stream().filter(item -> "B".equals(item.getLevel())).findFirst().get();
        ExamAreaDetail examAreaDetailC = examAreaDetails.stream().filter(item -> "C".equals(item.getLevel())).findFirst().get();

        List<AnalysisClbumDetailVO> analysisStudentClbumVO = analysisExamMapper.getAnalysisStudentClbumVO(examAreaId, clbumId);

        // An empty student list is returned as is, so no per-student detail queries run.
        if (CollectionUtils.isEmpty(analysisStudentClbumVO)) {
            return analysisStudentClbumVO;
        }
        for (AnalysisClbumDetailVO detailVO : analysisStudentClbumVO) {
            // One detail query runs per student, passing the A, B and C start points as truncated
            // fractions in that order.
            List<AnalysisStudentClbumDetailVO> analysisStudentClbumDetailVO = analysisExamMapper.getAnalysisStudentClbumDetailVO(examAreaId, clbumId, detailVO.getUserId(), new BigDecimal(examAreaDetailA.getStartPoint().intValue()).divide(new BigDecimal(100)),
                    new BigDecimal(examAreaDetailB.getStartPoint().intValue()).divide(new BigDecimal(100)),
                    new BigDecimal(examAreaDetailC.getStartPoint().intValue()).divide(new BigDecimal(100)));
            detailVO.setStudentDetails(analysisStudentClbumDetailVO);
        }
        return analysisStudentClbumVO;
    }

}
