/*
 * Declares read-only analysis queries over one exam, one area or one class, each bound by method
 * name to a MyBatis mapped statement. It does not extend BaseMapper, so unlike most mappers in
 * this package it inherits no insert, update or delete. Score thresholds come in as BigDecimal
 * arguments, so the caller chooses each cut-off and no scale is fixed here. Methods with several
 * arguments carry no @Param, so the mapped SQL must refer to them by names MyBatis can resolve,
 * either compiled parameter names or param1, param2 and so on.
 */
package com.caltanex.exam.mapper;

import com.caltanex.exam.model.vo.analysis.AnalysisClbumDetailVO;
import com.caltanex.exam.model.vo.analysis.AnalysisClbumVO;
import com.caltanex.exam.model.vo.analysis.AnalysisExamClbumVO;
import com.caltanex.exam.model.vo.analysis.AnalysisExamKnowledgeVO;
import com.caltanex.exam.model.vo.analysis.AnalysisExamPointVO;
import com.caltanex.exam.model.vo.analysis.AnalysisExamQuestionDetailVO;
import com.caltanex.exam.model.vo.analysis.AnalysisExamStudentVO;
import com.caltanex.exam.model.vo.analysis.AnalysisGradeVO;
import com.caltanex.exam.model.vo.analysis.AnalysisSpecTotalVO;
import com.caltanex.exam.model.vo.analysis.AnalysisStudentClbumDetailVO;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AnalysisExamMapper {


    String getSubjectName(Long examId);

    List<AnalysisExamKnowledgeVO> getAnalysisExamKnowledgeVO(Long examId);

    /**
     * Returns one summary object, so the bound statement must yield at most one row; MyBatis
     * raises TooManyResultsException if it yields more.
     */
    AnalysisSpecTotalVO getAnalysisExamTotal(Long examId,
                                             BigDecimal score);

    AnalysisSpecTotalVO getAnalysisAreaTotal(Long areaId,
                                             String areaName,
                                             BigDecimal score);

    List<AnalysisExamQuestionDetailVO> getAnalysisExamQuestionDetailVO(Long examId);

    List<AnalysisExamStudentVO> getAnalysisExamStudentVO(Long examId);

    AnalysisExamPointVO getAnalysisExamPointVO(Long examId);

    List<AnalysisExamClbumVO> getAnalysisExamClbumVO(Long examId,
                                                     BigDecimal score);

    List<AnalysisGradeVO> getAnalysisGradeVO(Long examId,
                                             BigDecimal scoreHigh,
                                             BigDecimal scoreLow);

    /**
     * Besides the high and low thresholds it passes three more BigDecimal values, s1, s2 and s3,
     * straight through to the statement without checking them here.
     */
    List<AnalysisClbumVO> getAnalysisClbumVO(Long examId,
                                             Long clbumId,
                                             BigDecimal scoreHigh,
                                             BigDecimal scoreLow,
                                             BigDecimal s1,
                                             BigDecimal s2,
                                             BigDecimal s3);

    List<AnalysisClbumDetailVO> getAnalysisStudentClbumVO(Long examId,
                                                          Long clbumId);

    /**
     * Filters by exam, class and student together and also passes a pass score, so all six
     * arguments must match the names used in the mapped SQL.
     */
    List<AnalysisStudentClbumDetailVO> getAnalysisStudentClbumDetailVO(Long examId, Long clbumId, Long studentId,
                                                                       BigDecimal scoreHigh,
                                                                       BigDecimal scoreLow,
                                                                       BigDecimal passScore);
}
