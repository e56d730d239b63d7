package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.dto.ExaminationAutoDTO;
import com.caltanex.exam.model.dto.ExaminationDTO;
import com.caltanex.exam.model.dto.ExaminationPointDTO;
import com.caltanex.exam.model.dto.PaperApproveDto;
import com.caltanex.exam.model.dto.PaperExportDto;
import com.caltanex.exam.model.entity.ExaminationPaper;
import com.caltanex.exam.model.form.paper.PaperPageQuery;
import com.caltanex.exam.model.vo.ExamAnalysisVO;
import com.caltanex.exam.model.vo.ExamSimpleVO;
import com.caltanex.exam.model.vo.ExaminationAutoBatchVO;
import com.caltanex.exam.model.vo.ExaminationListVO;
import com.caltanex.exam.model.vo.QuestionVO;

import java.util.List;

/**
 * <p>
 * 考试与考卷表 服务类
 * </p>
 *
 */
public interface IExaminationPaperService extends IService<ExaminationPaper> {

    /**
     * description: 根据ID获取考试详情
     *
     * @param id 主键id
     * @return com.caltanex.exam.model.dto.ExaminationDTO
     */
    ExaminationDTO getExamination(Long id);

    /**
     * description: 查询
     *
     * @param pageParam pageParam
     * @param query     query
     * @return com.baomidou.mybatisplus.extension.plugins.pagination.Page<com.caltanex.exam.model.vo.ExaminationListVO>
     */
    Page<ExaminationListVO> getAllExamination(Page<ExaminationListVO> pageParam, PaperPageQuery query);

    /**
     * description: 新增
     *
     * @param examinationDTO examinationDTO
     */
    void add(ExaminationDTO examinationDTO);

    /**
     * description: 更新
     *
     * @param examinationDTO examinationDTO
     */
    void update(ExaminationDTO examinationDTO);

    /**
     * description: 删除
     *
     * @param ids ids
     */
    void remove(String ids);

    /***
     * 阅卷人员
     *
     * @param examinationPointDTOLS
     */
    void point(List<ExaminationPointDTO> examinationPointDTOLS);

    /***
     * 智能组卷
     *
     * @param examinationAutoDTO
     * @return
     */
    List<QuestionVO> generatePaper(ExaminationAutoDTO examinationAutoDTO);

    /**
     * 智能组卷(批次)
     *
     * @param examinationAutoDTO
     * @return
     */
    List<ExaminationAutoBatchVO> generatePaperBatch(ExaminationAutoDTO examinationAutoDTO);

    /***
     * 根据主键获取试卷详情
     * @param examinationId
     */
    List<ExamSimpleVO> examInfo(Long examinationId);

    /*
     * @Description: 试卷审核
     * @Param [approveTo]
     * @Return void
     */
    void approve(PaperApproveDto approveTo);

    /***
     * 试卷送审
     * @param examinationId
     */
    void submit(Long examinationId);

    /**
     * @param examinationId
     * @Description: 试卷简要分析结果信息
     * @Param [examinationId]
     * @Return com.caltanex.exam.model.vo.ExamAnalysisVO
     */
    ExamAnalysisVO getAnalysisResult(Long examinationId);

    /**
     * The result is a boxed Boolean, so unboxing it straight into a boolean throws if null comes
     * back.
     */
    Boolean hasPaperUsedQuestion(Long id);

    /**
     * 获取考试的数量
     *
     * @return
     */
    Integer getExaminationCount();

    /**
     * Returns the same PaperExportDto type that importPaper takes, so the output of one call can
     * be passed to the other.
     */
    PaperExportDto export(Long id);

    /**
     * importType is a boxed Integer, so null can be passed; this signature does not fix which
     * values are accepted.
     */
    void importPaper(PaperExportDto paperExportDto, Integer importType);

}
