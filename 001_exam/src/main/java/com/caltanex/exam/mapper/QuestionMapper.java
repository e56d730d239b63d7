/*
 * Covers the question bank. It pages and counts questions, including a demo mode paged by explicit
 * current and size. It loads details with or without answers and picks random questions by
 * catalogue, level, type and owner when building papers. Deletes are logical by user ids or hard
 * by id and ids, and it reads the highest serial number per repository. It carries no @Mapper, so
 * registration depends on a mapper scan.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.caltanex.exam.common.result.Key2Value;
import com.caltanex.exam.model.dto.ExaminationAutoTypeDTO;
import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.model.entity.QuestionAndMisc;
import com.caltanex.exam.model.form.question.QuestionPageQuery;
import com.caltanex.exam.model.vo.QuestionVO;
import com.caltanex.exam.model.vo.exercise.QuestionSheetVO;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
* @Description  题目管理表
*/
public interface QuestionMapper extends BaseMapper<Question> {

    /**
     * 分页查询题目
     * @param page 分页信息
     * @return 分页查询结果
     */
    IPage<QuestionVO> pagingQuestion(IPage<QuestionVO> page, @Param("query") QuestionPageQuery query);

    /**
     * Takes no arguments and returns one row as a map from column name to value.
     */
    HashMap<String,Object> setDemoRank();

    /**
     * 体验模式分页查询
     * @param query
     * @return
     */
    List<QuestionVO> demoPreviewModePagingQuestion(@Param("query") QuestionPageQuery query,@Param("current") Long current,@Param("size") Long size);

    /**
     * Count companion to demoPreviewModePagingQuestion; given the same query, the total matches
     * the slices taken by current and size.
     */
    Long demoPreviewModePagingQuestionCount(@Param("query") QuestionPageQuery questionPageQuery);

    /**
     * 题目详情
     * @param id
     * @return
     */
    QuestionVO detail(Long id);

    /**
     * 根据小题合组id查询详情
     * @param mainCombinationId
     * @return
     */
    List<QuestionVO> detailByMainCombinationId(Long mainCombinationId);

    /**
     * 假删，根据用户id删除，并返回受影响的条数
     * @param userIds
     * @return Integer
     */
    Integer deleteByUserIds(List<Long> userIds);
    
    /**
     * 根据用户id查该用户出的卷子有哪些题目id
     * @param userIds
     * @return List<Integer>
     */
    List<Integer> selectIdsByUserIds(List<Long> userIds);

    /**
     * 查询题库规则，传过来一个试卷id，或者随机id
     * @param exerciseId
     * @param rand
     * @return
     */
    List<QuestionSheetVO> selectQuestionSheet(Long exerciseId,Integer rand, Long subjectId);

    /**
     * 查询题目
     * @param questionId
     * @return
     */
    QuestionVO selectDetailWithOutAnswer(Long questionId);

    /**
     * 根据ids真删
     * @param ids
     */
    void deleteBatchIdsQu(List<Long> ids);

    /**
     * 根据目录id查询对应的题目随机取出一条
     * @param iDs
     * @return
     */
    QuestionVO getRandomByCatalogueId(@Param("catalogueIds") List<Long> questionCatalogueIds, @Param("level")Integer level, @Param("type") String type, @Param("ids")List<Long> iDs, @Param("belongUserId") Long belongUserId, @Param("subjectCode")String subjectCode);

    /**
     * Lists auto-type data for a set of catalogues, scoped to one owner and subject.
     */
    List<ExaminationAutoTypeDTO> getAutoType(@Param("catalogueIds") List<Long> catalogueIds,@Param("belongUserId") Long belongUserId, @Param("subjectCode")String subjectCode);

    /**
     * Returns catalogue counts as key/value pairs and reads the same query form used for paging.
     */
    List<Key2Value> getNumByCatalogue(@Param("query") QuestionPageQuery query);

    /**
     * Loads a question with its extra data, scoped to the owner id; both ids are unannotated.
     */
    QuestionAndMisc getQuestion(Long id, Long belongUserId);

    /**
     * Each map is one row of the per-type grouping for the given subject.
     */
    List<HashMap<String, Integer>> groupByType(@Param("subjectCode")String subjectCode);

    /**
     * The Integer result lets the caller test whether the option key exists on one question.
     */
    Integer optionExists(Long id, String key);

    /**
     * Finds the questions matched against the given path string.
     */
    List<Question> selectF4Minio(String path);

    /**
     * Both flags are boxed and may be null; the primitive long return means the statement must
     * always yield a value.
     */
    long countBySubject(@Param("isMainCombination")Boolean isMainCombination,
                        @Param("isPass")Boolean isPass,
                        @Param("subjectCode")String subjectCode);

    /**
     * Hard-deletes one question by id, separate from the logical delete by user ids.
     */
    void physicalDelete(@Param("id")Long id);

    /**
     * Returned as a String, so callers parse it before deriving the next number; it can be null
     * for an empty repository.
     */
    String getMaxSerialNumber(@Param("repoId")Long repoId);
}
