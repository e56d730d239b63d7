/*
 * Manages exam questions through the MyBatis-Plus question mapper: creating, updating, sharing,
 * approving, deleting, paging and showing details, plus parsing pasted import text into question
 * forms and uploading images for the editor. Write paths first check which bank (belong value) the
 * user may target. They then scan content, analysis and options against the sensitive-word list,
 * loaded once per call, and save the question and its options through the option service.
 * Combination questions form one level: a main question has a null mainCombinationId and its
 * children point to it. Create, update, share, approve and delete recurse from a main into its
 * children, and the main's weight plus the children's weights must total 100. What a caller may
 * see or change depends on roles, post codes and subject codes read from SecurityUtil on each
 * call.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.RandomUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.common.result.Key2Value;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.common.result.UEFileUploadResult;
import com.caltanex.exam.constant.ICodeRule;
import com.caltanex.exam.constant.IQuestionApproveStatus;
import com.caltanex.exam.constant.IQuestionBelongConstant;
import com.caltanex.exam.constant.QuestionTypeEnum;
import com.caltanex.exam.constant.RoleEnum;
import com.caltanex.exam.converter.QuestionConverter;
import com.caltanex.exam.mapper.OptionMapper;
import com.caltanex.exam.mapper.QuestionMapper;
import com.caltanex.exam.model.QuestionApproveDto;
import com.caltanex.exam.model.dto.ExaminationAutoTypeDTO;
import com.caltanex.exam.model.dto.QuestionExportDto;
import com.caltanex.exam.model.entity.Catalogue;
import com.caltanex.exam.model.entity.CodeRule;
import com.caltanex.exam.model.entity.Option;
import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.model.entity.QuestionAndMisc;
import com.caltanex.exam.model.entity.SensitiveWords;
import com.caltanex.exam.model.entity.WrongQuestionBook;
import com.caltanex.exam.model.form.question.QuestionFrom;
import com.caltanex.exam.model.form.question.QuestionImportError;
import com.caltanex.exam.model.form.question.QuestionImportResult;
import com.caltanex.exam.model.form.question.QuestionOnlyContentFrom;
import com.caltanex.exam.model.form.question.QuestionPageQuery;
import com.caltanex.exam.model.vo.QuestionVO;
import com.caltanex.exam.service.ICatalogueService;
import com.caltanex.exam.service.IExaminationPaperService;
import com.caltanex.exam.service.IExerciseQuestionService;
import com.caltanex.exam.service.IOptionService;
import com.caltanex.exam.service.IQuestionService;
import com.caltanex.exam.service.IQuestionTypeService;
import com.caltanex.exam.service.IRoleService;
import com.caltanex.exam.service.ISensitiveWordsService;
import com.caltanex.exam.service.IUserMessageService;
import com.caltanex.exam.service.IWrongQuestionBookService;
import com.caltanex.exam.util.FileUtil;
import com.caltanex.exam.util.GenerateIdUtils;
import com.caltanex.exam.util.MinioUtil;
import com.caltanex.exam.util.SecurityUtil;
import com.caltanex.exam.util.Wmf2PngUtil;
import com.caltanex.exam.util.tree.ScopeCatalogueUtils;

import jakarta.annotation.Resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import org.apache.commons.collections4.CollectionUtils;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 试题相关的方法
 */

@Service
public class QuestionServiceImpl extends ServiceImpl<QuestionMapper, Question> implements IQuestionService {

    @Resource
    private QuestionConverter questionConverter;

    @Resource
    private OptionMapper optionMapper;

    @Resource
    private IOptionService optionService;

    @Resource
    private ICatalogueService catalogueService;

    @Resource
    private MinioUtil minioUtil;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * Injected as a lazy proxy, so the question type bean is looked up on first use rather than
     * when this service is built; the wrong-book and paper services below are injected the same
     * way.
     */
    @Resource
    @Lazy
    private IQuestionTypeService questionTypeService;
    @Resource
    private IExerciseQuestionService exerciseQuestionService;

    @Resource
    @Lazy
    private IWrongQuestionBookService wrongQuestionBookService;
    @Resource
    private ISensitiveWordsService sensitiveWordsService;

    @Resource
    @Lazy
    private IExaminationPaperService paperService;
    @Resource
    private IRoleService roleService;
    @Resource
    private IUserMessageService userMessageService;

    //解析答案、得分权重和解析的正则
    public static String answerAndExplanationRegexPattern = "(?<=答案：)(.*?)(?=\\s*解析：|得分权重：|$)(?:(\\s*得分权重：.*?)(?=\\s*解析：|$))?(?:\\s*解析：(.*))?";

    /**
     * Inserts each form in order and returns only the ids of the forms in dtoList; the ids of
     * combination children come back from the recursive call and are dropped. AppException is
     * thrown without a throws clause, so it is unchecked, and any failure rolls back every row
     * inserted in this transaction, the main question included. A bad weight total is one such
     * failure.
     */
    @Override
    @Transactional
    public List<Long> addQuestion(List<QuestionFrom> dtoList, final Integer belong) {
        //检验是否允许该用户向所选的库录题
        belongCheck(belong);
        List<Long> ids = new ArrayList<>();
        //改为先将所有的敏感词都查出来，提高效率，不然如果在循环中反复查找就会很耗时
        List<SensitiveWords> sensitiveWords = sensitiveWordsService.list();
        // The sensitive-word list was loaded once above and is reused for every form; an empty
        // list makes checkSensitiveWords return at once.
        for (QuestionFrom dto : dtoList) {
            //检测敏感词
            checkSensitiveWords(dto, sensitiveWords);
            List<Option> options = dto.getOptions();
            // The entity is built from the form first, so the approval status, code and belong set
            // below replace any values the converter may have copied.
            Question db = questionConverter.fromToEntity(dto);
            //个人库和专家库直接设为已通过，其他库需要待审批
            if (IQuestionBelongConstant.PERSONAL_BELONG.equals(belong) || IQuestionBelongConstant.MAJOR_BELONG.equals(belong)) {
                db.setApproveStatus(IQuestionApproveStatus.APPROVE_PASS);
            } else {
                db.setApproveStatus(IQuestionApproveStatus.APPROVE_WAIT);
            }
            //自动生成试题code
            String pathCode = getPathCode(dto);
            //判断是否手动填入试题code
            if (StrUtil.isNotBlank(dto.getCode())) {
                pathCode = dto.getCode();
            }
            // getPathCode has already run even when a manual code is supplied. Its checks can
            // still reject such a form: the catalogue must exist and be level 4, the type must be
            // known, and the generated code must be unused. The generated code is then discarded
            // in favour of the form's own.
            db.setCode(pathCode);
            db.setBelong(belong);
            // The insert fills the generated id on the entity, and the options and any combination
            // children need that id as their question reference.
            baseMapper.insert(db);
            Long id = db.getId();
            //对选项列表进行保存或修改操作
            optionService.removeAndAdd(id, options);
            ids.add(id);
            List<QuestionFrom> combinationList = dto.getCombinationList();
            // Only a main form with a non-empty child list enters here. Each child's own child
            // list is cleared, so it cannot nest further, and it is tagged with this main's id and
            // as a combination question before the recursive insert. Example: main 40 with
            // children 30 and 30 sums to 100 and passes; 40, 30 and 20 sums to 90 and throws.
            if (dto.getIsCombination() && CollUtil.isNotEmpty(combinationList)) {
                List<Long> weightList = new ArrayList<>();
                // The main weight and each child weight are unboxed by the sum below, so a null
                // weight fails there with a NullPointerException before the weight message can be
                // built.
                weightList.add(dto.getWeightDistribution());
                combinationList.forEach(combination -> {
                    Long weightDistribution = combination.getWeightDistribution();
                    weightList.add(weightDistribution);
                    combination.setCombinationList(null);
                    combination.setMainCombinationId(db.getId());
                    combination.setIsCombination(Boolean.TRUE);
                });
                long totalWeight = weightList.stream().mapToLong(Long::longValue).sum();
                if (100 != totalWeight) {
                    throw new AppException("当前组合题权重相加总和为：" + totalWeight + "，请保证权重总和为100");
                }
                // The recursive call goes through this, not the Spring proxy, so it joins the
                // current transaction; the children get the main's belong and therefore the same
                // approval status rule.
                this.addQuestion(combinationList, belong);
            }
        }
        return ids;
    }

    @Override
    @Transactional
    public Result<String> deleteBatchByIds(List<Long> list) {
        // Roles are read once for the batch. A failure on any id, including one inside a recursive
        // child delete, throws out of the transaction and rolls back whatever was already deleted.
        List<String> roles = roleService.getCurrentRoles();
        list.forEach(id -> {
            Question db = this.getById(id);
            //教师只能删除自己的试题
            Long userId = SecurityUtil.getUserId();
            // Only users holding the teacher role are limited to their own questions; users
            // without it pass this check whatever the ownership.
            if (roles.contains(RoleEnum.TEACHER.getCode()) && !db.getUserId().equals(userId)) {
                throw new AppException("教师只能操作自己创建的试题");
            }
            //判断试题是否有用户在使用
            List<Long> exerciseIds = exerciseQuestionService.getExerciseIddByQuestionId(id);
            // Any exercise that references the question blocks the whole batch; the message shows
            // the first 10 characters of its content.
            if (CollUtil.isNotEmpty(exerciseIds)) {
                String content = db.getContent();
                String text = StrUtil.subPre(content, 10);
                throw new AppException("【" + text + "】该试题已被练习使用,不可删除");
            }
            // For a main combination question the children are deleted first by a recursive call.
            // That call applies the same ownership and exercise checks to each child and deletes
            // the children's options and rows itself.
            if (db.getIsCombination() && null == db.getMainCombinationId()) {
                List<QuestionVO> questionVOS = this.baseMapper.detailByMainCombinationId(id);
                if (CollUtil.isNotEmpty(questionVOS)) {
                    List<Long> combinationList = questionVOS.stream().map(QuestionVO::getId).collect(Collectors.toList());
                    this.deleteBatchByIds(combinationList);
                }
            }
        });
        // Options go before question rows, both by the ids as given; children were already handled
        // by the recursive call above.
        optionMapper.deleteBatchByQuIds(list);
        baseMapper.deleteBatchIdsQu(list);
        return Result.success("删除成功");
    }

    /**
     * Deletes the question row and then its options by question id, with no role, usage or
     * combination checks.
     */
    @Override
    public void physicalDelete(Long id) {
        this.baseMapper.physicalDelete(id);
        optionService.physicalDeleteByQuId(id);
    }

    /**
     * Builds the mapper query from the caller's roles. The teacher and admin branches run the
     * query, while a user holding neither role gets back the empty page created here. The teacher
     * role is tested first, so a user holding both teacher and admin roles gets the teacher
     * filters.
     */
    @Override
    public IPage<QuestionVO> pagingQuestion(Integer pageNum, Integer pageSize, QuestionPageQuery query) {
        IPage<QuestionVO> page = new Page<>(pageNum, pageSize);
        // belongUserId is always the current user, whichever branch runs below.
        query.setBelongUserId(SecurityUtil.getUserId());
        List<String> roles = roleService.getCurrentRoles();
        if (roles.contains(RoleEnum.TEACHER.getCode())) {
            //如果是老师：
            List<Integer> approveStatus = query.getApproveStatus();
            //1.如果是qap可以看到
            boolean isQAP = isQAP();
            //2.如果不是，查可以看到待审批或被拒绝的试题,不是qap只能看到自己的库
            if (!isQAP && (approveStatus.contains(IQuestionApproveStatus.APPROVE_WAIT) || approveStatus.contains(IQuestionApproveStatus.APPROVE_REJECT))) {
                // For a teacher without the QAP post, asking for waiting or rejected questions
                // narrows the query to their own; approveStatus must be non-null because contains
                // is called on it.
                query.setUserId(SecurityUtil.getUserId());
            }
            //3.如果切换到个人库页面，只能查到自己创建的个人库
            if (IQuestionBelongConstant.PERSONAL_BELONG.equals(query.getBelong())) {
                query.setUserId(SecurityUtil.getUserId());
            }
            //按科目查询
            query.setSubjectCodes(SecurityUtil.getSubjectCode());
            page = baseMapper.pagingQuestion(page, query);
        } else if (roles.contains(RoleEnum.ADMIN.getCode()) || roles.contains(RoleEnum.SUPER_ADMIN.getCode())) {
            //如果是管理员：查看所有有权限的试题
            query.setUserId(0L);
            // Admins get the user id 0 set just above instead of the current user, and unlike
            // teachers no subject codes are added to the query.
            page = baseMapper.pagingQuestion(page, query);
        }
        // Records are enriched in parallel. Each record with a non-blank path gets its full
        // catalogue path name and whether any paper uses it; records without a path keep both
        // unset, the paper-used flag included.
        page.getRecords().parallelStream().forEach(vo -> {
            if (StringUtils.isNotBlank(vo.getPath())) {
                String pathName = catalogueService.getAllPathName(vo.getPath());
                vo.setPathName(pathName);
                vo.setHasPaperUsed(paperService.hasPaperUsedQuestion(vo.getId()));
            }
        });
        return page;
    }

    /**
     * Forces the passed status and the user's subjects, counts first, and fetches a page only when
     * the count is positive. setDemoRank is called before each of the two mapper queries, so each
     * query follows its own call.
     */
    @Override
    public IPage<QuestionVO> demoPreviewModePagingQuestion(Integer pageNum, Integer pageSize, QuestionPageQuery query) {
        IPage<QuestionVO> page = new Page<>(pageNum, pageSize);
        //状态只能为已通过
        query.setApproveStatus(Arrays.asList(IQuestionApproveStatus.APPROVE_PASS));
        query.setSubjectCodes(SecurityUtil.getSubjectCode());
        query.setBelongUserId(SecurityUtil.getUserId());
        //先查出总数
        baseMapper.setDemoRank();
        Long count = baseMapper.demoPreviewModePagingQuestionCount(query);
        page.setTotal(count);
        if (count > 0) {
            baseMapper.setDemoRank();
            // The offset is (current - 1) * size, for example page 3 with size 10 starts at row
            // 20.
            List<QuestionVO> questionVOS = baseMapper.demoPreviewModePagingQuestion(query, (page.getCurrent() - 1) * page.getSize(), page.getSize());
            // Only the path name is filled in here; unlike pagingQuestion, the paper-used flag is
            // not set.
            questionVOS.parallelStream().forEach(vo -> {
                if (StringUtils.isNotBlank(vo.getPath())) {
                    String pathName = catalogueService.getAllPathName(vo.getPath());
                    vo.setPathName(pathName);
                }
            });
            page.setRecords(questionVOS);
        }
        return page;
    }

    /**
     * Puts an owned personal-bank question into the approval queue: it stays in the personal bank
     * with a waiting status until approve moves it to the school bank. Children of a main
     * combination question are shared by a recursive call, so each child must also be personal and
     * owned by the caller, or the call throws. Approval message type 1 is sent for the main and
     * for each child.
     */
    @Override
    public void personalBelongShare2School(Long id) {
        //1.判断是否是个人库的试题
        Question db = this.getById(id);
        Integer belong = db.getBelong();
        if (!IQuestionBelongConstant.PERSONAL_BELONG.equals(belong)) {
            throw new AppException("只能共享个人库的试题");
        }
        //2.判断试题是否是自己的试题
        if (!db.getUserId().equals(SecurityUtil.getUserId())) {
            throw new AppException("只能共享自己的试题");
        }
        //3.状态变为待审批
        db.setApproveStatus(IQuestionApproveStatus.APPROVE_WAIT);
        this.updateById(db);
        if (db.getIsCombination() && null == db.getMainCombinationId()) {
            List<QuestionVO> questionVOS = this.baseMapper.detailByMainCombinationId(id);
            if (CollUtil.isNotEmpty(questionVOS)) {
                questionVOS.forEach(vo -> {
                    this.personalBelongShare2School(vo.getId());
                });
            }
        }
        //4.发送消息给审核员
        userMessageService.sendMessageQuestion(db, 1);
    }

    /**
     * Loads the view or throws when it is missing, and marks whether any paper uses the question.
     * Anyone without an admin or super admin role must hold the question's subject code. Any
     * question flagged as a combination, main or child, gets a lookup of children by its own id.
     */
    @Override
    public QuestionVO detail(Long id) {
        QuestionVO questionVO = baseMapper.detail(id);
        if (null == questionVO) {
            throw new AppException("没有找到该试题");
        }
        questionVO.setHasPaperUsed(paperService.hasPaperUsedQuestion(id));
        List<String> roles = roleService.getCurrentRoles();
        if (!roles.contains(RoleEnum.ADMIN.getCode()) && !roles.contains(RoleEnum.SUPER_ADMIN.getCode())) {
            List<String> subjectCode = SecurityUtil.getSubjectCode();
            if (!subjectCode.contains(questionVO.getSubjectCode())) {
                throw new AppException("您没有权限查看该试题");
            }
        }
        if (questionVO.getIsCombination()) {
            List<QuestionVO> questionVOS = baseMapper.detailByMainCombinationId(id);
            questionVO.setCombinationList(questionVOS);
        }
        return questionVO;
    }

    /**
     * Splits the comma-separated ids and applies the detail rules to each in order, without the
     * paper-used flag. A blank string, a non-numeric id (Long.valueOf throws
     * NumberFormatException), a missing question or a subject mismatch ends the whole call, and no
     * partial list is returned. Example: "5,7" yields two views in that order.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<QuestionVO> batchDetail(String ids) {
        if (StringUtils.isBlank(ids)) {
            throw new AppException("参数错误");
        }
        List<String> idList = Arrays.asList(ids.split(","));
        List<QuestionVO> list = new ArrayList<>();
        List<String> roles = this.roleService.getCurrentRoles();
        for (String id : idList) {
            QuestionVO questionVO = baseMapper.detail(Long.valueOf(id));
            if (null == questionVO) {
                throw new AppException("没有找到该试题");
            }
            if (!roles.contains(RoleEnum.ADMIN.getCode()) && !roles.contains(RoleEnum.SUPER_ADMIN.getCode())) {
                List<String> subjectCode = SecurityUtil.getSubjectCode();
                if (!subjectCode.contains(questionVO.getSubjectCode())) {
                    throw new AppException("您没有权限查看该试题");
                }
            }
            if (questionVO.getIsCombination()) {
                List<QuestionVO> questionVOS = baseMapper.detailByMainCombinationId(Long.valueOf(id));
                questionVO.setCombinationList(questionVOS);
            }
            list.add(questionVO);
        }
        return list;
    }

    /**
     * One query fetches the row with this id plus every row whose mainCombinationId is this id, so
     * a main comes back with its children in the order the query returns them. Each row is paired
     * with its options, loaded by one call per question. An unknown id gives an empty list.
     */
    @Override
    public List<QuestionExportDto> getExportByMainId(Long id) {
        List<QuestionExportDto> exportDtos = new ArrayList<>();
        LambdaQueryWrapper<Question> qw = new LambdaQueryWrapper<>();
        qw.eq(Question::getId, id).or().eq(Question::getMainCombinationId, id);
        List<Question> questionList = this.baseMapper.selectList(qw);
        for (Question q : questionList) {
            QuestionExportDto questionExportDto = new QuestionExportDto();
            questionExportDto.setQuestion(q);
            List<Option> options = optionService.getByQuId(q.getId());
            questionExportDto.setOptionList(options);
            exportDtos.add(questionExportDto);
        }
        return exportDtos;
    }

    /**
     * Full update, allowed only while no paper uses the question; after that only
     * updateQuestionOnlyContent can change it. Permission rules read the stored row, while the
     * written values come from the form through the converter. Options are synced by the explicit
     * delete ids plus update-or-insert of the sent options, so stored options that the form
     * neither sends nor lists for deletion stay as they are.
     */
    @Override
    @Transactional
    public Result<String> updateQuestion(QuestionFrom dto) {
        //历史试卷引用了只能改内容，不能改别的
        Boolean hasPaperUsed = paperService.hasPaperUsedQuestion(dto.getId());
        if (hasPaperUsed) {
            throw new AppException("该试题已经被试卷引用，只能修改试题内容");
        }
        //改为先将所有的敏感词都查出来，提高效率，不然如果在循环中反复查找就会很耗时
        List<SensitiveWords> sensitiveWords = sensitiveWordsService.list();
        checkSensitiveWords(dto, sensitiveWords);
        Question question = questionConverter.fromToEntity(dto);
        // The stored row, not the form, supplies the belong, status and owner that the checks
        // below use.
        Question db = this.getById(dto.getId());
        //判断是否允许该用户向所选的库录题
        Integer belong = db.getBelong();
        belongCheck(belong);
        //判断题目所处的状态，审批后的题目修改需要走审批通过流程；审批中、审批拒绝的试题只能由本人修改
        Integer approveStatus = db.getApproveStatus();
        List<String> roles = this.roleService.getCurrentRoles();
        // Example: a passed school-bank question needs the QAP post; a passed personal-bank
        // question, or any waiting or rejected one, needs an admin role or ownership instead.
        if (IQuestionApproveStatus.APPROVE_PASS.equals(approveStatus) && !IQuestionBelongConstant.PERSONAL_BELONG.equals(belong)) {
            //审批通过的非个人库试题只能审批人改
            if (!isQAP()) {
                throw new AppException("审批通过了只能由审批人修改试题");
            }
        } else {
            //1.判断是否是可以由更改权限用户
            if (!roles.contains(RoleEnum.ADMIN.getCode()) && !roles.contains(RoleEnum.SUPER_ADMIN.getCode()) && !SecurityUtil.getUserId().equals(db.getUserId())) {
                throw new AppException("您没有更新该试题权限");
            }
            //如果用户修改了审批通过中、审批拒绝后的试题，将状态变成待审批
            if (!IQuestionBelongConstant.PERSONAL_BELONG.equals(belong)) {
                // Only the entity about to be written changes. A non-personal question goes back
                // to waiting, and a personal-bank question keeps whatever status the converted
                // entity carries.
                question.setApproveStatus(IQuestionApproveStatus.APPROVE_WAIT);
            }
        }
        this.baseMapper.updateById(question);
        List<Option> options = dto.getOptions();
        List<Long> deleteOptions = dto.getDeleteOptions();
        // These are the question's current option ids. A missing list gives an empty one, which
        // makes every supplied option id fail the ownership checks below.
        List<Long> ownOptionIds = getOptionIds(question.getId());
        //删除不同的选项
        if (CollUtil.isNotEmpty(deleteOptions)) {
            // Every id to delete must belong to this question; the check uses the ids read before
            // any option change.
            if (!ownOptionIds.containsAll(deleteOptions)) {
                throw new AppException("选项不属于该试题");
            }
            optionMapper.deleteBatchIds(deleteOptions);
        }
        //更新不同选项
        for (Option option : options) {
            // options must be non-null. An option with an id must already belong to this question
            // and is updated; one without an id is inserted under this question.
            if (null != option.getId()) {
                if (!ownOptionIds.contains(option.getId())) {
                    throw new AppException("选项不属于该试题");
                }
                option.setQuId(question.getId());
                optionMapper.updateById(option);
            } else {
                option.setQuId(question.getId());
                optionMapper.insert(option);
            }
        }

        // Children without an id are new and are inserted through addQuestion under this main with
        // the stored belong. Children with an id are updated recursively, which repeats every
        // check above for that child, including the paper-used check.
        List<QuestionFrom> combinationList = dto.getCombinationList();
        if (dto.getIsCombination() && CollUtil.isNotEmpty(combinationList)) {
            List<Long> weightList = new ArrayList<>();
            weightList.add(dto.getWeightDistribution());
            combinationList.forEach(co -> {
                Long id = co.getId();
                if (null == id) {
                    co.setCombinationList(null);
                    co.setMainCombinationId(dto.getId());
                    List<Long> saveIds = this.addQuestion(List.of(co), belong);
                    //如果主题是审批通过的，子题默认审批通过
                    if (IQuestionApproveStatus.APPROVE_PASS.equals(approveStatus)) {
                        // addQuestion sets a child outside the personal and major banks to
                        // waiting. So when the stored main status is passed, the new child is read
                        // back and set to passed afterwards.
                        Question combinationDb = this.getById(saveIds.get(0));
                        combinationDb.setApproveStatus(IQuestionApproveStatus.APPROVE_PASS);
                        this.updateById(combinationDb);
                    }
                } else {
                    this.updateQuestion(co);
                }
                weightList.add(co.getWeightDistribution());
            });
            // The total is checked only after all children are saved. A bad total throws, and the
            // transaction rolls back the children together with the main update.
            long totalWeight = weightList.stream().mapToLong(Long::longValue).sum();
            if (100 != totalWeight) {
                throw new AppException("当前组合题权重相加总和为：" + totalWeight + "，请保证权重总和为100");
            }
        }
        return Result.success("修改成功");
    }

    /**
     * Changes only content, analysis and options, with the same permission rules as updateQuestion
     * but no paper-used check, so it also works on questions already used by papers. Options are
     * never deleted here: options with an id must belong to the question and are updated, and
     * options without one are saved as new.
     */
    @Override
    @Transactional
    public Result<String> updateQuestionOnlyContent(QuestionOnlyContentFrom dto) {
        Question db = this.getById(dto.getId());
        //先将所有的敏感词都查出来，提高效率，不然如果在循环中反复查找就会很耗时
        List<SensitiveWords> sensitiveWords = sensitiveWordsService.list();
        QuestionFrom questionFrom = new QuestionFrom();
        // The form copy exists only so checkSensitiveWords can be reused; it is never saved.
        BeanUtil.copyProperties(dto, questionFrom);
        questionFrom.setOptions(dto.getOptions());
        //设置Code方便日志打印
        questionFrom.setCode(db.getCode());
        checkSensitiveWords(questionFrom, sensitiveWords);
        //判断是否允许该用户向所选的库录题
        Integer belong = db.getBelong();
        belongCheck(belong);
        //判断题目所处的状态，审批后的题目修改需要走审批通过流程；审批中、审批拒绝的试题只能由本人修改
        Integer approveStatus = db.getApproveStatus();
        List<String> roles = this.roleService.getCurrentRoles();
        if (IQuestionApproveStatus.APPROVE_PASS.equals(approveStatus) && !IQuestionBelongConstant.PERSONAL_BELONG.equals(belong)) {
            //审批通过的非个人库试题只能审批人改
            if (!isQAP()) {
                throw new AppException("审批通过了只能由审批人修改试题");
            }
        } else {
            //1.判断是否是可以由更改权限用户
            if (!roles.contains(RoleEnum.ADMIN.getCode()) && !roles.contains(RoleEnum.SUPER_ADMIN.getCode()) && !SecurityUtil.getUserId().equals(db.getUserId())) {
                throw new AppException("您没有更新该试题权限");
            }
            //如果用户修改了审批通过中、审批拒绝后的试题，将状态变成待审批
            if (!IQuestionBelongConstant.PERSONAL_BELONG.equals(belong)) {
                // Unlike updateQuestion, the status change goes on the stored row, and the
                // approver gets message type 1 before the row is written.
                db.setApproveStatus(IQuestionApproveStatus.APPROVE_WAIT);
                userMessageService.sendMessageQuestion(db, 1);
            }

        }
        // Only these two columns come from the form; every other stored field keeps its value,
        // apart from the status that may have been reset above.
        db.setContent(dto.getContent());
        db.setAnalysis(dto.getAnalysis());
        baseMapper.updateById(db);
        List<Option> options = dto.getOptions();
        List<Long> ownOptionIds = getOptionIds(db.getId());
        for (Option option : options) {
            if (null != option.getId() && !ownOptionIds.contains(option.getId())) {
                throw new AppException("选项不属于该试题");
            }
            option.setQuId(db.getId());
            // saveOrUpdate inserts an option without an id and updates one with an id; both happen
            // only after the ownership check has passed.
            optionService.saveOrUpdate(option);
        }
        return Result.success("修改成功");
    }

    /**
     * Returns the ids of the options stored for a question. A null list from the option service
     * becomes an empty, mutable list, so callers can use contains and containsAll without a null
     * test.
     */
    private List<Long> getOptionIds(Long quId) {
        List<Option> dbOptions = optionService.getByQuId(quId);
        if (null == dbOptions) {
            return new ArrayList<>();
        }
        return dbOptions.stream().map(Option::getId).collect(Collectors.toList());
    }

    /**
     * Parses pasted text into question forms and inserts nothing. The text is cut at each
     * occurrence of the subject prefix, and each piece is parsed, checked against its code rule
     * and linked to a knowledge point. A failure in one piece is recorded as an error instead of
     * thrown, so the other pieces still parse; only the belong check and a missing catalogue end
     * the call. The returned forms are top-level questions only, with children attached under
     * their mains.
     */
    @Override
    @Transactional
    public QuestionImportResult importQuestion(Long repoId, String text, Integer masteryLevel, Integer belong) {
        //判断是否允许该用户向所选的库录题
        belongCheck(belong);
        // Shared by all pieces so that a child parsed later can find its main by combination
        // number; this is why a main must appear in the text before its children.
        HashMap<String, QuestionFrom> combinationNoMap = new HashMap<>();
        QuestionImportResult result = new QuestionImportResult();
        Catalogue catalogue = catalogueService.getCatalogue(repoId);
        if (null == catalogue) {
            throw new AppException("没有找到对应的学科");
        }
        // The prefix is the first full-width-dash segment of the catalogue path code plus the
        // dash. Example: a path code AAA－BBB－CCC gives the prefix AAA－, and each question code
        // must start with it to be split out.
        String prefix = catalogue.getPathCode().split("－")[0] + "－";
        // Text before the first prefix lands in element 0, which the loop skips. If the prefix
        // never appears the list has one element, and the import reports zero questions.
        List<String> splitQuestions = StrUtil.split(text, prefix);
        Integer errorNumber = 0;

        List<QuestionFrom> mainCombinationList = new ArrayList<>();

        // 遍历分割后的问题列表，每个问题是一个字符串
        //第一个是空字符串，所以从1开始，所有题目都是以 '科目代码-' 开头
        for (int i = 1; i < splitQuestions.size(); i++) {
            System.out.println("第 " + i + "个问题:");
            // The prefix that the split removed is put back, so the code pattern in
            // getQuestionByText sees a whole code.
            String str = prefix + splitQuestions.get(i).trim();
            try {
                QuestionFrom question = getQuestionByText(str, combinationNoMap);
                // The code must match a code rule. The difficulty is parsed as an integer, and the
                // serial number and type are taken from the rule; a parse failure is caught as an
                // error for this piece.
                CodeRule codeRule = CodeRule.getByCode(question.getCode());
                if (null == codeRule) {
                    throw new AppException("题号的编码规则不对");
                }
                String difficulty = codeRule.getDifficulty();
                question.setDifficulty(Integer.parseInt(difficulty));
                question.setSerialNumber(codeRule.getSerialNumber());
                question.setQuType(codeRule.getQuType());
                //获取知识点的pathCode
                String repoPath = CodeRule.getRepoPathCode(question.getCode());
                // The first catalogue with the code's repository path code becomes the question's
                // repository; if none is found, this piece is recorded as an error.
                List<Catalogue> listByPathCode = catalogueService.getListByPathCode(repoPath);
                if (CollUtil.isEmpty(listByPathCode)) {
                    throw new AppException("没有找到挂靠的知识点，请在试题分类新增该知识点");
                }

                question.setRepoId(listByPathCode.get(0).getId());
                question.setMasteryLevel(masteryLevel);
                //设置题目来源
                question.setSource(1);
                // The 1-based piece number is kept so that a later weight error can point back to
                // this question.
                question.setImportNumber(i);
                // Children are not added here, because getQuestionByText has already appended them
                // to their main's child list, and they are returned with the main.
                if (null == question.getMainCombinationId()) {
                    result.getQuestionFromList().add(question);
                    if (question.getIsCombination()) {
                        mainCombinationList.add(question);
                    }
                }
            } catch (Exception e) {
                QuestionImportError error = new QuestionImportError();
                error.setNumber(i);
                // 26 characters cover a whole question code: seven segments of 3, 3, 3, 4, 2, 1
                // and 4 characters make 20, plus six dashes.
                error.setCode(StrUtil.sub(str, 0, 26));
                error.setError(e.getMessage());
                result.getErrorList().add(error);
            }
            System.out.println("----------------------");
        }
        errorNumber = result.getErrorList().size();
        List<QuestionFrom> errorList = new ArrayList<>();
        // Weight totals are checked only after every piece is parsed, because a child can appear
        // anywhere after its main. Children always carry a weight here, since getQuestionByText
        // throws before appending a child without one. Example: main 50 with children 30 and 20
        // passes.
        for (int i = 0; i < mainCombinationList.size(); i++) {
            QuestionFrom q = mainCombinationList.get(i);
            Long weightDistribution = q.getWeightDistribution();
            long totalWeight = q.getCombinationList().stream().mapToLong(QuestionFrom::getWeightDistribution).sum();
            if (null != weightDistribution) {
                totalWeight += weightDistribution;
            }
            if (100 != totalWeight) {
                QuestionImportError error = new QuestionImportError();
                error.setNumber(q.getImportNumber());
                error.setCode(q.getCode());
                error.setError("当前组合题权重相加总和为：" + totalWeight + "，请保证权重总和为100");
                result.getErrorList().add(error);
                errorList.add(q);
                errorNumber++;
            }
        }
        // total counts the pieces after the first, and rightNumber subtracts both parse errors and
        // weight errors. Example: 10 pieces, 2 parse failures and 1 bad total give total 10,
        // rightNumber 7 and errorNumber 3.
        int total = splitQuestions.size() - 1;
        // A main with a bad total is dropped from the returned forms, and its children go with it.
        result.getQuestionFromList().removeAll(errorList);
        result.setTotal(total);
        result.setRightNumber(total - errorNumber);
        result.setErrorNumber(errorNumber);
        return result;
    }

    /**
     * Returns true when the answer contains any right-answer keyword, false when it contains an
     * error keyword, and null for a blank answer or no match. Right keywords are tried first, so
     * an answer that contains one keyword of each kind counts as true.
     */
    @Override
    public Boolean getJudgeQuestionResult(String answer) {
        if (StringUtils.isNotBlank(answer)) {
            for (String keyword : ICodeRule.JUDGE_RIGHT) {
                if (answer.contains(keyword)) {
                    return Boolean.TRUE;
                }
            }
            for (String keyword : ICodeRule.JUDGE_ERROR) {
                if (answer.contains(keyword)) {
                    return Boolean.FALSE;
                }
            }
        }
        return null;
    }

    /**
     * First changes half-width colons after the analysis, answer and weight markers to full-width,
     * so the patterns only need the full-width form. In the match, group 1 is a code of seven
     * full-width-dash segments of 3, 3, 3, 4, 2, 1 and 4 word characters, and group 2 is an
     * optional combination number between &amp; markers. Group 3 is the stem up to the first
     * capital-letter option or answer marker, and group 4 is the rest. Only the first match is
     * used; no match throws.
     */
    private QuestionFrom getQuestionByText(String text, HashMap<String, QuestionFrom> combinationNoMap) throws Exception {
        text = text.replace("解析:", "解析：").replace("答案:", "答案：").replace("权重:", "权重：");
        QuestionFrom question = new QuestionFrom();
        String ampersand = "&amp;";
        String regexPattern = "(\\w{3}－\\w{3}－\\w{3}－\\w{4}－\\w{2}－\\w{1}－\\w{4})\\s*(?:" + ampersand + "([^" + ampersand + "]*)" + ampersand + ")?\\s*((?:[\\s\\S]*?)(?=\\s*[A-Z]\\.|\\s*答案：))(.*)";
        // 使用正则表达式解析问题标号、问题内容和问题选项
        Pattern pattern = Pattern.compile(regexPattern, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(text);
        // group 0 代表整个匹配
        QuestionFrom mainForm = null;
        Boolean isSonQuestion = false;
        if (matcher.find()) {
            String questionCode = matcher.group(1);
            String combinationNo = matcher.group(2);
            String questionContent = matcher.group(3);
            String questionText = matcher.group(4);

            String lastFourChars = questionCode.substring(questionCode.length() - 4);

            // Example: a code ending 0012 with number 12 pads the number to 0012 and becomes a
            // main; a code ending 0013 with number 12 becomes a child of main 12. Without a number
            // the question is not a combination.
            if (StrUtil.isNotBlank(combinationNo)) {
                question.setIsCombination(Boolean.TRUE);
                //防止出现#号
                combinationNo = combinationNo.replace("#", "");
                if (lastFourChars.equals(StrUtil.fillBefore(combinationNo, '0', 4))) {
                    //等于此 说明是组合题主问题，编码后四位为组合题号（题号不足四位时前补0）
                    //根据内容生成业务主键
                    question.setId(GenerateIdUtils.generateId(question));
                    // The id was generated before any insert, so children parsed later can store
                    // it as their mainCombinationId.
                    combinationNoMap.put(combinationNo, question);
                    mainForm = question;
                } else {
                    //不是子题先放入子题到主题的list中
                    isSonQuestion = true;
                    // A child whose main was not seen earlier in this import throws, and
                    // importQuestion records that as an error for the piece.
                    mainForm = combinationNoMap.get(combinationNo);
                    if (null == mainForm) {
                        throw new AppException("没有找到组合题主题的导入，请确保主题格式正确或子题顺序在主题之后");
                    }
                    question.setMainCombinationId(mainForm.getId());
                }
            }
            question.setCode(questionCode);
            question.setContent(questionContent);
            // The type comes from the code's fifth segment. Single and multiple choice share one
            // parser, judge questions have their own, and every other type is parsed as
            // subjective.
            String quType = getTypeByQuestionCode(questionCode);
            //根据quType解析内容并封装成Object
            switch (QuestionTypeEnum.getByType(quType)) {
                //当前只有单选、多选和判断有选项
                case SINGLE:
                case MULTI:
                    analysisSingle(question, questionText);
                    break;
                case JUDGE:
                    analysisJudge(question, questionText);
                    break;
                default:
                    analysisSubjective(question, questionText);
            }
            // Checked after parsing because only the parsers set the weight; a combination
            // question without a readable weight throws here, before a child could be attached to
            // its main.
            if (question.getIsCombination() && null == question.getWeightDistribution()) {
                throw new AppException("组合题的得分权重格式不正确");
            }
            if (isSonQuestion) {
                mainForm.getCombinationList().add(question);
            }
            return question;
        }
        throw new AppException("没有找到匹配的试题,请检查题号的编码格式是否正确或者是否包含答案：");
    }

    /**
     * 解析答案：、解析：解析主观题
     */
    private void analysisSubjective(QuestionFrom question, String text) {
        List<Option> optionList = new ArrayList<>();
        Pattern pattern = Pattern.compile(answerAndExplanationRegexPattern, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(text);
        Long weightDistribution = null;

        // Text between the stem and the first answer marker is added to the content, so stem text
        // that the code pattern cut short at a letter-dot is kept. Example: for X, answer marker,
        // Y, analysis marker, Z, X joins the content, Y is the answer and Z the analysis.
        if (text.contains("答案：")) {
            String[] split = text.split("答案：");
            String others = split[0];
            //这里将多余的文字加到题目部分
            question.setContent(question.getContent() + others);
            if (matcher.find()) {
                HashMap<String, Object> questionMap = getQuestionMap(matcher);
                String answer = "" + questionMap.get("answer");

                Object weightDistributionStr = questionMap.get("weightDistribution");
                if (null != weightDistributionStr) {
                    // getQuestionMap already stores a Long or nothing, so this only parses that
                    // Long again; a missing weight leaves null.
                    if (NumberUtil.isNumber("" + weightDistributionStr)) {
                        weightDistribution = Long.parseLong(weightDistributionStr + "");
                    }
                }
                String explanation = "" + questionMap.get("explanation");
                //主观题将答案放入选项
                Option rightOption = new Option();
                // A subjective answer is stored as one option with sort 1 and no isRight value.
                rightOption.setContent(answer);
                rightOption.setSort(1);
                optionList.add(rightOption);
                question.setOptions(optionList);
                question.setWeightDistribution(weightDistribution);
                // The analysis is never null here, because getQuestionMap throws when the analysis
                // group is missing.
                question.setAnalysis(explanation);
            } else {
                throw new AppException("没有找到匹配的内容。");
            }
        } else {
            throw new AppException("没有匹配到答案");
        }
    }

    /**
     * 单选解析
     * 固定格式：
     * A.
     * B.
     * C.
     * D.
     * 答案：
     * 得分权重：
     * 解析：
     */
    private void analysisSingle(QuestionFrom question, String text) {
        List<Option> optionList = new ArrayList<>();
        // Group 1 is the option block before the answer or analysis marker, group 2 the answer
        // section with its marker, group 3 the optional weight section, and group 4 the analysis.
        // A group that did not match returns null and trim on it throws, so the answer and
        // analysis sections are required, while a missing or unreadable weight only leaves the
        // weight null.
        String regexPattern = "(.*?)(?=\\s*答案：|\\s*解析：|$)(?:(\\s*答案：.*?)(?=\\s*解析：|\\s*得分权重：|$))?(?:(\\s*得分权重：.*?)(?=\\s*解析：|$))?(?:\\s*解析：(.*))?";
        Pattern pattern = Pattern.compile(regexPattern, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            String optionsText = "";
            String answer = "";
            String explanation = "";
            Long weightDistribution = null;
            try {
                optionsText = matcher.group(1);
            } catch (Exception e) {
                throw new AppException("选项格式有误");
            }
            try {
                answer = matcher.group(2).trim();
            } catch (Exception e) {
                throw new AppException("答案格式有误");
            }
            try {
                String weightDistributionStr = matcher.group(3).trim();
                weightDistribution = getWeightDistributionByStr(weightDistributionStr);
            } catch (Exception e) {
                System.out.println("没有得分权重");
            }
            try {
                explanation = matcher.group(4).trim();
            } catch (Exception e) {
                throw new AppException("解析格式有误");
            }

            // 定义正则表达式模式来匹配每个选项，选项以大写字母加点的格式开头
            Pattern optionPattern = Pattern.compile("[A-Z]\\.[\\s\\S]*?(?=[A-Z]\\.|$)");
            // Each option runs from a capital letter and dot to the next such pair or the end.
            // Example: A.3 B.4 gives A.3 followed by its space, then B.4.
            Matcher optionMatcher = optionPattern.matcher(optionsText);
            //给每个选项加上sort，方便展示
            int sort = 1;
            // 提取每个选项内容
            while (optionMatcher.find()) {
                Option option = new Option();
                String optionLabel = optionMatcher.group();
                int index = optionLabel.indexOf('.');
                if (index != -1) {
                    String key = optionLabel.substring(0, index);
                    String value = optionLabel.substring(index + 1);
                    option.setContent(key + "." + value);
                    // The answer section still holds its marker, which has no Latin capitals, so
                    // contains tests only the letters written after it. Example: answer AC marks
                    // options A and C right and B and D wrong.
                    if (answer.contains(key)) {
                        //答案包含选项字母就是正确
                        option.setIsRight(1);
                    } else {
                        option.setIsRight(0);
                    }
                } else {
                    throw new AppException("单选多选的选项没有找到.的分割。");
                }
                // Sort numbers follow the order in the text, starting at 1, whatever the option
                // letters are.
                option.setSort(sort++);
                optionList.add(option);
            }

            // Text with no capital-letter-dot option at all is rejected.
            if (CollUtil.isEmpty(optionList)) {
                throw new AppException("单选多选的选项没有找到匹配的内容。");
            }

            question.setOptions(optionList);
            question.setWeightDistribution(weightDistribution);
            question.setAnalysis(explanation);
        } else {
            throw new AppException("单选多选的选项没有找到匹配的内容。");
        }
    }

    /**
     * 判断题解析
     * 固定格式：
     * 答案：
     * 得分权重：
     * 解析：
     */
    private void analysisJudge(QuestionFrom question, String text) {
        List<Option> optionList = new ArrayList<>();
        Pattern pattern = Pattern.compile(answerAndExplanationRegexPattern, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(text);
        Long weightDistribution = null;

        // As with subjective questions, text before the first answer marker is added to the stem.
        if (text.contains("答案：")) {
            String[] split = text.split("答案：");
            String others = split[0];
            //这里将多余的文字加到题目部分
            question.setContent(question.getContent() + others);
            if (matcher.find()) {
                HashMap<String, Object> questionMap = getQuestionMap(matcher);
                String answer = "" + questionMap.get("answer");
                Object weightDistributionStr = questionMap.get("weightDistribution");
                if (null != weightDistributionStr) {
                    if (NumberUtil.isNumber("" + weightDistributionStr)) {
                        weightDistribution = Long.parseLong(weightDistributionStr + "");
                    }
                }
                String explanation = "" + questionMap.get("explanation");
                //将判断题的正确错误转换为两个选项
                Option rightOption = new Option();
                // A judge question always becomes two options, right with sort 1 and wrong with
                // sort 2, and exactly one of them is marked right from the parsed answer.
                rightOption.setContent("正确");
                rightOption.setSort(1);
                Option errorOption = new Option();
                errorOption.setContent("错误");
                errorOption.setSort(2);
                //进行答案的判断并修改两个选项的正确性
                Boolean result = getJudgeQuestionResult(answer);
                // An answer that matches neither keyword list is rejected, so no judge question is
                // stored without a right option.
                if (null == result) {
                    throw new AppException("答案解析失败，请输入【正确】/【A】或者【错误】/【B】");
                }
                if (result) {
                    rightOption.setIsRight(1);
                    errorOption.setIsRight(0);
                } else {
                    rightOption.setIsRight(0);
                    errorOption.setIsRight(1);
                }
                optionList.add(rightOption);
                optionList.add(errorOption);
                question.setOptions(optionList);
                question.setWeightDistribution(weightDistribution);
                question.setAnalysis(explanation);
            } else {
                throw new AppException("没有找到匹配的内容。");
            }
        } else {
            throw new AppException("没有匹配到答案");
        }
    }

    /**
     * 解析主观、判断题规范
     */
    HashMap<String, Object> getQuestionMap(Matcher matcher) {

        // Fills the keys answer, weightDistribution and explanation from groups 1, 2 and 3 of the
        // answer pattern. Answer and explanation are required. When the weight section is missing
        // or cannot be parsed, weightDistribution is left out of the map rather than set to null.
        HashMap<String, Object> map = new HashMap<>();
        String answer = "";
        String explanation = "";
        Long weightDistribution = null;
        try {
            answer = matcher.group(1).trim();
            map.put("answer", answer);
        } catch (Exception e) {
            throw new AppException("答案格式有误");
        }
        try {
            String weightDistributionStr = matcher.group(2).trim();
            weightDistribution = getWeightDistributionByStr(weightDistributionStr);
            map.put("weightDistribution", weightDistribution);
        } catch (Exception e) {
            System.out.println("没有解析到得分权重");
        }
        try {
            explanation = matcher.group(3).trim();
            map.put("explanation", explanation);
        } catch (Exception e) {
            throw new AppException("解析格式有误");
        }
        return map;
    }

    /**
     * Builds a question code by joining the catalogue path code, type, difficulty and serial
     * number with full-width dashes. Example: path code P1－P2, type 01, difficulty 2 and serial
     * 0005 give P1－P2－01－2－0005. The catalogue must exist and be level 4, the type must be
     * non-blank and known to the type service, and no other question may already hold the code.
     */
    @Override
    public String getPathCode(QuestionFrom dto) {
        Long repoId = dto.getRepoId();
        Catalogue catalogue = catalogueService.getCatalogue(repoId);
        if (null == catalogue) {
            throw new AppException("没有找到对应的知识点");
        }
        if (4 != catalogue.getLevel()) {
            throw new AppException("只能选择到知识点的分类");
        }
        String quType = dto.getQuType();
        if (!(StrUtil.isBlank(quType) || null == questionTypeService.getByType(quType))) {

            String pathCode = catalogue.getPathCode();
            pathCode = pathCode + "－" + quType + "－" + dto.getDifficulty() + "－" + dto.getSerialNumber();
            LambdaUpdateWrapper<Question> qw = new LambdaUpdateWrapper<>();
            // When the form has an id, that question itself is excluded, so an update does not
            // clash with its own code; for a new form every row with the code counts.
            qw.eq(Question::getCode, pathCode).ne(null != dto.getId(), Question::getId, dto.getId());
            if (CollUtil.isNotEmpty(this.list(qw))) {
                throw new AppException("该试题代码已经存在【" + pathCode + "】");
            }
            return pathCode;
        }
        throw new AppException("试题编码不正确，无法获取试题类型");
    }

    /**
     * Returns every question of the given type, with no role, subject or status filter.
     */
    @Override
    public List<Question> getByType(String type) {
        LambdaQueryWrapper<Question> qw = new LambdaQueryWrapper<>();
        qw.eq(Question::getQuType, type);
        return this.list(qw);
    }

    /**
     * Returns null for an unknown id. Options are kept only for objective types, so subjective
     * questions, whose imported answer is stored as their single option, do not show it.
     */
    @Override
    public QuestionVO selectDetailWithOutAnswer(Long id) {
        QuestionVO questionVO = baseMapper.selectDetailWithOutAnswer(id);
        if (null == questionVO) {
            return null;
        }
        if (!QuestionTypeEnum.getObjective().contains(questionVO.getQuType())) {
            //如果不是客观题，将选项设空，不需要展示选项
            questionVO.setOptions(null);
        }
        return questionVO;
    }

    /**
     * Combines the stored analysis with only the options the option service marks as right.
     */
    @Override
    public QuestionVO getAnswer(Long quId) {
        QuestionVO questionVO = new QuestionVO();
        Question question = this.getById(quId);
        List<Option> rightAnswer = optionService.getRightAnswer(quId);
        questionVO.setAnalysis(question.getAnalysis());
        questionVO.setOptions(rightAnswer);
        questionVO.setId(quId);
        return questionVO;
    }

    /**
     * Applies the same role scoping as pagingQuestion but tests admin roles first, so a user with
     * both roles gets the admin scope; users with neither role keep the query as sent. Counts per
     * catalogue come from the mapper with combination merging off, and ScopeCatalogueUtils maps
     * them onto the full catalogue list.
     */
    @Override
    public List<Key2Value> getNumByCatalogue(QuestionPageQuery query) {
        List<Catalogue> allCatalogue = new ArrayList<>();
        List<String> roles = roleService.getCurrentRoles();
        if (roles.contains(RoleEnum.ADMIN.getCode()) || roles.contains(RoleEnum.SUPER_ADMIN.getCode())) {
            //如果是管理员，搜索全部有权限的分类
            query.setUserId(0L);
        } else if (roles.contains(RoleEnum.TEACHER.getCode())) {
            //如果是老师：
            List<Integer> approveStatus = query.getApproveStatus();
            //1.如果是qap可以看到
            boolean isQAP = isQAP();
            //2.如果不是，查可以看到待审批或被拒绝的试题,不是qap只能看到自己的库
            if (!isQAP && (approveStatus.contains(IQuestionApproveStatus.APPROVE_WAIT) || approveStatus.contains(IQuestionApproveStatus.APPROVE_REJECT))) {
                query.setUserId(SecurityUtil.getUserId());
            }
            //3.如果切换到个人库页面，只能查到自己创建的个人库
            if (IQuestionBelongConstant.PERSONAL_BELONG.equals(query.getBelong())) {
                query.setUserId(SecurityUtil.getUserId());
            }
            //按科目查询
            query.setSubjectCodes(SecurityUtil.getSubjectCode());
        }
        // Replaces the empty list created at the declaration; every role receives the full
        // catalogue list.
        allCatalogue = catalogueService.getAllCatalogue();
        query.setBelongUserId(SecurityUtil.getUserId());
        query.setMergeCombination(Boolean.FALSE);
        List<Key2Value> numByCatalogue = baseMapper.getNumByCatalogue(query);
        return ScopeCatalogueUtils.getValues(allCatalogue, numByCatalogue);
    }

    /**
     * The answer is right when the right ids and the chosen ids have an empty symmetric
     * difference. Example: right {4, 7} with chosen {7, 4} is true; chosen {4} leaves {7} and
     * chosen {4, 7, 9} leaves {9}, and both are false.
     */
    @Override
    public Boolean getObjectiveTF(Long quId, List<Long> optionIds) {
        List<Option> rightAnswers = optionService.getRightAnswer(quId);
        List<Long> rightIds = rightAnswers.stream().map(Option::getId).collect(Collectors.toList());
        Collection<Long> disjunction = CollUtil.disjunction(rightIds, optionIds);
        return CollUtil.isEmpty(disjunction);
    }

    /**
     * Here access depends on the wrong-question book instead of subject codes: the current user
     * must have at least one wrong-book row for this question, whatever their role.
     */
    @Override
    public QuestionVO detailByWrongBook(Long id) {
        QuestionVO questionVO = baseMapper.detail(id);
        if (null == questionVO) {
            throw new AppException("没有找到该试题");
        }
        List<WrongQuestionBook> wrongQuestionBooks = wrongQuestionBookService.list(new LambdaQueryWrapper<WrongQuestionBook>().eq(WrongQuestionBook::getQuestionId, id).eq(WrongQuestionBook::getUserId, SecurityUtil.getUserId()));
        if (CollectionUtils.isEmpty(wrongQuestionBooks)) {
            throw new AppException("您没有权限查看该试题");
        }
        if (questionVO.getIsCombination()) {
            List<QuestionVO> questionVOS = baseMapper.detailByMainCombinationId(id);
            questionVO.setCombinationList(questionVOS);
        }
        return questionVO;
    }

    /**
     * A null subject code skips the subject check and reaches the mapper as null. A code the user
     * does not hold, or a user with no subject codes, gets null instead of a list.
     */
    @Override
    public List<HashMap<String, Integer>> groupByType(String subjectCode) {
        List<String> subjectCodeList = SecurityUtil.getSubjectCode();
        if (null != subjectCode && (CollUtil.isEmpty(subjectCodeList) || !subjectCodeList.contains(subjectCode))) {
            return null;
        }
        return baseMapper.groupByType(subjectCode);
    }

    /**
     * True when the current user's post codes include qap; approve, the approval-status branches
     * of both update methods and the teacher scoping all depend on it.
     */
    @Override
    public boolean isQAP() {
        List<String> postCodeList = SecurityUtil.getPostCodeList();
        return postCodeList.contains("qap");
    }

    /**
     * True when the post codes include expert; belongCheck requires it for the major bank.
     */
    public boolean isExpert() {
        List<String> postCodeList = SecurityUtil.getPostCodeList();
        return postCodeList.contains("expert");
    }

    /**
     * Returns the ids of the found questions in the order the query gives them. Ids with no row
     * are left out without error, and the first question that has not passed throws with its code.
     */
    @Override
    public List<Long> checkApprovedQuestion(List<Long> questionIds) {
        LambdaQueryWrapper<Question> qw = new LambdaQueryWrapper<>();
        qw.in(Question::getId, questionIds);
        List<Question> dbList = this.list(qw);
        List<Long> reList = new ArrayList<>();
        dbList.forEach(q -> {
            Integer approveStatus = q.getApproveStatus();
            if (!IQuestionApproveStatus.APPROVE_PASS.equals(approveStatus)) {
                throw new AppException("该试题没有通过审核:" + q.getCode());
            }
            reList.add(q.getId());
        });
        return reList;
    }

    /**
     * Single-id form: a missing question, or any status other than passed, throws.
     */
    @Override
    public void checkApprovedQuestion(Long questionId) {
        Question db = this.getById(questionId);
        if (null == db) {
            throw new AppException("没有找到该试题");
        }
        Integer approveStatus = db.getApproveStatus();
        if (!IQuestionApproveStatus.APPROVE_PASS.equals(approveStatus)) {
            throw new AppException("该试题没有通过审核:" + db.getCode());
        }
    }

    /**
     * Sets one status on every listed question and is allowed only for the QAP post. Passing
     * clears the reject reason and moves a personal-bank question into the school bank; rejecting
     * stores the given reason; any other status changes only the status field. Children of a main
     * combination get the same status and reason by a recursive call before the main row is
     * written, and each question gets approval message type 2.
     */
    @Override
    public void approve(QuestionApproveDto dto) {
        if (!isQAP()) {
            throw new AppException("只能由审核员才能审核");
        }
        List<Long> questionIds = dto.getQuestionId();
        for (Long questionId : questionIds) {
            Question db = this.getById(questionId);
            Integer approveStatus = dto.getApproveStatus();
            db.setApproveStatus(dto.getApproveStatus());
            if (IQuestionApproveStatus.APPROVE_PASS.equals(approveStatus)) {
                db.setRejectReason("");
                if (IQuestionBelongConstant.PERSONAL_BELONG.equals(db.getBelong())) {
                    db.setBelong(IQuestionBelongConstant.SCHOOL_BELONG);
                }
            } else if (IQuestionApproveStatus.APPROVE_REJECT.equals(approveStatus)) {
                db.setRejectReason(dto.getRejectReason());
            }
            if (db.getIsCombination() && null == db.getMainCombinationId()) {
                List<QuestionVO> questionVOS = this.baseMapper.detailByMainCombinationId(questionId);
                if (CollUtil.isNotEmpty(questionVOS)) {
                    QuestionApproveDto combinationDto = new QuestionApproveDto();
                    List<Long> combinationIds = questionVOS.stream().map(QuestionVO::getId).toList();
                    combinationDto.setApproveStatus(dto.getApproveStatus());
                    combinationDto.setRejectReason(dto.getRejectReason());
                    combinationDto.setQuestionId(combinationIds);
                    this.approve(combinationDto);
                }
            }
            this.updateById(db);
            userMessageService.sendMessageQuestion(db, 2);
        }
    }

    /**
     * Passes the bucket name to the mapper query of the same name and returns its rows unchanged.
     */
    @Override
    public List<Question> selectF4Minio(String bucketName) {
        return this.baseMapper.selectF4Minio(bucketName);
    }

    /**
     * Uses the same subject gate as groupByType, but a refused subject gives 0 instead of null.
     */
    @Override
    public long countBySubject(Boolean isMainCombination, Boolean isPass, String subjectCode) {
        List<String> subjectCodeList = SecurityUtil.getSubjectCode();
        if (null != subjectCode && (CollUtil.isEmpty(subjectCodeList) || !subjectCodeList.contains(subjectCode))) {
            return 0;
        }
        return this.baseMapper.countBySubject(isMainCombination, isPass, subjectCode);
    }

    /**
     * MyBatis-Plus selectOne returns null when no row has the code and throws when more than one
     * does.
     */
    @Override
    public Question getByCode(String code) {
        LambdaQueryWrapper<Question> qw = new LambdaQueryWrapper<>();
        qw.eq(Question::getCode, code);
        return this.baseMapper.selectOne(qw);
    }

    /**
     * Finds each img tag without regard to case and takes its src value up to a quote, > or
     * whitespace, keeping only values that contain /db-exam. Example: <img src="/db-exam/a.png">
     * gives /db-exam/a.png. A null content returns null, and content with no images returns an
     * empty list.
     */
    @Override
    public List<String> getImgSrcByContent(String content) {
        if (content == null) {
            return null;
        } else {
            List<String> pics = new ArrayList<>();
            //1.读取img字符串
            String regEx_img = "<img[^>]*src\\s*=\\s*\"?(.*?)(\"|>|\\s+)";
            Pattern p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
            Matcher m_image = p_image.matcher(content);
            while (m_image.find()) {
                Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(m_image.group());
                while (m.find()) {
                    if (m.group(1).contains("/db-exam")) {
                        pics.add(m.group(1));
                    }
                }
            }
            return pics;
        }
    }

    /**
     * Pads the mapper's value to four digits with leading zeros and returns 0001 when it is blank;
     * values of four or more characters come back unchanged. Example: 7 uses the format %03d%s
     * with 0 and becomes 0007, and 42 becomes 0042.
     */
    @Override
    public String getMaxSerialNumber(Long repoId) {
        String maxSerialNumber = baseMapper.getMaxSerialNumber(repoId);
        if (StrUtil.isBlank(maxSerialNumber)) {
            maxSerialNumber = "0001";
        } else if (maxSerialNumber.length() < 4) {
            //补全位数
            maxSerialNumber = String.format("%0" + (4 - maxSerialNumber.length()) + "d%s", 0, maxSerialNumber);
        }
        return maxSerialNumber;
    }

    /**
     * Passes the current user id with the filters to the mapper's random pick; the filtering
     * happens in the mapper query.
     */
    @Override
    public QuestionVO getRandomByCatalogueId(List<Long> catalogueIds, Integer level, String type, List<Long> ids, String subjectCode) {
        Long userId = SecurityUtil.getUserId();
        return baseMapper.getRandomByCatalogueId(catalogueIds, level, type, ids, userId, subjectCode);
    }

    /**
     * Both auto-type lookups use one mapper query: this one passes catalogue ids with a null
     * subject, and getAutoTypeBySubject passes a null list with the subject, each with the current
     * user id.
     */
    @Override
    public List<ExaminationAutoTypeDTO> getAutoType(List<Long> catalogueIds) {
        Long userId = SecurityUtil.getUserId();
        return baseMapper.getAutoType(catalogueIds, userId, null);
    }

    @Override
    public List<ExaminationAutoTypeDTO> getAutoTypeBySubject(String subjectCode) {
        Long userId = SecurityUtil.getUserId();
        return baseMapper.getAutoType(null, userId, subjectCode);
    }

    @Override
    @SneakyThrows
    public Result<String> uploadImage(MultipartFile file) {
        if (!minioUtil.isImage(Objects.requireNonNull(file.getOriginalFilename()))) {
            return Result.failed("该文件不是常用图片格式(png、jpg、jpeg、bmp)");
        }
        if (minioUtil.isOverSize(file)) {
            return Result.failed("图片过大");
        }
        String url = minioUtil.upload(file, 0);
        if (StringUtils.isBlank(url)) {
            return Result.failed("图片上传失败");
        } else {
            return Result.success("图片上传成功", url);
        }
    }

    /**
     * The config action returns the editor configuration without touching the file; any other
     * action uploads the file and returns the editor's result format, and any exception becomes
     * the error result. WMF files go through a temporary SVG into PNG before upload. Uploads are
     * deduplicated for 120 minutes by a Redis key built from the upload type and the file hash.
     */
    @Override
    public Object uploadImageForUE(String action, MultipartFile file, Integer uploadType) {
        InputStream inputStream = null;
        File outFile = null;
        File pngFile = null;
        try {
            if (action.equals("config")) {
                //返回编辑器的上传配置
                return UEFileUploadResult.UeConfig;
            } else {
                String originalFilename = file.getOriginalFilename();
                inputStream = file.getInputStream();
                if (!minioUtil.isImage(Objects.requireNonNull(originalFilename)) && !minioUtil.isFile(Objects.requireNonNull(originalFilename))) {
                    //这里对上传的图片类型进行了简单过滤，如果要复杂则传入参数指定文件类型进行过滤
                    return UEFileUploadResult.error();
                }
                // The hash is taken from the uploaded bytes before any conversion, so a WMF file
                // is matched by its WMF content even though a PNG is stored.
                String fileHash = FileUtil.getFileHash(file.getBytes());
                String lastName = originalFilename.substring(originalFilename.lastIndexOf(".") + 1);
                //判断一下WMF格式，转换成png方便展示
                if ("wmf".equalsIgnoreCase(lastName)) {
                    //只取文件名部分，防止临时文件写到临时目录之外
                    String safeName = new File(originalFilename).getName();
                    // The four random characters keep temporary files from the same uploaded name
                    // from sharing a path.
                    String svgPath = MinioUtil.TEMP_PATH + safeName + RandomUtil.randomString(4) + "_temp.svg";
                    outFile = new File(svgPath);
                    //将上传的文件流保存到服务器并生成一个svg矢量文件
                    Wmf2PngUtil.wmfToSvg(inputStream, svgPath);
                    String pngPath = MinioUtil.TEMP_PATH + safeName + RandomUtil.randomString(4) + "_temp.png";
                    pngFile = new File(pngPath);
                    //将上传的WMF格式文件输入流转换成png
                    Wmf2PngUtil.svgToPng(outFile, pngPath);
                    originalFilename = pngFile.getName();
                    // From here the upload reads the converted PNG and uses its temporary file
                    // name.
                    inputStream = new FileInputStream(pngFile);
                }
                //重复则直接使用以前的地址
                String redisHashKey = "fileHash_type_" + uploadType + "_" + fileHash;
                // Example: upload type 2 and hash h give the key fileHash_type_2_h. A hit returns
                // the stored URL without uploading; a miss uploads and caches a non-blank URL for
                // 120 minutes.
                String url = stringRedisTemplate.opsForValue().get(redisHashKey);
                if (StringUtils.isBlank(url)) {
                    try {
                        url = minioUtil.upload(inputStream, originalFilename, uploadType);
                    } catch (Exception e) {
                        return UEFileUploadResult.error();
                    }
                    if (StringUtils.isNotBlank(url)) {
                        stringRedisTemplate.opsForValue().set(redisHashKey, url, 120, TimeUnit.MINUTES);
                    }
                }
                // 上传成功，这里返回的result具有固定格式，格式化成JSON格式直接返回给前台即可
                return UEFileUploadResult.ok(url, originalFilename, originalFilename);
            }
        } catch (Exception e) {
            return UEFileUploadResult.error();
        } finally {
            // Runs on every return, including config and cache hits: it closes the stream held in
            // inputStream and deletes both temporary files if they were created.
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
                if (null != outFile) {
                    outFile.delete();
                }
                if (null != pngFile) {
                    pngFile.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Takes the fifth full-width-dash segment (index 4) as the question type and requires the type
     * service to know it, or throws. Example: AAA－BBB－CCC－DDDD－01－2－0001 gives 01.
     */
    private String getTypeByQuestionCode(String code) {
        List<String> codeParts = StrUtil.split(code, "－");
        if (4 <= codeParts.size()) {
            String type = codeParts.get(4);
            if (!(StrUtil.isBlank(type) || null == questionTypeService.getByType(type))) {
                return type;
            }
        }
        throw new AppException("试题编码不正确，无法获取试题类型");
    }

    /**
     * Reads the number after the last weight marker, stopping at a percent sign when there is one.
     * Example: the marker followed by 30% and the marker followed by 30 both give 30. A
     * non-numeric value throws NumberFormatException, which the callers catch so the weight stays
     * unset.
     */
    private static Long getWeightDistributionByStr(String weightDistributionStr) {
        String weight = "";
        if (weightDistributionStr.contains("%")) {
            weight = StrUtil.subBetween(weightDistributionStr, "得分权重：", "%");
        } else {
            weight = StrUtil.subAfter(weightDistributionStr, "得分权重：", true);
        }
        return Long.parseLong(weight.trim());
    }

    /**
     * Passes the paper id and question id to the mapper and returns its result unchanged.
     */
    @Override
    public QuestionAndMisc getQuestion(Long examinationPaperId, Long questionId) {
        return baseMapper.getQuestion(examinationPaperId, questionId);
    }

    /**
     * 检查题干、解析和选项中是否包含敏感词，有则抛出异常,不允许添加
     *
     * @param questionFrom   试题
     * @param sensitiveWords 敏感词列表
     */
    private void checkSensitiveWords(QuestionFrom questionFrom, List<SensitiveWords> sensitiveWords) {
        // Matching is plain, case-sensitive substring containment, tried word by word in list
        // order; for each word the content is checked first, then the analysis, then the options,
        // and the first hit throws with the question code. Content, analysis and the options list
        // must be non-null once the word list is non-empty.
        if (CollectionUtils.isEmpty(sensitiveWords)) {
            return;
        }
        //判断敏感词,题干和解析和选项都到判断
        for (SensitiveWords words : sensitiveWords) {
            String name = words.getName();
            if (questionFrom.getContent().contains(name)) {
                throw new AppException("试题序号:" + questionFrom.getCode() + "中题干包含敏感词：[" + name + "],不能新增");
            }
            if (questionFrom.getAnalysis().contains(name)) {
                throw new AppException("试题序号:" + questionFrom.getCode() + "中解析包含敏感词：[" + name + "],不能新增");
            }
            List<Option> options = questionFrom.getOptions();
            if (options.stream().filter(option -> option.getContent().contains(name)).findFirst().isPresent()) {
                throw new AppException("试题序号:" + questionFrom.getCode() + "中选项包含敏感词：[" + name + "],不能新增");
            }

        }

    }

    /**
     * 检验是否允许该用户向所选的库录题
     *
     * @param belong
     */
    private void belongCheck(Integer belong) {
        // Only the major bank is restricted, and it needs the expert post; every other non-null
        // belong passes.
        if (null == belong) {
            throw new AppException("请选择所属库");
        }
        if (IQuestionBelongConstant.MAJOR_BELONG.equals(belong) && !isExpert()) {
            throw new AppException("只有专家可以录入专家库");
        }
    }
}
