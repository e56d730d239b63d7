/*
 * Supplies dashboard figures: student and exam counts per class, totals of classes, papers and
 * questions, and daily login and exam counts for the past week. The per-class queries are narrowed
 * through teacherId, which yields the user's id only for a plain teacher and null otherwise, so
 * that the mapper counts every class.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.constant.RoleEnum;
import com.caltanex.exam.mapper.ExamClbumMapper;
import com.caltanex.exam.mapper.ExamMapper;
import com.caltanex.exam.mapper.ExaminationPaperMapper;
import com.caltanex.exam.mapper.LoginLogMapper;
import com.caltanex.exam.mapper.QuestionMapper;
import com.caltanex.exam.mapper.StatMapper;
import com.caltanex.exam.model.entity.Exam;
import com.caltanex.exam.model.entity.ExamClbum;
import com.caltanex.exam.model.entity.LoginLog;
import com.caltanex.exam.model.vo.stat.AllStatsVO;
import com.caltanex.exam.model.vo.stat.ClbumExamVO;
import com.caltanex.exam.model.vo.stat.ClbumStudentVO;
import com.caltanex.exam.model.vo.stat.DailyVO;
import com.caltanex.exam.service.IRoleService;
import com.caltanex.exam.service.IStatService;
import com.caltanex.exam.util.SecurityUtil;

import jakarta.annotation.Resource;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 统计 服务实现类
 * </p>
 * The service's own entity is ExamClbum (its IService methods run on ExamClbumMapper); the class figures come
 * from StatMapper, a mapper over t_clbum.
 */
@Service
public class StatServiceImpl extends ServiceImpl<ExamClbumMapper, ExamClbum> implements IStatService {

    @Resource
    private StatMapper statMapper;
    @Resource
    private ExamMapper examMapper;
    @Resource
    private ExaminationPaperMapper examinationPaperMapper;
    @Resource
    private QuestionMapper questionMapper;
    @Resource
    private LoginLogMapper loginLogMapper;
    @Resource
    private IRoleService roleService;

    @Override
    public Result<List<ClbumStudentVO>> getStudentClbumCount() {
        // The student role id tells the mapper which users to count, and teacherId, null or a user
        // id, sets which classes are included.
        return Result.ok(statMapper.StudentClbumCount(RoleEnum.STUDENT.getId(), teacherId()));
    }

    @Override
    public Result<List<ClbumExamVO>> getExamClbumCount() {
        return Result.ok(statMapper.ExamClbumCount(RoleEnum.STUDENT.getId(), teacherId()));
    }

    @Override
    public Result<AllStatsVO> getAllCount() {
        AllStatsVO vo = new AllStatsVO();
        // selectCount with a null wrapper counts the whole table; Math.toIntExact throws rather
        // than wrapping if a count passes Integer.MAX_VALUE.
        vo.setClassCount(Math.toIntExact(statMapper.selectCount(null)));
        vo.setExamCount(Math.toIntExact(examinationPaperMapper.selectCount(null)));
        vo.setQuestionCount(Math.toIntExact(questionMapper.selectCount(null)));
        return Result.ok(vo);
    }

    /**
     * The last seven days, oldest first.
     */
    @Override
    public Result<List<DailyVO>> getDaily() {
        List<DailyVO> list = new ArrayList<>();
        // i runs from 6 down to 0, which gives seven days ending with today; if today is day 10 of
        // a month, the entries cover days 4 through 10.
        for (int i = 6; i >= 0; i--) {
            LocalDate day = LocalDate.now().minusDays(i);
            DailyVO vo = new DailyVO();
            vo.setDate(day.toString());
            // Each day is the half-open range from its midnight to the next one, so an event at
            // exactly midnight counts only for the new day.
            vo.setLoginCount(Math.toIntExact(loginLogMapper.selectCount(new LambdaQueryWrapper<LoginLog>()
                    .ge(LoginLog::getLoginTime, day.atStartOfDay()).lt(LoginLog::getLoginTime, day.plusDays(1).atStartOfDay()))));
            // Exams are counted by their start time.
            vo.setExamCount(Math.toIntExact(examMapper.selectCount(new LambdaQueryWrapper<Exam>()
                    .ge(Exam::getStartTime, day.atStartOfDay()).lt(Exam::getStartTime, day.plusDays(1).atStartOfDay()))));
            list.add(vo);
        }
        return Result.ok(list);
    }

    // a teacher sees the classes he leads; others see every class
    private Long teacherId() {
        List<String> roles = roleService.getCurrentRoles();
        boolean admin = roles.contains(RoleEnum.ADMIN.getCode()) || roles.contains(RoleEnum.SUPER_ADMIN.getCode());
        // An admin role wins over teacher: a user holding both gets null and sees every class, and
        // only a teacher without an admin role gets his own id.
        return !admin && roles.contains(RoleEnum.TEACHER.getCode()) ? SecurityUtil.getUserId() : null;
    }
}
