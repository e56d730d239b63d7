/*
 * Pages wrong-question-book records keyed either to one user or to one class, and returns three
 * kinds of view object. It also inserts a list in one call and deletes by relation id. @Param
 * names tie each argument to the placeholder used in the mapped SQL.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.dto.ExamUserWrongDTO;
import com.caltanex.exam.model.entity.WrongQuestionBook;
import com.caltanex.exam.model.vo.ExamUserWrongVO;
import com.caltanex.exam.model.vo.WrongQuestionBookExamVO;
import com.caltanex.exam.model.vo.WrongQuestionBookKnowledgeVO;
import com.caltanex.exam.model.vo.WrongQuestionBookVO;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 错题本(用户错题,收藏等) Mapper 接口
 */
@Mapper
public interface WrongQuestionBookMapper extends BaseMapper<WrongQuestionBook> {

    Page<WrongQuestionBookVO> queryPageExercise(Page page,
                                                @Param("key") String key,
                                                @Param("userId") Long userId);

    /**
     * Uses the same result type as the per-user query, but filters by class id instead of user id.
     */
    Page<WrongQuestionBookVO>  queryPageClbumExercise(Page page,
                                                      @Param("key") String key,
                                                      @Param("clbumId") Long clbumId);

    /**
     * Adds a type filter and returns knowledge view objects for one user.
     */
    Page<WrongQuestionBookKnowledgeVO>  queryPageKnowledge(Page page,
                                                           @Param("key") String key,
                                                           @Param("userId") Long userId,
                                                           @Param("type") Integer type);

    /**
     * This is the class-wide counterpart of the knowledge page, keyed by clbumId.
     */
    Page<WrongQuestionBookKnowledgeVO>  queryPageClbumKnowledge(Page page,
                                                                @Param("key") String key,
                                                                @Param("clbumId") Long clbumId,
                                                                @Param("type") Integer type);

    /**
     * This per-user page returns exam view objects and binds the same key and userId names as the
     * others.
     */
    Page<WrongQuestionBookExamVO> examPage(Page page,
                                           @Param("key") String key,
                                           @Param("userId") Long userId);

    /**
     * Inserts a whole list in one call. The int is the affected row count that MyBatis reports.
     */
    int insertWrongQestionList(List<WrongQuestionBook> objList);

    /**
     * The DTO is bound as dto, so the SQL reads its fields through that prefix. startTime is bound
     * separately.
     */
    Page<ExamUserWrongVO> queryPageUserExam(Page page,
                                            @Param("dto") ExamUserWrongDTO examUserWrongDTO,
                                            @Param("startTime") Date startTime);

    /**
     * Both ids are bound by name. The method returns nothing, so callers get no row count.
     */
    void actualDelByRelationId(@Param("relationId") Long relationId,
                               @Param("userId") Long userId);
}
