/*
 * Implements the exam-paper service on top of MyBatis-Plus. A paper row owns topic rows, and each
 * topic owns topic-question rows that point at bank questions, so every write inserts the paper
 * first, then its topics, then their questions, because each child needs the id generated for its
 * parent. Papers can also be drawn automatically by difficulty, either by exact counts or by
 * weighted random picks. They move from draft to submitted to approved or rejected under a switch
 * held in a system parameter. After exams have run, a paper can be analysed per question. Export
 * gathers a paper with its questions, catalogues, images and area into one DTO, and importPaper
 * writes such a DTO back with the same ids.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.util.RandomUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.constant.IQuestionApproveStatus;
import com.caltanex.exam.constant.ISubmitStatusConstant;
import com.caltanex.exam.constant.QuestionTypeEnum;
import com.caltanex.exam.constant.RoleEnum;
import com.caltanex.exam.constant.SysParamEnum;
import com.caltanex.exam.mapper.ExamAreaDetailMapper;
import com.caltanex.exam.mapper.ExamQuAnswerMapper;
import com.caltanex.exam.mapper.ExaminationPaperMapper;
import com.caltanex.exam.mapper.ExaminationTopicMapper;
import com.caltanex.exam.mapper.ExaminationTopicQuestionMapper;
import com.caltanex.exam.mapper.ManualScoreMapper;
import com.caltanex.exam.mapper.UserExamsScoreMapper;
import com.caltanex.exam.model.dto.ExaminationAutoDTO;
import com.caltanex.exam.model.dto.ExaminationAutoTypeDTO;
import com.caltanex.exam.model.dto.ExaminationDTO;
import com.caltanex.exam.model.dto.ExaminationPointDTO;
import com.caltanex.exam.model.dto.ExaminationTopicDTO;
import com.caltanex.exam.model.dto.ExaminationTopicQuestionDTO;
import com.caltanex.exam.model.dto.PaperApproveDto;
import com.caltanex.exam.model.dto.PaperExportDto;
import com.caltanex.exam.model.dto.PicDto;
import com.caltanex.exam.model.dto.QuestionExportDto;
import com.caltanex.exam.model.entity.Catalogue;
import com.caltanex.exam.model.entity.Exam;
import com.caltanex.exam.model.entity.ExamArea;
import com.caltanex.exam.model.entity.ExamAreaDetail;
import com.caltanex.exam.model.entity.ExaminationCatalogue;
import com.caltanex.exam.model.entity.ExaminationPaper;
import com.caltanex.exam.model.entity.ExaminationPaperApprove;
import com.caltanex.exam.model.entity.ExaminationTopic;
import com.caltanex.exam.model.entity.ExaminationTopicQuestion;
import com.caltanex.exam.model.entity.Grade;
import com.caltanex.exam.model.entity.ManualScore;
import com.caltanex.exam.model.entity.Option;
import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.model.entity.QuestionType;
import com.caltanex.exam.model.entity.Subject;
import com.caltanex.exam.model.entity.SysParam;
import com.caltanex.exam.model.entity.UserExamsScore;
import com.caltanex.exam.model.form.paper.PaperPageQuery;
import com.caltanex.exam.model.vo.ExamAnalysisDetailVO;
import com.caltanex.exam.model.vo.ExamAnalysisVO;
import com.caltanex.exam.model.vo.ExamKnowledgeQuestionVO;
import com.caltanex.exam.model.vo.ExamQuAnswerVO;
import com.caltanex.exam.model.vo.ExamSimpleVO;
import com.caltanex.exam.model.vo.ExaminationAutoBatchVO;
import com.caltanex.exam.model.vo.ExaminationListVO;
import com.caltanex.exam.model.vo.ExaminationPaperQuestionVO;
import com.caltanex.exam.model.vo.QuestionSimpleVO;
import com.caltanex.exam.model.vo.QuestionVO;
import com.caltanex.exam.service.ICatalogueService;
import com.caltanex.exam.service.IExamAreaService;
import com.caltanex.exam.service.IExamService;
import com.caltanex.exam.service.IExaminationCatalogueService;
import com.caltanex.exam.service.IExaminationPaperApproveService;
import com.caltanex.exam.service.IExaminationPaperService;
import com.caltanex.exam.service.IGradeService;
import com.caltanex.exam.service.IOptionService;
import com.caltanex.exam.service.IQuestionService;
import com.caltanex.exam.service.IQuestionTypeService;
import com.caltanex.exam.service.IRoleService;
import com.caltanex.exam.service.ISubjectService;
import com.caltanex.exam.service.ISysParamService;
import com.caltanex.exam.service.IUserMessageService;
import com.caltanex.exam.util.MinioUtil;
import com.caltanex.exam.util.SecurityUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Data;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 组卷服务实现类
 * </p>
 *
 */
@Service
public class ExaminationPaperServiceImpl extends ServiceImpl<ExaminationPaperMapper, ExaminationPaper> implements IExaminationPaperService {
    private static final Logger log = LoggerFactory.getLogger(ExaminationPaperServiceImpl.class);

    /**
     * Same mapper type as the inherited baseMapper; only remove uses this field, for its final
     * batch delete.
     */
    @Autowired
    ExaminationPaperMapper examinationMapper;
    @Autowired
    private ExaminationTopicMapper examinationTopicMapper;
    @Autowired
    private ExaminationTopicQuestionMapper examinationTopicQuestionMapper;
    @Autowired
    private IQuestionService questionService;
    @Autowired
    private ICatalogueService catalogueService;
    @Autowired
    private IExamService examService;
    @Autowired
    private ISubjectService subjectService;
    @Autowired
    private IExaminationPaperApproveService approveService;
    @Autowired
    private ExamQuAnswerMapper examQuAnswerMapper;
    @Autowired
    private IOptionService optionService;
    @Autowired
    private ManualScoreMapper manualScoreMapper;
    @Autowired
    private UserExamsScoreMapper userExamsScoreMapper;
    @Autowired
    private ISysParamService sysParamService;
    @Autowired
    private MinioUtil minioUtil;
    @Autowired
    private IRoleService roleService;
    @Autowired
    private IUserMessageService userMessageService;
    @Autowired
    private IQuestionTypeService questionTypeService;
    @Autowired
    private IGradeService gradeService;
    @Autowired
    private IExamAreaService examAreaService;
    @Autowired
    private ExamAreaDetailMapper examAreaDetailMapper;
    @Autowired
    private IExaminationCatalogueService examinationCatalogueService;

    /**
     * Builds the full paper view: the paper fields, then every non-deleted topic with its
     * questions ordered by sort, each filled through questionService.detail and given a
     * knowledge-point path name. Fails when the id is null, when the paper is missing, or when it
     * has no live topics.
     */
    @Override
    public ExaminationDTO getExamination(Long id) {
        if (null == id) {
            throw new AppException("参数错误");
        }
        ExaminationPaper examinationPaper = this.baseMapper.selectById(id);
        if (null == examinationPaper) {
            throw new AppException("参数错误");
        }
        Set<Long> repoIds = new HashSet<>();
        ExaminationDTO vo = new ExaminationDTO();
        BeanUtils.copyProperties(examinationPaper, vo);
        //获取大题
        List<ExaminationTopic> topics = examinationTopicMapper.selectList(
                new LambdaQueryWrapper<ExaminationTopic>()
                        .eq(ExaminationTopic::getExaminationPaperId, id)
                        .eq(ExaminationTopic::getDeleted, false)
        );
        if (CollectionUtils.isEmpty(topics)) {
            throw new AppException("试卷录入不完整");
        }
        // All non-deleted catalogues are loaded once, and getCalalogueNameById searches this
        // in-memory list for every question instead of querying per question.
        List<Catalogue> list = catalogueService.list(new LambdaQueryWrapper<Catalogue>().eq(Catalogue::getDeleted, false));
        List<ExaminationTopicDTO> examinationTopicDTOS = new ArrayList<>();
        for (ExaminationTopic topic : topics) {
            ExaminationTopicDTO topicDTO = new ExaminationTopicDTO();
            BeanUtils.copyProperties(topic, topicDTO);
            List<ExaminationTopicQuestion> topicQuestions = examinationTopicQuestionMapper.selectList(
                    new LambdaQueryWrapper<ExaminationTopicQuestion>()
                            .eq(ExaminationTopicQuestion::getExaminationTopicId, topic.getId())
                            .eq(ExaminationTopicQuestion::getDeleted, false)
                            .orderByAsc(ExaminationTopicQuestion::getSort)
            );
            // A topic with no live questions is left out of the result entirely rather than
            // returned with an empty list.
            if (CollectionUtils.isEmpty(topicQuestions)) {
                continue;
            }
            List<ExaminationTopicQuestionDTO> topicQuestionDTOS = new ArrayList<>();
            // Times only the per-topic question loop, which makes one detail call per question,
            // and logs the elapsed milliseconds at info level.
            Long start = System.currentTimeMillis();
            for (ExaminationTopicQuestion topicQuestion : topicQuestions) {
                ExaminationTopicQuestionDTO questionDTO = new ExaminationTopicQuestionDTO();
                BeanUtils.copyProperties(topicQuestion, questionDTO);
                QuestionVO questionVO = questionService.detail(topicQuestion.getQuestionId());
                questionDTO.setQuestionVO(questionVO);
                questionDTO.setKnowledgePointName(getCalalogueNameById(questionVO.getRepoId(), list));
                // Collects distinct repo ids across all topics, so knowledgePointCount counts each
                // knowledge point once however many questions use it. A null repo id also occupies
                // one slot in the HashSet.
                repoIds.add(questionVO.getRepoId());
                topicQuestionDTOS.add(questionDTO);
            }
            Long end = System.currentTimeMillis();
            log.info("时间：" + (end - start));
            topicDTO.setExaminationTopicQuestions(topicQuestionDTOS);
            examinationTopicDTOS.add(topicDTO);
        }
        Subject subject = subjectService.getByCode(vo.getSubjectCode());
        if (null != subject) {
            vo.setSubjectName(subject.getName());
        }
        if (null != examinationPaper.getGradeId()) {
            Grade grade = gradeService.getById(examinationPaper.getGradeId());
            if (null != grade) {
                vo.setGradeName(grade.getName());
            }
        }
        // The number of approval history rows recorded for this paper.
        vo.setApproveTimes(approveService.getCountByPaperId(id));
        vo.setExaminationTopics(examinationTopicDTOS);
        vo.setKnowledgePointCount(repoIds.size());
        return vo;
    }

    /**
     * Lists papers by role. Teachers are limited to their own subject codes and pass whether they
     * are reviewers. Admins and super admins always pass TRUE as the third query argument. The
     * teacher check runs first, so a user holding both roles takes the teacher path. Any other
     * role gets back the page it passed in, unqueried.
     */
    @Override
    public Page<ExaminationListVO> getAllExamination(Page<ExaminationListVO> page, PaperPageQuery query) {
        List<String> roles = roleService.getCurrentRoles();
        query.setUserId(SecurityUtil.getUserId());
        if (roles.contains(RoleEnum.TEACHER.getCode())) {
            query.setSubjectCodes(SecurityUtil.getSubjectCode());
            page = this.baseMapper.queryPage(page, query, isPAP());
        } else if (roles.contains(RoleEnum.ADMIN.getCode()) || roles.contains(RoleEnum.SUPER_ADMIN.getCode())) {
            page = this.baseMapper.queryPage(page, query, Boolean.TRUE);
        }
        // Decorates each record on the page independently, so a parallel stream is used. The
        // catalogue name becomes subject plus catalogue, for example "Maths" and "Algebra" give
        // "Maths-Algebra", and a blank catalogue gives just "Maths".
        page.getRecords().parallelStream().forEach(a -> {
            a.setApproveTimes(approveService.getCountByPaperId(a.getId()));
            a.setCatalogueName(a.getSubjectName() + (StringUtils.isBlank(a.getCatalogueName()) ? "" : "-" + a.getCatalogueName()));
        });
        return page;
    }

    /**
     * Creates a paper as a draft waiting for approval, then inserts its topics and
     * topic-questions. Because rollbackFor covers every Exception, a failure on any question
     * undoes the paper row and all rows inserted before it.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(ExaminationDTO dto) {
        if (dto == null || CollectionUtils.isEmpty(dto.getExaminationTopics())) {
            throw new AppException("参数错误");
        }
        // Optional cap on the number of papers. For example, with the parameter set to "100" and
        // getAllCount returning 100, creation is refused. A missing or blank value means no cap,
        // and a non-numeric value makes Integer.valueOf throw.
        SysParam examPaperLimit = sysParamService.getByType(SysParamEnum.EXAM_PAPER_LIMIT.getType());
        if (null != examPaperLimit && StringUtils.isNotBlank(examPaperLimit.getValue())) {
            Integer count = this.baseMapper.getAllCount();
            if (Integer.valueOf(examPaperLimit.getValue()) <= count) {
                throw new AppException("组卷次数超过最大值,请联系管理员");
            }
        }
        ExaminationPaper examination = new ExaminationPaper();
        examination.setExaminationCatalogueId(dto.getExaminationCatalogueId());
        examination.setName(dto.getName());
        examination.setSubjectCode(dto.getSubjectCode());
        examination.setSubmitStatus(ISubmitStatusConstant.DRAFT);
        examination.setApproveStatus(IQuestionApproveStatus.APPROVE_WAIT);
        examination.setExamStartTime(dto.getExamStartTime());
        examination.setExamEndTime(dto.getExamEndTime());
        examination.setExamMinuteDuration(dto.getExamMinuteDuration());
        examination.setGradeId(dto.getGradeId());
        examination.setExamAreaId(dto.getExamAreaId());
        // The insert fills examination's id, which the topic rows below need as their paper id.
        this.baseMapper.insert(examination);
        //保存大题和小题
        for (ExaminationTopicDTO topicDTO : dto.getExaminationTopics()) {
            ExaminationTopic examinationTopic = new ExaminationTopic();
            examinationTopic.setExaminationPaperId(examination.getId());
            examinationTopic.setName(topicDTO.getName());
            examinationTopic.setDes(topicDTO.getDes());
            examinationTopic.setSort(topicDTO.getSort());
            // The topic must be inserted before its questions so that examinationTopic.getId() is
            // populated for them.
            examinationTopicMapper.insert(examinationTopic);
            //小题目
            for (ExaminationTopicQuestionDTO questionDTO : topicDTO.getExaminationTopicQuestions()) {
                //判断题目是否审核
                Long questionId = questionDTO.getQuestionId();
                // Each question goes through checkApprovedQuestion before it is linked. Any
                // exception from it aborts the whole add and rolls everything back.
                questionService.checkApprovedQuestion(questionId);
                ExaminationTopicQuestion examinationTopicQuestion = new ExaminationTopicQuestion();
                examinationTopicQuestion.setExaminationTopicId(examinationTopic.getId());
                examinationTopicQuestion.setQuestionId(questionId);
                examinationTopicQuestion.setSort(questionDTO.getSort());
                examinationTopicQuestion.setPoint(questionDTO.getPoint());
                examinationTopicQuestionMapper.insert(examinationTopicQuestion);
            }
        }
    }

    /**
     * Overwrites the editable paper fields, then rebuilds all topics and topic-questions from the
     * DTO. Submit and approve statuses are not touched here.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(ExaminationDTO dto) {
        if (dto == null || dto.getId() == null || CollectionUtils.isEmpty(dto.getExaminationTopics())) {
            throw new AppException("参数错误");
        }
        ExaminationPaper examination = this.baseMapper.selectById(dto.getId());
        List<String> roles = roleService.getCurrentRoles();
        // When approval is enabled and the paper is already submitted, only a reviewer may edit,
        // whatever their role. Otherwise teachers may edit only papers they created, and admins
        // pass unchecked.
        if (openApprove() && ISubmitStatusConstant.SUBMITTED.equals(examination.getSubmitStatus())) {
            if (!isPAP()) {
                throw new AppException("提交后只能由审批人修改试题");
            }
        } else if (roles.contains(RoleEnum.TEACHER.getCode())) {
            if (!examination.getCreatorId().equals(SecurityUtil.getUserId())) {
                throw new AppException("没有编辑权限,只能编辑自己创建的试卷");
            }
        }
        examination.setExaminationCatalogueId(dto.getExaminationCatalogueId());
        examination.setExamStartTime(dto.getExamStartTime());
        examination.setExamEndTime(dto.getExamEndTime());
        examination.setName(dto.getName());
        examination.setSubjectCode(dto.getSubjectCode());
        examination.setExamMinuteDuration(dto.getExamMinuteDuration());
        examination.setGradeId(dto.getGradeId());
        examination.setExamAreaId(dto.getExamAreaId());
        this.baseMapper.updateById(examination);
        // Every existing topic and topic-question of the paper is removed before reinsertion.
        // Without this the old structure would remain beside the new one. It also means topic and
        // topic-question ids change on every update.
        deleteAllRelation(dto.getId());
        for (ExaminationTopicDTO topicDTO : dto.getExaminationTopics()) {
            ExaminationTopic examinationTopic = new ExaminationTopic();
            examinationTopic.setExaminationPaperId(examination.getId());
            examinationTopic.setName(topicDTO.getName());
            examinationTopic.setDes(topicDTO.getDes());
            examinationTopic.setSort(topicDTO.getSort());
            examinationTopicMapper.insert(examinationTopic);
            for (ExaminationTopicQuestionDTO questionDTO : topicDTO.getExaminationTopicQuestions()) {
                //判断题目是否审核
                Long questionId = questionDTO.getQuestionId();
                questionService.checkApprovedQuestion(questionId);
                ExaminationTopicQuestion examinationTopicQuestion = new ExaminationTopicQuestion();
                examinationTopicQuestion.setExaminationTopicId(examinationTopic.getId());
                examinationTopicQuestion.setQuestionId(questionDTO.getQuestionId());
                examinationTopicQuestion.setSort(questionDTO.getSort());
                examinationTopicQuestion.setPoint(questionDTO.getPoint());
                examinationTopicQuestionMapper.insert(examinationTopicQuestion);
            }
        }
    }

    /**
     * Takes a comma-separated id string such as "3,8". Each id is parsed with Long.valueOf, so a
     * non-numeric part throws, and for teachers each paper is checked for ownership. Topics and
     * questions are removed per id before the papers themselves are batch-deleted. Any failure
     * rolls back the whole call.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void remove(String ids) {
        List<String> array = Arrays.asList(ids.split(","));
        List<String> roles = roleService.getCurrentRoles();
        for (String id : array) {
            ExaminationPaper examination = this.baseMapper.selectById(Long.valueOf(id));
            if (roles.contains(RoleEnum.TEACHER.getCode())) {
                if (!examination.getCreatorId().equals(SecurityUtil.getUserId())) {
                    throw new AppException("没有删除权限,只能删除自己创建的试卷");
                }
            }
            deleteAllRelation(Long.valueOf(id));
        }
        examinationMapper.deleteBatchIds(array);
    }

    /**
     * Sets the point value of each listed topic-question, keyed by the topic-question id rather
     * than the bank question id, all within one transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void point(List<ExaminationPointDTO> dtos) {
        if (CollectionUtils.isEmpty(dtos)) {
            throw new AppException("参数错误");
        }
        for (ExaminationPointDTO dto : dtos) {
            ExaminationTopicQuestion examinationTopicQuestion = examinationTopicQuestionMapper.selectById(dto.getId());
            examinationTopicQuestion.setPoint(dto.getPoint());
            examinationTopicQuestionMapper.updateById(examinationTopicQuestion);
        }
    }

    /**
     * Chooses the generation mode: type 1 treats the four level counts as exact numbers of
     * questions per difficulty, and type 2 treats them as relative weights. Any other type returns
     * null.
     */
    @Override
    public List<QuestionVO> generatePaper(ExaminationAutoDTO dto) {
        List<QuestionVO> list = null;
        if (Integer.valueOf(1).equals(dto.getType())) {
            list = generatePaperNumber(dto);
        } else if (Integer.valueOf(2).equals(dto.getType())) {
            list = generatePaperRandom(dto);
        }
        return list;
    }

    /**
     * For each question type entry, draws exactly levelCountA questions at difficulty 1, B at 2, C
     * at 3 and D at 4. For example, A=2 and C=1 make three draws: two at difficulty 1 and one at
     * difficulty 3. Ids already chosen are excluded from every draw, so no question repeats across
     * the whole result.
     */
    public List<QuestionVO> generatePaperNumber(ExaminationAutoDTO dto) {
        List<QuestionVO> questionVOS = new ArrayList<>();
        for (ExaminationAutoTypeDTO typeDTO : dto.getExaminationAutoTypeDTO()) {
            // An entry whose four counts are all zero is rejected rather than silently
            // contributing nothing.
            if (0 == typeDTO.getLevelCountA() && 0 == typeDTO.getLevelCountB() && 0 == typeDTO.getLevelCountC() && 0 == typeDTO.getLevelCountD()) {
                throw new AppException("参数错误，试题数量不能都为0");
            }
            if (0 != typeDTO.getLevelCountA()) {
                for (int i = 0; i < typeDTO.getLevelCountA(); i++) {
                    // The exclusion list is rebuilt from everything chosen so far, including picks
                    // made for earlier type entries.
                    QuestionVO questionVO = questionService.getRandomByCatalogueId(dto.getCatalogueIds(), 1, typeDTO.getType(), questionVOS.stream().map(QuestionVO::getId).collect(Collectors.toList()), dto.getSubjectCode());
                    if (null == questionVO) {
                        throw new AppException("获取试题失败，未找到对应难度试题，题目类型:" + typeDTO.getType() + ",难度:1");
                    }
                    questionVOS.add(questionVO);
                }
            }
            if (0 != typeDTO.getLevelCountB()) {
                for (int i = 0; i < typeDTO.getLevelCountB(); i++) {
                    QuestionVO questionVO = questionService.getRandomByCatalogueId(dto.getCatalogueIds(), 2, typeDTO.getType(), questionVOS.stream().map(QuestionVO::getId).collect(Collectors.toList()), dto.getSubjectCode());
                    if (null == questionVO) {
                        throw new AppException("获取试题失败，未找到对应难度试题，题目类型:" + typeDTO.getType() + ",难度:2");
                    }
                    questionVOS.add(questionVO);
                }
            }
            if (0 != typeDTO.getLevelCountC()) {
                for (int i = 0; i < typeDTO.getLevelCountC(); i++) {
                    QuestionVO questionVO = questionService.getRandomByCatalogueId(dto.getCatalogueIds(), 3, typeDTO.getType(), questionVOS.stream().map(QuestionVO::getId).collect(Collectors.toList()), dto.getSubjectCode());
                    if (null == questionVO) {
                        throw new AppException("获取试题失败，未找到对应难度试题，题目类型:" + typeDTO.getType() + ",难度:3");
                    }
                    questionVOS.add(questionVO);
                }
            }
            if (0 != typeDTO.getLevelCountD()) {
                for (int i = 0; i < typeDTO.getLevelCountD(); i++) {
                    QuestionVO questionVO = questionService.getRandomByCatalogueId(dto.getCatalogueIds(), 4, typeDTO.getType(), questionVOS.stream().map(QuestionVO::getId).collect(Collectors.toList()), dto.getSubjectCode());
                    if (null == questionVO) {
                        throw new AppException("获取试题失败，未找到对应难度试题，题目类型:" + typeDTO.getType() + ",难度:4");
                    }
                    questionVOS.add(questionVO);
                }
            }
        }
        return questionVOS;
    }

    /**
     * For each type entry, draws getCount() questions with difficulties picked at random in
     * proportion to the four level values. Already chosen ids are excluded throughout. A
     * difficulty that yields no question is dropped and the draw is retried with the remaining
     * difficulties.
     */
    public List<QuestionVO> generatePaperRandom(ExaminationAutoDTO dto) {
        List<QuestionVO> questionVOS = new ArrayList<>();
        for (ExaminationAutoTypeDTO typeDTO : dto.getExaminationAutoTypeDTO()) {
            if (0 == typeDTO.getLevelCountA() && 0 == typeDTO.getLevelCountB() && 0 == typeDTO.getLevelCountC() && 0 == typeDTO.getLevelCountD()) {
                throw new AppException("参数错误，难度比例不能都为0");
            }
            //设置随机数
            List<RandomDomain> list = new ArrayList<>();
            // Builds 100 tickets per unit of weight with consecutive nums. For example, A=1 and
            // B=3 give nums 0-99 tagged difficulty 1 and nums 100-399 tagged difficulty 2, so a
            // random ticket picks difficulty 1 a quarter of the time. The ticket list is rebuilt
            // for each type entry.
            addMapCount(list.size(), list.size() + typeDTO.getLevelCountA() * 100, 1, list);
            addMapCount(list.size(), list.size() + typeDTO.getLevelCountB() * 100, 2, list);
            addMapCount(list.size(), list.size() + typeDTO.getLevelCountC() * 100, 3, list);
            addMapCount(list.size(), list.size() + typeDTO.getLevelCountD() * 100, 4, list);
            for (int i = 0; i < typeDTO.getCount(); i++) {
                RandomDomain randomDomain = null;
                int lastCount = 0;
                QuestionVO questionVO = null;
                while (null == questionVO) {
                    //如果集合为空
                    if (CollectionUtils.isEmpty(list)) {
                        QuestionType questionType = questionTypeService.getOne(
                                new LambdaQueryWrapper<QuestionType>()
                                        .eq(QuestionType::getType, typeDTO.getType()).last(" limit 1")
                        );
                        // All difficulties have been exhausted for this type, so the error names
                        // the type by its description.
                        throw new AppException("获取题型失败,[" + questionType.getDescription() + "]在对应难度下题数不够");
                    }
                    // Hutool's randomInt(n) returns an index from 0 up to n-1, so every remaining
                    // ticket is equally likely.
                    int randomIndex = RandomUtil.randomInt(list.size());
                    randomDomain = list.get(randomIndex);
                    questionVO = questionService.getRandomByCatalogueId(dto.getCatalogueIds(), randomDomain.getType(), typeDTO.getType(), questionVOS.stream().map(QuestionVO::getId).collect(Collectors.toList()), dto.getSubjectCode());
                    if (null == questionVO) {
                        Integer type = randomDomain.getType();
                        // If the drawn difficulty has no available question, every ticket of that
                        // difficulty is removed, so it cannot be drawn again for this type entry.
                        List<RandomDomain> randomDomains = list.stream().filter(item -> item.getType().equals(type)).collect(Collectors.toList());
                        list.removeAll(randomDomains);
                    }
                    // Counts attempts for one question, including the successful one, and gives up
                    // once the count passes 20.
                    if (lastCount > 20) {
                        throw new AppException("获取试题失败，未找到对应难度试题，题目类型:" + typeDTO.getType() + ",难度:" + randomDomain.getType());
                    } else {
                        lastCount++;
                    }
                }
                questionVOS.add(questionVO);
                //移除随机数的集合
                list.remove(randomDomain);
            }
        }
        return questionVOS;
    }

    /**
     * Generates getExaminationPaperCount() papers by calling generatePaper once per paper.
     * Duplicates are excluded only within a single paper, so two papers may share questions. Each
     * result keeps only the question id and type, and is tagged with its zero-based index.
     */
    @Override
    public List<ExaminationAutoBatchVO> generatePaperBatch(ExaminationAutoDTO dto) {
        List<ExaminationAutoBatchVO> list = new ArrayList<>();
        for (int i = 0; i < dto.getExaminationPaperCount(); i++) {
            ExaminationAutoBatchVO vo = new ExaminationAutoBatchVO();
            vo.setExaminationPaperCount(i);
            List<QuestionSimpleVO> simpleVOS = new ArrayList<>();
            List<QuestionVO> questionVOS = generatePaper(dto);
            for (QuestionVO questionVO : questionVOS) {
                QuestionSimpleVO questionSimpleVO = new QuestionSimpleVO();
                questionSimpleVO.setQuType(questionVO.getQuType());
                questionSimpleVO.setId(questionVO.getId());
                simpleVOS.add(questionSimpleVO);
            }
            vo.setQuestionSimpleVOS(simpleVOS);
            list.add(vo);
        }
        return list;
    }

    @Override
    public List<ExamSimpleVO> examInfo(Long id) {
        // Only exams that use this paper, are enabled (enable = 1) and are not deleted.
        List<Exam> list = examService.list(new LambdaQueryWrapper<Exam>().eq(Exam::getExaminationPaperId, id).eq(Exam::getEnable, 1).eq(Exam::getIsDeleted, false));
        List<ExamSimpleVO> examSimpleVOS = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return examSimpleVOS;
        }
        for (Exam exam : list) {
            ExamSimpleVO vo = new ExamSimpleVO();
            vo.setId(exam.getId());
            vo.setStartTime(exam.getStartTime());
            vo.setEndTime(exam.getEndTime());
            vo.setName(exam.getTitle());
            examSimpleVOS.add(vo);
        }
        return examSimpleVOS;
    }

    /**
     * Appends tickets numbered from start up to count - 1, all tagged with type. Here count is an
     * end bound, not a quantity. A weight of 0 makes the end equal the start, so nothing is added.
     * A null or zero end returns immediately.
     */
    private void addMapCount(Integer start, Integer count, Integer type, List<RandomDomain> list) {
        if (null == count || 0 == count) {
            return;
        }
        for (int i = start; i < count; i++) {
            RandomDomain randomDomain = new RandomDomain(i, type);
            list.add(randomDomain);
        }
    }

    @Data
    class RandomDomain {
        RandomDomain(Integer num, Integer type) {
            this.num = num;
            this.type = type;
        }

        private Integer num;
        private Integer type;
    }

    /**
     * Removes every topic of the paper, with no deleted-flag filter, and then the topic-questions
     * of each of those topics. Does nothing when the paper has no topics. It is used by update,
     * remove and importPaper before rows are rewritten.
     */
    private void deleteAllRelation(Long id) {
        List<ExaminationTopic> examinationTopics = examinationTopicMapper.selectList(new LambdaQueryWrapper<ExaminationTopic>().eq(ExaminationTopic::getExaminationPaperId, id));
        if (CollectionUtils.isNotEmpty(examinationTopics)) {
            List<Long> topicIds = examinationTopics.stream().map(ExaminationTopic::getId).collect(Collectors.toList());
            examinationTopicMapper.deleteBatchIds(topicIds);
            for (Long topicId : topicIds) {
                examinationTopicQuestionMapper.delete(new LambdaQueryWrapper<ExaminationTopicQuestion>().eq(ExaminationTopicQuestion::getExaminationTopicId, topicId));
            }
        }
    }

    /**
     * 判断是否是审核员
     *
     * @return true=是，false=否
     */
    public boolean isPAP() {
        // The check is an exact match on the "pap" code among the current user's post codes.
        List<String> postCodeList = SecurityUtil.getPostCodeList();
        return postCodeList.contains("pap");
    }

    /**
     * 判断是状态是否开启了审批
     *
     * @return true=已开启，false=未开启
     */
    public boolean openApprove() {
        // Approval counts as enabled unless the parameter exists with a value other than "1". A
        // missing row therefore means enabled, and a value of "0" means disabled.
        SysParam isPaperApprove = sysParamService.getByType(SysParamEnum.PAPER_APPROVE.getType());
        if (null != isPaperApprove && !"1".equals(isPaperApprove.getValue())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Reviewer-only. Sets the given approval status on each listed paper, writes one
     * approval-history row per paper, and sends a type-2 message about it. Papers still in draft
     * make the call throw part way through. This method declares no transaction of its own, so
     * papers processed before the failing id keep their changes unless the caller runs one.
     */
    @Override
    public void approve(PaperApproveDto dto) {
        if (!isPAP()) {
            throw new AppException("只能由审核员才能审核");
        }
        List<Long> paperIds = dto.getPaperIds();
        for (Long id : paperIds) {
            ExaminationPaper db = this.getById(id);
            if (ISubmitStatusConstant.DRAFT.equals(db.getSubmitStatus())) {
                throw new AppException("未提交状态的试卷不能审核");
            }
            // The status is read once and used for both the paper row and its history row.
            Integer approveStatus = dto.getApproveStatus();
            //审批是否通过
            db.setApproveStatus(dto.getApproveStatus());
            // On a pass the reason is optional and blank becomes "". On a reject the paper also
            // returns to draft, which under update's rules lets its creator edit it again. Any
            // other status only changes the approval status and time.
            if (IQuestionApproveStatus.APPROVE_PASS.equals(approveStatus)) {
                if (StringUtils.isBlank(dto.getRejectReason())) {
                    db.setRejectReason("");
                } else {
                    db.setRejectReason(dto.getRejectReason());
                }
            } else if (IQuestionApproveStatus.APPROVE_REJECT.equals(approveStatus)) {
                //审批拒绝
                db.setRejectReason(dto.getRejectReason());
                db.setSubmitStatus(ISubmitStatusConstant.DRAFT);
            }
            db.setApproveTime(LocalDateTime.now());
            this.updateById(db);
            ExaminationPaperApprove examinationPaperApprove = new ExaminationPaperApprove();
            examinationPaperApprove.setPaperId(id);
            examinationPaperApprove.setApproveTime(LocalDateTime.now());
            examinationPaperApprove.setApproveUser(SecurityUtil.getUserId());
            examinationPaperApprove.setApproveStatus(approveStatus);
            examinationPaperApprove.setRejectReason(dto.getRejectReason());
            //申请人
            examinationPaperApprove.setApplicantUser(db.getCreatorId());
            //申请时间
            examinationPaperApprove.setSubmitTime(db.getSubmitTime());
            //保存审批
            approveService.save(examinationPaperApprove);
            //发送消息
            userMessageService.sendMessageExaminationPaper(db, 2);
        }
    }

    /**
     * Marks a paper submitted. With approval disabled it is approved at once and a history row
     * with a fixed reason is written, but no message is sent. With approval enabled it waits for a
     * reviewer, a type-1 message is sent, and no history row is written until approve runs. A
     * single updateById at the end saves either branch.
     */
    @Override
    public void submit(Long id) {
        ExaminationPaper db = this.getById(id);
        if (null == db) {
            throw new AppException("试卷不存在");
        }
        //获取审核开关
        if (!openApprove()) {
            db.setSubmitStatus(ISubmitStatusConstant.SUBMITTED);
            LocalDateTime now = LocalDateTime.now();
            // The submit time is set before the history row below copies it via
            // db.getSubmitTime(), so both rows carry the same timestamp.
            db.setSubmitTime(now);
            db.setApproveStatus(IQuestionApproveStatus.APPROVE_PASS);
            db.setApproveTime(now);
            //插入审批表
            ExaminationPaperApprove examinationPaperApprove = new ExaminationPaperApprove();
            examinationPaperApprove.setPaperId(db.getId());
            examinationPaperApprove.setApproveTime(now);
            examinationPaperApprove.setApproveUser(SecurityUtil.getUserId());
            examinationPaperApprove.setRejectReason("系统已配置无需审批，自动审批通过");
            examinationPaperApprove.setApproveStatus(IQuestionApproveStatus.APPROVE_PASS);
            //申请人
            examinationPaperApprove.setApplicantUser(db.getCreatorId());
            examinationPaperApprove.setSubmitTime(db.getSubmitTime());
            approveService.save(examinationPaperApprove);
        } else {
            db.setSubmitStatus(ISubmitStatusConstant.SUBMITTED);
            db.setApproveStatus(IQuestionApproveStatus.APPROVE_WAIT);
            db.setSubmitTime(LocalDateTime.now());
            userMessageService.sendMessageExaminationPaper(db, 1);
        }
        this.updateById(db);
    }

    /**
     * Computes per-question statistics over every participant of the paper, plus a paper-wide
     * average difficulty and knowledge-point coverage. Requires the paper and at least one
     * non-deleted exam using it. Answers, paper questions and participants are loaded once up
     * front, and each question then scans them in memory.
     */
    @Override
    public ExamAnalysisVO getAnalysisResult(Long id) {
        ExaminationPaper examinationPaper = this.getById(id);
        if (null == examinationPaper) {
            throw new AppException("获取试卷失败");
        }
        //获取考试
        List<Exam> exams = examService.list(new LambdaQueryWrapper<Exam>()
                .select(Exam::getId)
                .eq(Exam::getExaminationPaperId, id)
                .eq(Exam::getIsDeleted, Boolean.FALSE)
        );
        ExamAnalysisVO examAnalysisVO = new ExamAnalysisVO();
        List<ExamAnalysisDetailVO> details = new ArrayList<>();
        List<ExamKnowledgeQuestionVO> examKnowledgeQuestionVOS = new ArrayList<>();
        Set<Long> examKnowledgeIds = new HashSet<>();
        if (CollectionUtils.isEmpty(exams)) {
            throw new AppException("当前试卷没有考试记录");
        }
        //获取所有答卷信息
        List<ExamQuAnswerVO> examQuAnswerVOS = examQuAnswerMapper.selectExamQuAnswerForAnalysis(id);
        //获取试卷小题信息
        List<ExaminationPaperQuestionVO> examinationPaperQuestionVOS = examQuAnswerMapper.selectPaperQuestion(id);
        //试卷所有参加人员
        List<UserExamsScore> allUserExam = userExamsScoreMapper.getAllUserExamByPaperId(id);
        // Sum of the per-question difficulties. It is divided by the full question count at the
        // end.
        BigDecimal examDifficultyPoint = BigDecimal.ZERO;
        for (ExaminationPaperQuestionVO questionVO : examinationPaperQuestionVOS) {
            ExamAnalysisDetailVO detailVO = new ExamAnalysisDetailVO();
            Long questionId = questionVO.getQuestionId();
            detailVO.setSort(questionVO.getSort());
            detailVO.setTopicSort(questionVO.getTopicSort());
            detailVO.setQuestionId(questionId);
            //知识点名称
            detailVO.setKnowledgeName(questionVO.getKnowledgeName());
            detailVO.setQuestionCode(questionVO.getQuestionCode());
            detailVO.setIsCombination(questionVO.getIsCombination());
            detailVO.setMainCombinationId(questionVO.getMainCombinationId());
            //学生参与总数
            Integer totalCount = 0;
            //学生答题正确总数
            Integer isRightCount = 0;
            //题目分数
            BigDecimal questionPoint = BigDecimal.ZERO;
            //学生得分
            BigDecimal isGetPoint = BigDecimal.ZERO;
            //判断是否有含选择题的小题
            boolean hasQuestion = false;
            boolean hasOtherQuestion = false;
            // Maps an answer key to how many participants gave it. "无" counts participants with no
            // answer row or a null answer.
            Map<String, Integer> answerMap = new HashMap<>();
            //判断是否是客观题
            if (QuestionTypeEnum.getObjective().contains(questionVO.getQuestionType())) {
                detailVO.setIsObjective(1);
            } else {
                detailVO.setIsObjective(0);
            }
            //正确答案
            List<Option> optionRightList = optionService.list(new LambdaQueryWrapper<Option>().select(Option::getContent)
                    .eq(Option::getQuId, questionId)
                    .eq(Option::getIsRight, 1));
            // The correct answer string uses the first character of each correct option's content
            // for single and multi choice, and the full content for other objective types, joined
            // with commas. For example, correct contents starting with "A" and "C" give "A,C".
            if (CollectionUtils.isNotEmpty(optionRightList) && Integer.valueOf(1).equals(detailVO.getIsObjective())) {
                List<String> isRightAnswers = optionRightList.stream().map(Option::getContent).collect(Collectors.toList());
                List<String> splitRightAnswer = new ArrayList<>();
                if (questionVO.getQuestionType().equals(QuestionTypeEnum.SINGLE.getType())
                        || questionVO.getQuestionType().equals(QuestionTypeEnum.MULTI.getType())) {
                    for (String isRightAnswer : isRightAnswers) {
                        splitRightAnswer.add(isRightAnswer.substring(0, 1));
                    }
                } else {
                    splitRightAnswer.addAll(isRightAnswers);
                }
                detailVO.setAnswer(String.join(",", splitRightAnswer));
            }
            // Every participant is checked against the whole answer list for this question,
            // matching on user, exam and question, so the cost grows with questions times
            // participants times answers.
            for (UserExamsScore userExamsScore : allUserExam) {
                //等于循环考试人
                Optional<ExamQuAnswerVO> answerFirst = examQuAnswerVOS.stream().filter(item -> item.getUserId().equals(userExamsScore.getUserId())
                        && item.getExamId().equals(userExamsScore.getExamId()) && item.getQuestionId().equals(questionId)).findFirst();
                // Incremented before the presence check, so a participant without an answer still
                // counts in every ratio's denominator.
                totalCount++;
                if (!answerFirst.isPresent()) {
                    if (null == answerMap.get("无")) {
                        answerMap.put("无", 1);
                    } else {
                        answerMap.put("无", answerMap.get("无") + 1);
                    }
                    continue;
                }
                ExamQuAnswerVO vo = answerFirst.get();
                if (Integer.valueOf(1).equals(detailVO.getIsObjective())) {
                    //是否正确
                    if (Integer.valueOf(1).equals(vo.getIsRight())) {
                        isRightCount++;
                    }
                    hasQuestion = true;
                    // Correctness above is counted for every found answer, but the distribution
                    // only includes answers whose own exam question type is objective.
                    if (QuestionTypeEnum.getObjective().contains(vo.getExamQuestionType())) {
                        if (null == vo.getAnswer()) {
                            if (null == answerMap.get("无")) {
                                answerMap.put("无", 1);
                            } else {
                                answerMap.put("无", answerMap.get("无") + 1);
                            }
                        } else {
                            //分析单选多选
                            switch (vo.getQuestionType()) {
                                case SINGLE:
                                    String option = vo.getAnswer().substring(0, 1);
                                    if (null == answerMap.get(option)) {
                                        answerMap.put(option, 1);
                                    } else {
                                        answerMap.put(option, answerMap.get(option) + 1);
                                    }
                                    break;
                                case JUDGE:
                                    if (null == answerMap.get(vo.getAnswer())) {
                                        answerMap.put(vo.getAnswer(), 1);
                                    } else {
                                        answerMap.put(vo.getAnswer(), answerMap.get(vo.getAnswer()) + 1);
                                    }
                                    break;
                                case MULTI:
                                    // For multiple choice, the chosen option ids come from the
                                    // comma-separated answerId. They are turned into the first
                                    // characters of those options' contents and joined in the
                                    // order the query returns them, for example "A,C".
                                    List<Option> options = optionService.list(new LambdaQueryWrapper<Option>()
                                            .select(Option::getContent)
                                            .in(Option::getId, vo.getAnswerId().split(",")));
                                    String answer = String.join(",", options.stream().map(item -> item.getContent().substring(0, 1)).collect(Collectors.toList()));
                                    if (null == answerMap.get(answer)) {
                                        answerMap.put(answer, 1);
                                    } else {
                                        answerMap.put(answer, answerMap.get(answer) + 1);
                                    }
                                    default:
                                        break;
                            }
                        }
                    }
                } else {
                    // Subjective scoring: questionPoint takes the point of the last answer seen,
                    // and isGetPoint sums the manual scores. Answers without a manual score add
                    // nothing.
                    hasOtherQuestion = true;
                    questionPoint = vo.getPoint();
                    ManualScore manualScore = manualScoreMapper.selectOne(new LambdaQueryWrapper<ManualScore>().eq(ManualScore::getExamQuAnswerId, vo.getId()));
                    if (null != manualScore) {
                        isGetPoint = isGetPoint.add(manualScore.getScore());
                    }
                }
            }
            if (hasQuestion) {
                //设置错误率
                detailVO.setQuestionDifficultyPoint((new BigDecimal(1).subtract(new BigDecimal(isRightCount).divide(new BigDecimal(totalCount), 2, RoundingMode.HALF_UP))));
                //正确比例
                detailVO.setAnswerScale(new BigDecimal(isRightCount).divide(new BigDecimal(totalCount), 2, RoundingMode.HALF_UP));
                // The most frequent answer key and its count. Every participant adds one entry to
                // answerMap, so the map is not empty here.
                String sortKey = sortMap(answerMap);
                Integer sortValue = answerMap.get(sortKey);
                detailVO.setMaxAnswer(sortKey);
                //设置最大比例
                detailVO.setMaxAnswerScale(new BigDecimal(sortValue).divide(new BigDecimal(totalCount), 2, RoundingMode.HALF_UP));
                //设置另一种答案比例
                if (sortKey.equals(detailVO.getAnswer())) {
                    detailVO.setOtherAnswerScale(new BigDecimal(1).subtract(detailVO.getAnswerScale()));
                } else {
                    detailVO.setOtherAnswerScale(new BigDecimal(1).subtract(detailVO.getAnswerScale()).subtract(detailVO.getMaxAnswerScale()));
                }
                //错误比例
                detailVO.setQuestionErrorScale(new BigDecimal(1).subtract(detailVO.getAnswerScale()));
            }
            if (hasOtherQuestion) {
                // Subjective difficulty is 1 minus the share of available points earned. For
                // example, 10 participants on a 5-point question earning 35 in total give 35/50 =
                // 0.70, so the difficulty is 0.30. A total equal to BigDecimal.ZERO gives a
                // difficulty of 1.
                BigDecimal totalPoint = new BigDecimal(totalCount).multiply(questionPoint);
                if (BigDecimal.ZERO.equals(totalPoint)) {
                    detailVO.setQuestionDifficultyPoint(new BigDecimal(1));
                } else {
                    detailVO.setQuestionDifficultyPoint((new BigDecimal(1)).subtract(isGetPoint.divide(totalPoint, 2, RoundingMode.HALF_UP)));
                }
            }
            // Questions with no difficulty are left out of the sum but still count in the divisor
            // at the end. For example, difficulties 0.2, 0.3, none and 0.5 over 4 questions give
            // an average of 0.25.
            if (null != detailVO.getQuestionDifficultyPoint()) {
                examDifficultyPoint = examDifficultyPoint.add(detailVO.getQuestionDifficultyPoint());
            }
            details.add(detailVO);
            //统计小题目有多少知识点
            if (examKnowledgeIds.contains(questionVO.getRepoId())) {
                ExamKnowledgeQuestionVO examKnowledgeQuestionVO = examKnowledgeQuestionVOS.stream().filter(item -> item.getKnowledgeName().equals(questionVO.getKnowledgeName())).findFirst().get();
                examKnowledgeQuestionVO.setCount(examKnowledgeQuestionVO.getCount() + 1);
            } else {
                ExamKnowledgeQuestionVO examKnowledgeQuestionVO = new ExamKnowledgeQuestionVO();
                examKnowledgeQuestionVO.setKnowledgeName(questionVO.getKnowledgeName());
                examKnowledgeQuestionVO.setCount(1);
                examKnowledgeQuestionVOS.add(examKnowledgeQuestionVO);
                examKnowledgeIds.add(questionVO.getRepoId());
            }
        }
        examAnalysisVO.setExamDifficultyPoint(examDifficultyPoint.divide(new BigDecimal(examinationPaperQuestionVOS.size()), 2, RoundingMode.HALF_UP));
        examAnalysisVO.setDetails(details);
        examAnalysisVO.setKnowledgeQuestions(examKnowledgeQuestionVOS);
        // Coverage is the number of distinct repo ids used divided by the subject's level-4
        // catalogues, for example 6 / 20 = 0.30. With no level-4 catalogues the scale is left
        // unset.
        List<Catalogue> list = catalogueService.list(new LambdaQueryWrapper<Catalogue>()
                .eq(Catalogue::getDeleted, false)
                .eq(Catalogue::getSubjectCode, examinationPaper.getSubjectCode())
                .eq(Catalogue::getLevel, 4));
        //设置知识点覆盖率
        if (!list.isEmpty()) {
            examAnalysisVO.setKnowledgeScale(new BigDecimal(examKnowledgeIds.size()).divide(new BigDecimal(list.size()), 2, RoundingMode.HALF_UP));
        }
        return examAnalysisVO;
    }

    /**
     * True when any topic-question row references the question, with no deleted-flag filter.
     */
    @Override
    public Boolean hasPaperUsedQuestion(Long questionId) {
        LambdaQueryWrapper<ExaminationTopicQuestion> qw = new LambdaQueryWrapper<>();
        qw.eq(ExaminationTopicQuestion::getQuestionId, questionId);
        return examinationTopicQuestionMapper.exists(qw);
    }

    /**
     * The same count that add compares with the paper limit parameter.
     */
    @Override
    public Integer getExaminationCount() {
        return this.baseMapper.getAllCount();
    }

    /**
     * Collects everything importPaper needs to recreate the paper: the paper itself, all of its
     * topics and topic-questions (with no deleted-flag filter), each linked question's export
     * bundle, the examination catalogue and its ancestors, the knowledge catalogues and their
     * ancestors, embedded images as base64, and the exam area with its details.
     */
    @Override
    public PaperExportDto export(Long id) {
        PaperExportDto exportDto = new PaperExportDto();
        //试卷
        ExaminationPaper examinationPaper = this.getById(id);
        exportDto.setPaper(examinationPaper);
        List<ExaminationTopic> examinationTopics = examinationTopicMapper.selectList(new LambdaQueryWrapper<ExaminationTopic>()
                .eq(ExaminationTopic::getExaminationPaperId, id));
        exportDto.setTopicList(examinationTopics);
        // Topics and their questions are walked with parallel streams, and each adds its results
        // to the lists held by exportDto.
        examinationTopics.parallelStream().forEach(examinationTopic -> {
            Long topicId = examinationTopic.getId();
            //题目
            List<ExaminationTopicQuestion> topicQuestions = examinationTopicQuestionMapper.selectList(new LambdaQueryWrapper<ExaminationTopicQuestion>()
                    .eq(ExaminationTopicQuestion::getExaminationTopicId, topicId));
            exportDto.getTopicQuestionList().addAll(topicQuestions);
            topicQuestions.parallelStream().forEach(topic -> {
                Long questionId = topic.getQuestionId();
                List<QuestionExportDto> questionExports = questionService.getExportByMainId(questionId);
                exportDto.getQuestionList().addAll(questionExports);
            });
        });
        //查询目录
        Long examinationCatalogueId = examinationPaper.getExaminationCatalogueId();
        ExaminationCatalogue examinationCatalogue = examinationCatalogueService.getById(examinationCatalogueId);
        if (null != examinationCatalogue) {
            exportDto.getExaminationCatalogues().add(examinationCatalogue);
            String examinationCataloguePath = examinationCatalogue.getPath();
            if (StringUtils.isNotBlank(examinationCataloguePath)) {
                // The examination catalogue path is a comma-separated list of ancestor ids, such
                // as "1,5,9". The local repoIds list ensures each ancestor is fetched only once.
                List<Long> fatherIds = Arrays.stream(examinationCataloguePath.split(",")).map(Long::parseLong).toList();
                List<Long> repoIds = new ArrayList<>();
                for (Long fatherId : fatherIds) {
                    if (!repoIds.contains(fatherId)) {
                        ExaminationCatalogue fatherCa = examinationCatalogueService.getById(fatherId);
                        exportDto.getExaminationCatalogues().add(fatherCa);
                        repoIds.add(fatherId);
                    }
                }
            }
        }
        //处理图片
        List<String> picList = new ArrayList<>();
        // This repoIds list is separate from the one above and holds both the questions' repo ids
        // and their ancestors, so each catalogue is loaded and exported only once.
        List<Long> repoIds = new ArrayList<>();
        List<Catalogue> repoList = new ArrayList<>();
        List<QuestionExportDto> questionList = exportDto.getQuestionList();
        //遍历题目列表，获取图片、知识点
        for (QuestionExportDto dt : questionList) {
            Question q = dt.getQuestion();
            Long repoId = q.getRepoId();
            if (!repoIds.contains(repoId)) {
                repoIds.add(repoId);
                Catalogue repoCatalogue = catalogueService.getById(repoId);
                repoList.add(repoCatalogue);
                String path = repoCatalogue.getPath();
                // A path that starts with "/" loses its first and last characters, so "/3/7/12/"
                // becomes "3/7/12" and then the ids 3, 7 and 12. A path without a leading slash is
                // split as it stands.
                if (path.startsWith("/")) {
                    path = path.substring(1, path.length() - 1);
                }
                List<Long> fatherIds = Arrays.stream(path.split("/")).map(Long::parseLong).toList();
                for (Long fatherId : fatherIds) {
                    if (!repoIds.contains(fatherId)) {
                        Catalogue fatherCa = catalogueService.getById(fatherId);
                        repoList.add(fatherCa);
                        repoIds.add(fatherId);
                    }
                }
            }
            // Image sources are taken from the question content, its analysis and every option's
            // content. getPicBase64 then turns them into PicDto entries.
            picList.addAll(questionService.getImgSrcByContent(q.getContent()));
            picList.addAll(questionService.getImgSrcByContent(q.getAnalysis()));
            List<Option> optionList = dt.getOptionList();
            optionList.forEach(o -> {
                picList.addAll(questionService.getImgSrcByContent(o.getContent()));
            });
        }
        exportDto.setCatalogueList(repoList);
        List<PicDto> picDtoList = minioUtil.getPicBase64(picList);
        exportDto.setPicList(picDtoList);
        // The exam area and its details are exported only when the paper has one.
        if (null != examinationPaper.getExamAreaId()) {
            ExamArea examArea = examAreaService.getById(examinationPaper.getExamAreaId());
            List<ExamAreaDetail> examAreaDetails = examAreaDetailMapper.selectList(new LambdaQueryWrapper<ExamAreaDetail>().eq(ExamAreaDetail::getExamAreaId, examinationPaper.getExamAreaId()));
            exportDto.setExamArea(examArea);
            exportDto.setExamAreaDetails(examAreaDetails);
        }
        return exportDto;
    }

    /**
     * Writes an exported paper back while keeping the exported ids, in this order: catalogues,
     * questions with their options, the paper, examination catalogues, topics, topic-questions,
     * pictures, and finally the exam area. All database writes roll back together on any
     * exception.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importPaper(PaperExportDto exportDto, Integer exportWay) {
        List<QuestionExportDto> questionList = exportDto.getQuestionList();
        List<Catalogue> catalogueList = exportDto.getCatalogueList();
        // Catalogues are saved or updated under their exported ids, so ids that already exist are
        // overwritten with the exported values.
        catalogueList.forEach(catalogue -> {
            Long id = catalogue.getId();
            Catalogue catalogueDb = catalogueService.getById(id);
            catalogueService.saveOrUpdate(catalogue);
        });
        questionList.forEach(q -> {
            Question question = q.getQuestion();
            List<Option> optionList = q.getOptionList();
            String code = question.getCode();
            // An existing question is found by code first, then by id, and is physically deleted
            // so that the imported copy can be saved with its own id.
            Question qDb = questionService.getByCode(code);
            if (null == qDb) {
                qDb = questionService.getById(question.getId());
            }
            if (null != qDb) {
                questionService.physicalDelete(qDb.getId());
            }
            questionService.save(question);
            optionService.saveBatch(optionList);
        });
        //保存试卷
        ExaminationPaper paper = exportDto.getPaper();
        ExaminationPaper paperDb = this.getById(paper.getId());
        // Both timestamps are reset to now, and the importing user becomes the creator whatever
        // the exported paper said.
        paper.setUpdateTime(LocalDateTime.now());
        paper.setCreateTime(LocalDateTime.now());
        paper.setCreatorId(SecurityUtil.getUserId());
        paper.setExportWay(exportWay);
        // The paper's old topics and topic-questions are removed before the exported ones are
        // inserted. Otherwise a re-import would leave both sets attached to the same paper.
        deleteAllRelation(paper.getId());
        this.saveOrUpdate(paper);
        //保存目录
        List<ExaminationCatalogue> examinationCatalogues = exportDto.getExaminationCatalogues();
        examinationCatalogueService.saveOrUpdateBatch(examinationCatalogues);
        //保存大题
        List<ExaminationTopic> topicList = exportDto.getTopicList();
        topicList.forEach(a -> {
            // Topics and topic-questions are inserted as exported, carrying their original ids and
            // parent references.
            examinationTopicMapper.insert(a);
        });
        //保存小题
        List<ExaminationTopicQuestion> topicQuestionList = exportDto.getTopicQuestionList();
        topicQuestionList.forEach(a -> {
            examinationTopicQuestionMapper.insert(a);
        });
        List<PicDto> picList = exportDto.getPicList();
        picList.forEach(pic -> {
            minioUtil.upload(pic);
        });
        if (null != exportDto.getExamArea()) {
            //组卷范围
            examAreaService.saveOrUpdate(exportDto.getExamArea());
            // Area details are written through the area service, keyed by the exported area's id.
            examAreaService.addOrUpdateAreaDetail(exportDto.getExamArea().getId(), exportDto.getExamAreaDetails());
        }
    }

    /**
     * Returns the key with the highest count, or null for an empty map. For example, {"A":5,
     * "B":9, "无":2} gives "B". The sort is stable, so a tie is won by whichever key the map's
     * iteration order puts first.
     */
    public static String sortMap(Map<String, Integer> map) {
        if (MapUtils.isEmpty(map)) {
            return null;
        }
        List<Map.Entry<String, Integer>> entryList = new ArrayList<>(map.entrySet());

        Collections.sort(entryList, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                return o2.getValue() - o1.getValue();
            }
        });
        return entryList.get(0).getKey();
    }

    /**
     * Builds a "/"-joined name path for a catalogue from the in-memory list. The catalogue's
     * pathCode is split into prefixes and the first (root) prefix is dropped. The names of
     * catalogues whose pathCode matches a remaining prefix are then joined in the list's order,
     * not the path's order. A top-level catalogue therefore gets an empty string, and a missing id
     * gets null.
     */
    private String getCalalogueNameById(Long id, List<Catalogue> list) {
        if (null == id) {
            return null;
        }
        Catalogue catalogue = list.stream().filter(item -> item.getId().equals(id)).findFirst().orElse(null);
        if (null == catalogue) {
            return null;
        }
        List<String> pathCodes = getStringList(catalogue.getPathCode());
        List<Catalogue> pathCatalogues = list.stream().filter(item -> pathCodes.subList(1, pathCodes.size()).contains(item.getPathCode())).collect(Collectors.toList());
        //这里获取名字
        String pathName = pathCatalogues.stream().map(Catalogue::getName).collect(Collectors.joining("/"));
        return pathName;
    }

    /**
     * Returns every prefix of pathCode that ends just before a full-width "－" separator, followed
     * by the whole code. For example, "01－02－05" gives "01", "01－02" and "01－02－05". The search
     * starts at lastIndex + 1, so a separator at position 0 is never split on, and a string with
     * no separator yields just itself.
     */
    public static List<String> getStringList(String pathCode) {
        Integer lastIndex = 0;
        List<String> list = new ArrayList<>();
        while (true) {
            int index = pathCode.indexOf("－", lastIndex + 1);
            if (index < 0) {
                list.add(pathCode);
                return list;
            }
            list.add(pathCode.substring(0, index));
            lastIndex = index;
        }
    }
}
