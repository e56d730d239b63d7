/*
 * Keeps a wrong-question book for each user, where each row links a user, a question, its
 * repository and a relation id. Type 2 rows take their relation id from an exercise, and type 1
 * rows take it from an exam. The detail methods load the current user's rows, fetch each
 * question's view, and attach the user's recorded answer. That answer comes from the exercise
 * record's JSON answer history or from the stored exam answer row. Paging goes to mapper queries,
 * where the user defaults to the logged-in one and the type to 2, and batch adds replace every row
 * for one relation inside a transaction.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.constant.QuestionTypeEnum;
import com.caltanex.exam.mapper.WrongQuestionBookMapper;
import com.caltanex.exam.model.dto.ExamUserWrongDTO;
import com.caltanex.exam.model.dto.UpdateStatusDTO;
import com.caltanex.exam.model.dto.WrongQuestionBookAddDTO;
import com.caltanex.exam.model.dto.exercise.AnswerProcessDto;
import com.caltanex.exam.model.entity.ExamQuAnswer;
import com.caltanex.exam.model.entity.ExerciseRecord;
import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.model.entity.WrongQuestionBook;
import com.caltanex.exam.model.vo.ExamUserWrongVO;
import com.caltanex.exam.model.vo.QuestionVO;
import com.caltanex.exam.model.vo.WrongQuestionBookDetailVO;
import com.caltanex.exam.model.vo.WrongQuestionBookExamVO;
import com.caltanex.exam.model.vo.WrongQuestionBookKnowledgeVO;
import com.caltanex.exam.model.vo.WrongQuestionBookVO;
import com.caltanex.exam.service.IExamQuAnswerService;
import com.caltanex.exam.service.IExerciseRecordService;
import com.caltanex.exam.service.IQuestionService;
import com.caltanex.exam.service.IWrongQuestionBookService;
import com.caltanex.exam.util.DateTimeUtil;
import com.caltanex.exam.util.SecurityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * Spring service built on the MyBatis-Plus base implementation; baseMapper and the injected
 * wrongQuestionBookMapper both refer to the WrongQuestionBookMapper bean, so the methods use them
 * interchangeably.
 */
@Service
public class WrongQuestionBookServiceImpl extends ServiceImpl<WrongQuestionBookMapper, WrongQuestionBook> implements IWrongQuestionBookService
{

    @Autowired
    WrongQuestionBookMapper wrongQuestionBookMapper;

    @Autowired
    private IQuestionService questionService;

    @Autowired
    private IExerciseRecordService exerciseRecordService;

    @Autowired
    private IExamQuAnswerService examQuAnswerService;
    /**
     * Returns the current user's type 2 entries for one exercise id, each with the question and
     * the user's answer from the exercise record; an empty list comes back when nothing matches.
     */
    @Override
    public List<WrongQuestionBookDetailVO> detailByExercise(Long id) {
        List<WrongQuestionBookDetailVO> questionVOS = new ArrayList<>();
        Long userId = SecurityUtil.getUserId();
        //根据练习id和用户id获取错题列表详情
        List<WrongQuestionBook> list = this.list(new LambdaQueryWrapper<WrongQuestionBook>()
                .eq(WrongQuestionBook::getRelationId, id)
                .eq(WrongQuestionBook::getUserId, userId)
                .eq(WrongQuestionBook::getType, 2));
        if (CollectionUtils.isEmpty(list)) {
            return questionVOS;
        }
        for (WrongQuestionBook book : list) {
            QuestionVO questionVO = questionService.detailByWrongBook(book.getQuestionId());
            ExerciseRecord exerciseRecord = exerciseRecordService.getOne(new LambdaQueryWrapper<ExerciseRecord>()
                    .eq(ExerciseRecord::getExerciseId, book.getRelationId())
                    .eq(ExerciseRecord::getUserId, book.getUserId())
                    .eq(ExerciseRecord::getIsDeleted, 0));
            // Without a non-deleted record there is no answer history to read, so the entry is
            // dropped rather than returned half-filled.
            if (null == exerciseRecord) {
                continue;
            }
            // May be null when the stored history has no entry for this question.
            AnswerProcessDto answerProcess = getAnswerProcess(exerciseRecord.getAnswerProcess(), book.getQuestionId());
            WrongQuestionBookDetailVO vo = new WrongQuestionBookDetailVO();
            vo.setQuestionVO(questionVO);
            vo.setAnswerProcessDto(answerProcess);
            vo.setIsCollect(book.getIsCollect());
            vo.setId(book.getId());
            questionVOS.add(vo);
        }
        return questionVOS;
    }

    /**
     * Works like detailByExercise but is keyed by repository id, so one call can span many
     * exercises or exams; type decides where each answer is read from.
     */
    @Override
    public List<WrongQuestionBookDetailVO> detailByKnowledge(Long id, Integer type) {
        // A null type falls back to 2, the exercise kind.
        if (null == type) {
            type = 2;
        }
        List<WrongQuestionBookDetailVO> questionVOS = new ArrayList<>();
        Long userId = SecurityUtil.getUserId();
        //根据题库id和用户id获取错题列表详情
        List<WrongQuestionBook> list = this.list(new LambdaQueryWrapper<WrongQuestionBook>()
                .eq(WrongQuestionBook::getRepoId, id)
                .eq(WrongQuestionBook::getUserId, userId)
                .eq(WrongQuestionBook::getType, type));
        if (CollectionUtils.isEmpty(list)) {
            return questionVOS;
        }
        for (WrongQuestionBook book : list) {
            QuestionVO questionVO = questionService.detailByWrongBook(book.getQuestionId());
            WrongQuestionBookDetailVO vo = new WrongQuestionBookDetailVO();
            // Type 1 reads the exam answer row and never skips the entry; any other type reads the
            // exercise record and skips the entry when none exists.
            if (Integer.valueOf(1).equals(type)) {
                AnswerProcessDto answerProcess = getExamAnswerProcess(book);
                vo.setAnswerProcessDto(answerProcess);
            } else {
                ExerciseRecord exerciseRecord = exerciseRecordService.getOne(new LambdaQueryWrapper<ExerciseRecord>()
                        .eq(ExerciseRecord::getExerciseId, book.getRelationId())
                        .eq(ExerciseRecord::getUserId, book.getUserId())
                        .eq(ExerciseRecord::getIsDeleted, 0));
                if (null == exerciseRecord) {
                    continue;
                }
                AnswerProcessDto answerProcess = getAnswerProcess(exerciseRecord.getAnswerProcess(), book.getQuestionId());
                vo.setAnswerProcessDto(answerProcess);
            }
            vo.setQuestionVO(questionVO);
            vo.setIsCollect(book.getIsCollect());
            vo.setId(book.getId());
            questionVOS.add(vo);
        }
        return questionVOS;
    }

    /**
     * Returns the current user's type 1 entries for one exam id; every matched entry is kept,
     * since getExamAnswerProcess returns an empty DTO instead of null when no answer row is found.
     */
    @Override
    public List<WrongQuestionBookDetailVO> detailByExam(Long id) {
        List<WrongQuestionBookDetailVO> questionVOS = new ArrayList<>();
        Long userId = SecurityUtil.getUserId();
        //根据考试id和用户id获取错题列表详情
        List<WrongQuestionBook> list = this.list(new LambdaQueryWrapper<WrongQuestionBook>()
                .eq(WrongQuestionBook::getRelationId, id)
                .eq(WrongQuestionBook::getUserId, userId)
                .eq(WrongQuestionBook::getType, 1));
        if (CollectionUtils.isEmpty(list)) {
            return questionVOS;
        }
        for (WrongQuestionBook book : list) {
            QuestionVO questionVO = questionService.detailByWrongBook(book.getQuestionId());
            WrongQuestionBookDetailVO vo = new WrongQuestionBookDetailVO();
            AnswerProcessDto answerProcess = getExamAnswerProcess(book);
            vo.setAnswerProcessDto(answerProcess);
            vo.setQuestionVO(questionVO);
            vo.setIsCollect(book.getIsCollect());
            vo.setId(book.getId());
            questionVOS.add(vo);
        }
        return questionVOS;
    }

    /**
     * A null userId means the logged-in user, so a caller can page another user's entries by
     * passing an id.
     */
    @Override
    public Page<WrongQuestionBookVO> exercisePage(Page page, String key, Long userId) {
        if (null == userId) {
            userId = SecurityUtil.getUserId();
        }
        return baseMapper.queryPageExercise(page, key, userId);
    }

    /**
     * Both defaults apply before the query: type 2 when none is given, and the logged-in user when
     * no userId is given.
     */
    @Override
    public Page<WrongQuestionBookKnowledgeVO> knowledgePage(Page page, String key, Integer type, Long userId) {
        if (null == type) {
            type = 2;
        }
        if (null == userId) {
            userId = SecurityUtil.getUserId();
        }
        return baseMapper.queryPageKnowledge(page, key, userId, type);
    }

    /**
     * Always scoped to the logged-in user, since there is no userId parameter.
     */
    @Override
    public Page<WrongQuestionBookExamVO> examPage(Page page, String key) {
        Long userId = SecurityUtil.getUserId();
        return baseMapper.examPage(page, key, userId);
    }

    /**
     * Inserts one entry for the logged-in user; repoId comes from the question row rather than the
     * DTO, and userId is overwritten whatever the DTO held.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public void add(WrongQuestionBookAddDTO dto) {

        // A DTO that already carries an id is refused, so this path only creates rows and never
        // updates them.
        if (dto == null || dto.getId() != null) {
            throw new AppException("参数错误");
        }
        WrongQuestionBook wrongQuestionBook = new WrongQuestionBook();
        BeanUtils.copyProperties(dto,wrongQuestionBook);
        Question question = questionService.getById(dto.getQuestionId());
        wrongQuestionBook.setRepoId(question.getRepoId());
        wrongQuestionBook.setUserId(SecurityUtil.getUserId());
        wrongQuestionBookMapper.insert(wrongQuestionBook);
    }

    /**
     * Replaces the logged-in user's entries for relationId: existing rows are physically deleted
     * first, then each DTO is added. With an empty or null list the call only clears them, and if
     * any add throws, the transaction rolls the deletion back too.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public void addBatch(List<WrongQuestionBookAddDTO> dtos, Long relationId) {
        Long userId = SecurityUtil.getUserId();
        //先删除该用户关于relationId的所有错题本记录
        baseMapper.actualDelByRelationId(relationId,userId);

        if (CollUtil.isNotEmpty(dtos)) {
            for (WrongQuestionBookAddDTO dto : dtos) {
                this.add(dto);
            }
        }
    }

    /**
     * Updates by primary key and returns the affected row count, which is 0 when no row has that
     * id.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int modify(WrongQuestionBook wrongQuestionBook){
        return this.wrongQuestionBookMapper.updateById(wrongQuestionBook);
    }

    /**
     * Takes a comma-separated id string, so "3,7" deletes the rows with ids "3" and "7".
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void remove(String ids){
        String[] array = ids.split(",");
        List<String> list = Arrays.asList(array);
        if (!CollectionUtils.isEmpty(list)) {
            this.wrongQuestionBookMapper.deleteBatchIds(list);
        }
    }



    /**
     * Sets one entry's collect flag to dto.status; an unknown id raises AppException before any
     * write.
     */
    @Override
    public void updateCollect(UpdateStatusDTO dto) {
        WrongQuestionBook wrongQuestionBook = getById(dto.getId());
        if (null == wrongQuestionBook) {
            throw new AppException("参数错误");
        }
        wrongQuestionBook.setIsCollect(dto.getStatus());
        updateById(wrongQuestionBook);
    }

    /**
     * Picks the cutoff date: a null dateType or 1 looks back 3 months, and any other value looks
     * back 6. For example, dateType 2 gives a date six months before now, which is passed with the
     * filter DTO to the mapper.
     */
    @Override
    public Page<ExamUserWrongVO> getExamUserWrongList(Page page, ExamUserWrongDTO dto) {
        //默认及1：最近3个月错题；其他：半年
        Date date = null;
        if(dto.getDateType() != null && dto.getDateType() != 1){
            date = DateTimeUtil.addMonth(new Date(), -6);
        }else{
            date = DateTimeUtil.addMonth(new Date(), -3);
        }
        return wrongQuestionBookMapper.queryPageUserExam(page,dto,date);
    }

    /**
     * Class-wide paging takes no user id; the mapper query is scoped by clbumId instead.
     */
    @Override
    public Page<WrongQuestionBookVO> exerciseClbumPage(Page page, String key, Long clbumId) {
        return baseMapper.queryPageClbumExercise(page, key, clbumId);
    }

    /**
     * Uses the same type default of 2 as knowledgePage.
     */
    @Override
    public Page<WrongQuestionBookKnowledgeVO> knowledgeClbumPage(Page page, String key, Long clbumId, Integer type) {
        if (null == type) {
            type = 2;
        }
        return baseMapper.queryPageClbumKnowledge(page, key, clbumId, type);
    }

    /**
     * Parses the exercise record's JSON array of answers and returns the first one whose quId
     * string equals quId, so quId 42 matches "42"; returns null for a blank history or when
     * nothing matches.
     */
    AnswerProcessDto getAnswerProcess(String answerProcess, Long quId) {
        if (StrUtil.isNotBlank(answerProcess)) {
            List<AnswerProcessDto> answerProcessDtos = JSONUtil.toList(answerProcess, AnswerProcessDto.class);
            for (AnswerProcessDto answer : answerProcessDtos) {
                String qu = answer.getQuId();
                if (qu.equals(quId.toString())) {
                    return answer;
                }
            }
        }
        return null;
    }

    /**
     * Builds an answer DTO from the exam answer row matched by exam, user and question. Objective
     * question types store the chosen answer id and other types the written content; isRight is
     * true only for a stored value of 1. With no row, an empty DTO is returned, not null.
     */
    private AnswerProcessDto getExamAnswerProcess(WrongQuestionBook book) {
        ExamQuAnswer examQuAnswer = examQuAnswerService.getOne(new LambdaQueryWrapper<ExamQuAnswer>()
                .eq(ExamQuAnswer::getExamId, book.getRelationId())
                .eq(ExamQuAnswer::getUserId, book.getUserId())
                .eq(ExamQuAnswer::getQuestionId, book.getQuestionId()));
        AnswerProcessDto answerProcess = new AnswerProcessDto();
        if (null != examQuAnswer) {
            List<String> objective = QuestionTypeEnum.getObjective();
            if (objective.contains(examQuAnswer.getQuestionType().getType())) {
                answerProcess.setAnswer(examQuAnswer.getAnswerId());
            } else {
                answerProcess.setAnswer(examQuAnswer.getAnswerContent());
            }
            answerProcess.setIsRight(Integer.valueOf(1).equals(examQuAnswer.getIsRight()));
            answerProcess.setQuId(StrUtil.toString(examQuAnswer.getQuestionId()));
        }
        return answerProcess;
    }

}
