/*
 * Once a minute, formats the current time to minute precision, asks the exam mapper for exams
 * matching that minute, and sends each matched exam's participants an exam message. Participants
 * come from the exam-student-teacher mapping rows for the exam id and are deduplicated by user id
 * before the message service is called. Nothing is sent when no exam matches, and an exam with no
 * mapping rows is skipped.
 */
package com.caltanex.exam.task;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.caltanex.exam.mapper.ExamMapper;
import com.caltanex.exam.mapper.ExamStudentTeacherMappingMapper;
import com.caltanex.exam.model.entity.Exam;
import com.caltanex.exam.model.entity.ExamStudentTeacherMapping;
import com.caltanex.exam.service.IUserMessageService;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 考试通知任务
 *
 */
@Component
public class ExamNoticeTask {
    private static final Logger log = LoggerFactory.getLogger(ExamNoticeTask.class);

    @Autowired
    private ExamMapper examMapper;

    @Autowired
    private ExamStudentTeacherMappingMapper examStudentTeacherMappingMapper;

    @Autowired
    private IUserMessageService userMessageService;

    /**
     * 考试通知任务，每分钟执行一次
     */
    @Scheduled(cron = "0 0/1 * * * ?")
    public void setEffectiveExpire() {
        //查询在这期间内有没有考试
        Format format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Two seconds are added before truncating to minutes, so a run starting at 10:29:58 or
        // later formats as 10:30, and the scheduled run at 10:30:00 also formats as 10:30.
        String date = format.format(DateUtils.addSeconds(new Date(), 2));
        List<Exam> exams = examMapper.getExamByEndTime(date);
        log.info("开始执行,执行任务数据:" + exams);
        log.info("时间：" + date);

        if (CollectionUtils.isEmpty(exams)) {
            return;
        }

        log.info("执行考试通知任务");

        for (Exam exam : exams) {
            //查询所有参考人员
            List<ExamStudentTeacherMapping> examStudentTeacherMappings = examStudentTeacherMappingMapper.selectList(new LambdaQueryWrapper<ExamStudentTeacherMapping>().
                    eq(ExamStudentTeacherMapping::getExamId, exam.getId()));
            if (CollectionUtils.isEmpty(examStudentTeacherMappings)) {
                continue;
            }

            //向所有参考人员发送考试通知
            Set<Long> userIds = examStudentTeacherMappings.stream().map(ExamStudentTeacherMapping::getUserId)
                .collect(Collectors.toSet());
            // A user mapped to the exam more than once appears once in the list, and the order
            // follows the set, so it is unspecified.
            List<Long> list = new ArrayList<>();
            list.addAll(userIds);
            userMessageService.sendMessageExam(exam, list);

            log.info("执行考试通知考试id:" + exam.getId());
        }

        log.info("执行考试通知结束");
    }


}
