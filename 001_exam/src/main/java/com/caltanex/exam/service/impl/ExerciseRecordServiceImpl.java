/*
 * Records a logged-in user's answers to an exercise one question per call. It keeps one live
 * record per user and exercise, holding a JSON answer process and right and wrong counters, plus
 * one detail row per answer. addRecord finds or creates that record, rejects repeated questions,
 * grades objective answers, decides completion and writes the detail row. repeatExercise archives
 * the old record and its details into history tables, deletes them, then replays a batch through
 * addRecord and clears the draft that repeatExerciseCache keeps in Redis. The other methods are
 * lookups and counts over records and detail rows for listings and dashboards.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.constant.QuestionTypeEnum;
import com.caltanex.exam.mapper.ExerciseRecordMapper;
import com.caltanex.exam.model.dto.exercise.AnswerProcessDto;
import com.caltanex.exam.model.dto.exercise.ExerciseRecordDto;
import com.caltanex.exam.model.entity.ExerciseRecord;
import com.caltanex.exam.model.entity.ExerciseRecordDetail;
import com.caltanex.exam.model.entity.ExerciseRecordDetailHistory;
import com.caltanex.exam.model.entity.ExerciseRecordHistory;
import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.model.vo.exercise.ExerciseRecordStudentPageVO;
import com.caltanex.exam.service.IExerciseQuestionService;
import com.caltanex.exam.service.IExerciseRecordDetailHistoryService;
import com.caltanex.exam.service.IExerciseRecordDetailService;
import com.caltanex.exam.service.IExerciseRecordHistoryService;
import com.caltanex.exam.service.IExerciseRecordService;
import com.caltanex.exam.service.IExerciseService;
import com.caltanex.exam.service.IQuestionService;
import com.caltanex.exam.util.SecurityUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 做题记录
 */

@Service
public class ExerciseRecordServiceImpl extends ServiceImpl<ExerciseRecordMapper, ExerciseRecord> implements IExerciseRecordService {

    @Autowired
    private IExerciseQuestionService exerciseQuestionService;

    @Autowired
    private IQuestionService questionService;

    @Autowired
    private IExerciseService exerciseService;

    @Autowired
    private IExerciseRecordDetailService detailService;

    @Autowired
    private IExerciseRecordDetailHistoryService detailHisService;

    /**
     * Consulted only when a new record is created, to number the attempt after the last archived
     * one.
     */
    @Autowired
    IExerciseRecordHistoryService historyService;

    /**
     * Holds draft answer JSON under a per-user, per-exercise key shared by repeatExerciseCache and
     * repeatExercise.
     */
    @Autowired
    private StringRedisTemplate redisTemplate;

    /**
     * Grades one answer, folds it into the user's record for the exercise and returns the saved
     * record. When called from repeatExercise it runs inside that method's transaction.
     */
    @Override
    public ExerciseRecord addRecord(ExerciseRecordDto dto) {
        //题目id
        Long quId = dto.getQuId();
        //练习id
        Long exerciseId = dto.getExerciseId();
        //答题人
        Long userId = SecurityUtil.getUserId();
        //答案
        String answer = dto.getAnswer();

        // The lookup relies on there being at most one record for a user and exercise, which
        // repeatExercise keeps by deleting the old one before replaying.
        LambdaQueryWrapper<ExerciseRecord> qw = new LambdaQueryWrapper<>();
        qw.eq(ExerciseRecord::getUserId , userId).eq(ExerciseRecord::getExerciseId , exerciseId);
        ExerciseRecord db = getOne(qw);

        //记录不存在时新建并设置默认值
        if(null == db){
            //获取这套练习的回答次数
            Integer repeatNumber = historyService.getLastRepeatNumber(userId, exerciseId);
            // A first attempt is numbered 1; if the last archived attempt was 2, the new record
            // gets 3.
            if(null == repeatNumber){
                repeatNumber = 1;
            }else{
                repeatNumber ++;
            }
            db = new ExerciseRecord();
            db.setExerciseId(exerciseId);
            db.setUserId(userId);
            db.setCreatorId(userId);
            db.setStartTime(LocalDateTime.now());
            db.setCompleted(Boolean.FALSE);
            db.setRepeatNumber(repeatNumber);
        }


        // The size of the returned list is the exercise's question total, compared further down
        // with the number of answered entries.
        List<Long> questionIdList = exerciseService.checkQuestionExist(exerciseId, quId);
        // Throws if this question is already in the process, so each question is graded at most
        // once per record.
        List<AnswerProcessDto> answerProcessDtoList = checkAnswerProcess(db.getAnswerProcess() ,quId);

        // Stays null for a non-blank answer to a non-objective question, so neither counter moves
        // and the detail row carries null.
        Boolean isRight = null;
        //作答了
        if (StrUtil.isNotBlank(answer)){
            //判断题目
            Question question = questionService.getById(quId);
            if(QuestionTypeEnum.getObjective().contains(question.getQuType())) {
                // Objective answers arrive as comma-separated option ids, e.g. "12,15" becomes
                // [12, 15]; a non-numeric part throws NumberFormatException.
                List<Long> answerList = Arrays.stream(answer.split(",")).map(Long::parseLong).toList();
                isRight = questionService.getObjectiveTF(quId, answerList);
                if (isRight) {
                    db.setRightNum(db.getRightNum() + 1);
                } else {
                    db.setErrorNum(db.getErrorNum() + 1);
                }
            }
        }else{
            // A blank answer counts as wrong whatever the question type.
            isRight = Boolean.FALSE;
            db.setErrorNum(db.getErrorNum() + 1);
        }

        // DateUtil.now() yields a "yyyy-MM-dd HH:mm:ss" string, the form todayRecords compares
        // against.
        AnswerProcessDto answerProcessDto = new AnswerProcessDto(StrUtil.toString(quId) , answer , isRight , DateUtil.now());
        // 设置做题过程
        answerProcessDtoList.add(answerProcessDto);
        // The whole list is re-serialized on every call, so the process column always holds every
        // answer so far.
        db.setAnswerProcess(JSONUtil.toJsonStr(answerProcessDtoList));
        //最后一份，或者提交所有试卷(自动提交,或者主动点击提交)
        if (dto.getCompleted() || questionIdList.size() == answerProcessDtoList.size()) {
            db.setEndTime(LocalDateTime.now());
            db.setCompleted(Boolean.TRUE);
        }else{
            db.setCompleted(Boolean.FALSE);
        }

        // Inserts a newly built record and updates an existing one.
        this.saveOrUpdate(db);

        //加入做题详情
        ExerciseRecordDetail exerciseRecordDetail = new ExerciseRecordDetail();
        // Copies the question id, answer and time by matching property names; the right flag is
        // set explicitly below instead of relying on the copy.
        BeanUtil.copyProperties(answerProcessDto ,exerciseRecordDetail);

        exerciseRecordDetail.setExerciseId(exerciseId);
        exerciseRecordDetail.setUserId(userId);
        exerciseRecordDetail.setRight(isRight);
        // Tags the detail with the attempt number so rows from different attempts can be told
        // apart.
        exerciseRecordDetail.setRepeatNumber(db.getRepeatNumber());

        detailService.add(exerciseRecordDetail);

        return db;
    }

    /**
     * @MethodName: repeatExercise
     * @Description: 再次答题
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void repeatExercise(List<ExerciseRecordDto> dtos) {
        //答题人
        Long userId = SecurityUtil.getUserId();

        // Only the first dto supplies the exercise id, so the batch is expected to belong to one
        // exercise; any exception rolls back all steps.
        if(CollUtil.isEmpty(dtos)){
            throw new AppException("回顾练习为空");
        }
        Long exerciseId = dtos.get(0).getExerciseId();

        LambdaQueryWrapper<ExerciseRecord> qw = new LambdaQueryWrapper<>();
        qw.eq(ExerciseRecord::getUserId ,userId).eq(ExerciseRecord::getExerciseId , exerciseId);
        ExerciseRecord sourceDb = getOne(qw);

        // With no current record there is nothing to archive and the batch is just replayed.
        if(null != sourceDb){
            //移动之前的答题记录到history表
            ExerciseRecordHistory his = new ExerciseRecordHistory();
            // The id is excluded so the history row gets its own key, with sourceId pointing back
            // to the original.
            BeanUtil.copyProperties(sourceDb ,his , "id");
            his.setSourceId(sourceDb.getId());
            // The history row must exist before the replay, because addRecord derives the new
            // attempt number from the history service.
            historyService.save(his);
            //删除这张回顾练习的答题记录，实际删除
            baseMapper.actualDel(sourceDb.getId());
            //查询所有的详单
            List<ExerciseRecordDetail> detailList = detailService.list(userId, exerciseId);
            if(CollUtil.isNotEmpty(detailList)){
                detailList.forEach(detail -> {
                    //移动之前的详单到详单history，并且删除
                    ExerciseRecordDetailHistory detailHistory = new ExerciseRecordDetailHistory();
                    BeanUtil.copyProperties(detail ,detailHistory ,"id");
                    detailHistory.setSourceId(detail.getId());
                    detailHistory.setRight(detail.getRight());
                    detailHisService.save(detailHistory);

                    // Each detail is archived and then deleted one by one, so the replayed attempt
                    // starts with no live detail rows.
                    detailService.actualDel(detail.getId());
                });
            }
        }

        //处理新的答题记录
        dtos.forEach(this::addRecord);
        //清理草稿箱回答缓存
        String key = "REPEAT_EXERCISE_CACHE:" + userId +"_"+ exerciseId;
        // Reached only after every answer is saved; if addRecord throws, the draft stays in Redis.
        redisTemplate.delete(key);
    }

    /**
     * @MethodName: repeatExerciseCache
     * @Description: 回顾活动将答题历史临时存入缓存 , 未传入答题历史时从缓存读取
     */
    @Override
    public String repeatExerciseCache(Long exerciseId, HashMap<String, String> answerProcess) {
        //当前登录用户
        Long userId = SecurityUtil.getUserId();
        // Same key format as repeatExercise, which is what lets it clear this draft after a
        // successful submit.
        String key = "REPEAT_EXERCISE_CACHE:" + userId +"_"+ exerciseId;
        String answerProcessJson = answerProcess.get("answerProcess");
        // A non-blank "answerProcess" entry means save; an absent or blank one means read.
        if(StrUtil.isNotBlank(answerProcessJson)){
            //新增
            redisTemplate.opsForValue().set(key ,answerProcessJson ,60 , TimeUnit.MINUTES);
            return answerProcessJson;
        }else{
            // Returns null when no draft was saved or it has expired.
            return redisTemplate.opsForValue().get(key);
        }
    }

    @Override
    public ExerciseRecord detail(Long exerciseId) {
        Long userId = SecurityUtil.getUserId();
        return detail(userId, exerciseId);
    }

    @Override
    public ExerciseRecord detail(Long studentUserId, Long exerciseId) {
        // Returns null when the student has no current record for the exercise.
        LambdaQueryWrapper<ExerciseRecord> qw = new LambdaQueryWrapper<>();
        qw.eq(ExerciseRecord::getUserId , studentUserId).eq(ExerciseRecord::getExerciseId , exerciseId);
        return getOne(qw);
    }

    /**
     * @MethodName: getExerciseRecordStudentPage
     * @Description: 获取某套练习的记录
     */
    @Override
    public Page<ExerciseRecordStudentPageVO> getExerciseRecordStudentPage(Page page, Long exerciseId, String key) {
        // Paging, filtering by exercise and the key search are all done by the mapper query.
        return baseMapper.getExerciseRecordStudentPage(page , exerciseId , key);
    }

    /**
     * @MethodName: getAllRecordGroupByStudent
     * @Description: 查看所有学生的作答情况
     */
    @Override
    public Page<ExerciseRecordStudentPageVO> getAllRecordGroupByStudent(Page page, String key ,Long clbumId , String subjectCode) {
        // A null class id becomes an empty list rather than a list holding null.
        List<Long> clbumIds = new ArrayList<>();
        if(clbumId != null){
            clbumIds.add(clbumId);
        }
        return baseMapper.getAllRecordGroupByStudent(page, key , clbumIds , subjectCode);
    }

    @Override
    public Long getTotalCount() {
        // Counts detail rows, i.e. individual answers by all users, not exercise records.
        return detailService.count();
    }

    /**
     * @MethodName: todayRecords
     * @Description: 学生今日做题
     */
    @Override
    public Long todayRecords() {
        LambdaQueryWrapper<ExerciseRecordDetail> qw = new LambdaQueryWrapper<>();
        // Both bounds are today's date with day-start and day-end times, matching the timestamp
        // strings addRecord stores.
        qw.ge(ExerciseRecordDetail::getTime ,DateUtil.formatDate(DateUtil.date()) + " 00:00:00").le(ExerciseRecordDetail::getTime , DateUtil.formatDate(DateUtil.date()) + " 23:59:59");
        return detailService.count(qw);
    }

    /**
     * @MethodName: WeekOnWeek
     * @Description: 学生做题周环比
     */
    @Override
    public HashMap<String, Object> WeekOnWeek(String subjectCode) {

        //当前登录用户的科目
        List<String> subjectCodeList = SecurityUtil.getSubjectCode();
        // A null subject skips the check; a subject the user does not hold returns null instead of
        // a map.
        if(null != subjectCode && (CollUtil.isEmpty(subjectCodeList) || !subjectCodeList.contains(subjectCode))){
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();

        //获取上周日期和上上周的日期范围
        DateTime now = DateUtil.date();
        // Hutool starts weeks on Monday by default, so these give Monday to Sunday of last week
        // and of the week before.
        Date lastWeekStart = DateUtil.beginOfWeek(DateUtil.offsetWeek(now, -1)); // 上周开始日期
        Date lastWeekEnd = DateUtil.endOfWeek(DateUtil.offsetDay(lastWeekStart, 6)); // 上周结束日期
        Date lastLastWeekStart = DateUtil.beginOfWeek(DateUtil.offsetWeek(now, -2)); // 上上周开始日期
        Date lastLastWeekEnd = DateUtil.endOfWeek(DateUtil.offsetDay(lastLastWeekStart, 6)); // 上上周结束日期

        //上周和上上周的做题数
        long countLast = getCountByStartBetweenEnd(DateUtil.format(lastWeekStart, "yyyy-MM-dd"), DateUtil.format(lastWeekEnd, "yyyy-MM-dd"), subjectCode);
        long countLastLst = getCountByStartBetweenEnd(DateUtil.format(lastLastWeekStart, "yyyy-MM-dd"), DateUtil.format(lastLastWeekEnd, "yyyy-MM-dd"), subjectCode);

        //环比率
        BigDecimal bdCountLast = new BigDecimal(countLast);
        BigDecimal bdCountLastLst = new BigDecimal(countLastLst);
        BigDecimal bdResult = new BigDecimal(0);
        //避免除以0或者0除以
        if (0 == countLastLst || 0 == countLast) {
        } else {
            // With countLast = 120 and countLastLst = 90 this gives (120 - 90) / 90 = 0.33. If
            // either count is 0 the result stays "0".
            bdResult = (bdCountLast.subtract(bdCountLastLst)).divide(bdCountLastLst, 2, RoundingMode.HALF_UP);
        }

        // Scale 2 gives strings like "0.33" or "-0.25"; the default stays "0".
        String bd = bdResult.toString();

        //一周内前7天
        Date last7dayStart = DateUtil.offsetDay(now, -6); // 最近7天开始日期
        long weekCount = getCountByStartBetweenEnd(DateUtil.format(last7dayStart, "yyyy-MM-dd"), DateUtil.format(now, "yyyy-MM-dd") , subjectCode);


        map.put("weekCount", weekCount);
        map.put("weekOnWeek", bd);
        return map;
    }

    /**
     * @MethodName: studentRecordCount
     * @Description: 本人一共做过的练习数量
     */
    @Override
    public Long studentRecordCount() {
        //当前登录用户
        Long userId = SecurityUtil.getUserId();
        LambdaQueryWrapper<ExerciseRecord> qw = new LambdaQueryWrapper<>();
        qw.eq(ExerciseRecord::getUserId , userId);
        // Counts live records only, so archived attempts of the same exercise are not added.
        return count(qw);
    }

    /**
     * @MethodName: checkAnswerProcess
     * @Description: 判断做题过程中是否存在这道题目 , 如果存在则抛出异常
     */
    public List<AnswerProcessDto> checkAnswerProcess(String answerProcess ,Long quId){
        // A blank or null process yields a fresh empty list, so addRecord can append the first
        // answer.
        if(StrUtil.isNotBlank(answerProcess)){
            List<AnswerProcessDto> answerProcessDtos = JSONUtil.toList(answerProcess, AnswerProcessDto.class);
            answerProcessDtos.forEach(answer -> {
                String qu = answer.getQuId();
                // Ids are compared as strings because the process stores question ids as text.
                if(qu.equals(quId.toString())){
                    throw new AppException("该试题已答，请勿重复作答");
                }
            });
            return answerProcessDtos;
        }else{
            return new ArrayList<>();
        }
    }

    /**
     * @MethodName: getCountByStartBetweenEnd
     * @Description: 根据时间范围统计做题数
     */
    public long getCountByStartBetweenEnd(String startTime ,String endTime ,String subjectCode){

       // Appending day-start and day-end times makes both date bounds inclusive.
       return detailService.getCountGroupByUser(startTime + " 00:00:00", endTime + " 23:59:59" , subjectCode);
    }

}
