package com.caltanex.exam.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.common.result.Key2Value;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.QuestionApproveDto;
import com.caltanex.exam.model.dto.ExaminationAutoTypeDTO;
import com.caltanex.exam.model.dto.QuestionExportDto;
import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.model.entity.QuestionAndMisc;
import com.caltanex.exam.model.form.question.QuestionFrom;
import com.caltanex.exam.model.form.question.QuestionImportResult;
import com.caltanex.exam.model.form.question.QuestionOnlyContentFrom;
import com.caltanex.exam.model.form.question.QuestionPageQuery;
import com.caltanex.exam.model.vo.QuestionVO;

import java.util.HashMap;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 题目表 服务类
 * </p>
 *
 */
public interface IQuestionService extends IService<Question> {

    /**
     * 添加题目
     *
     * @param form
     * @param questionStatus 题目状态：1 提交审核 2 直接发布
     * @return
     */
    List<Long> addQuestion(List<QuestionFrom> form, Integer questionStatus);

    /**
     * 批量逻辑删除（实质上是更新删除标识）
     *
     * @param ids
     * @return
     */
    Result<String> deleteBatchByIds(List<Long> ids);

    /**
     * 物理删除试题（需要检查试题是否在其它地方被使用）
     *
     * @param id
     */
    void physicalDelete(Long id);

    /**
     * 分页查询题目
     *
     * @param pageNo
     * @param pageSize
     * @param pageQuery
     * @return
     */
    IPage<QuestionVO> pagingQuestion(Integer pageNo, Integer pageSize, QuestionPageQuery pageQuery);

    /**
     * 演示模式分页查询题目
     *
     * @param pageNo
     * @param pageSize
     * @param pageQuery
     * @return
     */
    IPage<QuestionVO> demoPreviewModePagingQuestion(Integer pageNo, Integer pageSize, QuestionPageQuery pageQuery);

    /**
     * 私有题目共享改公有
     *
     * @param id
     */
    void personalBelongShare2School(Long id);

    /**
     * 获取题目详细信息
     *
     * @param id
     * @return
     */
    QuestionVO detail(Long id);

    /**
     * 批量查询：题目详细信息
     *
     * @param type 查询类型：根据（1：试卷id；2：题目id；3：错题本id）
     * @return
     */
    List<QuestionVO> batchDetail(String type);

    /**
     * 导出 - 题目详细信息
     *
     * @param mainId
     * @return
     */
    List<QuestionExportDto> getExportByMainId(Long mainId);

    /**
     * 修改
     *
     * @param form
     * @return
     */
    Result<String> updateQuestion(QuestionFrom form);

    /**
     * Has the same Result<String> return as updateQuestion, but takes the narrower
     * QuestionOnlyContentFrom form.
     */
    Result<String> updateQuestionOnlyContent(QuestionOnlyContentFrom questionFrom);

    /**
     * 导入题目
     *
     * @param catalogueId
     * @param filePath
     * @param questionType
     * @param questionStatus
     * @return
     */
    QuestionImportResult importQuestion(Long catalogueId, String filePath, Integer questionType, Integer questionStatus);

    /**
     * 客观题判断结果
     *
     * @param answer
     * @return
     */
    Boolean getJudgeQuestionResult(String answer);

    /**
     * 图片上传
     *
     * @param file
     * @return
     */
    Result<String> uploadImage(MultipartFile file);

    /**
     * 图片上传
     *
     * @param file
     * @return
     */
    Object uploadImageForUE(String action, MultipartFile file, Integer type);

    String getPathCode(QuestionFrom form);

    /**
     * Returns a list of Question rows, while IQuestionTypeService.getByType returns a single
     * QuestionType.
     */
    List<Question> getByType(String type);

    /**
     * 从目录(或子目录)中随机选择一道特定题型的题目
     *
     * @param catalogueId 目录id列表
     * @param level
     * @param type
     * @param excludeIds
     * @param subjectCode
     * @return
     */
    QuestionVO getRandomByCatalogueId(List<Long> catalogueId, Integer level, String type, List<Long> excludeIds, String subjectCode);

    /**
     * 根据目录 获取 自动组卷-试题类型设置
     *
     * @param catalogueId
     * @return
     */
    List<ExaminationAutoTypeDTO> getAutoType(List<Long> catalogueId);

    /**
     * 根据学科 获取 自动组卷-试题类型设置
     *
     * @param subject
     * @return
     */
    List<ExaminationAutoTypeDTO> getAutoTypeBySubject(String subject);

    /**
     * 查询详情（不带答案）
     *
     * @param quId
     * @return
     */
    QuestionVO selectDetailWithOutAnswer(Long quId);

    /**
     * 答案部分
     *
     * @param id
     * @return
     */
    QuestionVO getAnswer(Long id);

    /**
     * Takes the same QuestionPageQuery as pagingQuestion, so a query object built for one can be
     * passed to the other.
     */
    List<Key2Value> getNumByCatalogue(QuestionPageQuery pageQuery);

    /**
     * The options are Long ids. The Boolean result is boxed, so check it for null before unboxing.
     */
    Boolean getObjectiveTF(Long questionId, List<Long> options);

    /**
     * Returns QuestionAndMisc rather than QuestionVO, and takes userId alongside the question id.
     */
    QuestionAndMisc getQuestion(Long id, Long userId);

    QuestionVO detailByWrongBook(Long id);

    /**
     * Each map has String keys and Integer values, and a list of such maps comes back.
     */
    List<HashMap<String, Integer>> groupByType(String subject);

    /**
     * 检查是否为 启用题库管理员
     *
     * @return true:启用； false:禁用
     */
    boolean isQAP();

    /**
     * 根据题目id列表查询已审核的题目
     *
     * @param ids
     * @return
     */
    List<Long> checkApprovedQuestion(List<Long> ids);

    /**
     * 验证是否审核通过
     *
     * @param id
     */
    void checkApprovedQuestion(Long id);

    /**
     * QuestionApproveDto comes from com.caltanex.exam.model, not the dto package that holds
     * PaperApproveDto.
     */
    void approve(QuestionApproveDto approveTo);

    List<Question> selectF4Minio(String filePath);

    /**
     * Returns a primitive long, so the result needs no null check; the two Boolean filters are
     * boxed and accept null.
     */
    long countBySubject(Boolean isPublic, Boolean isApproved, String subject);

    Question getByCode(String code);

    List<String> getImgSrcByContent(String quAnswer);

    /**
     * Returned as a String, so callers must parse it before any numeric comparison or increment.
     */
    String getMaxSerialNumber(Long catalogueId);

}
