package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.entity.ExamClbum;
import com.caltanex.exam.model.vo.stat.AllStatsVO;
import com.caltanex.exam.model.vo.stat.ClbumExamVO;
import com.caltanex.exam.model.vo.stat.ClbumStudentVO;
import com.caltanex.exam.model.vo.stat.DailyVO;

import java.util.List;

/**
 * <p>
 * 统计 服务类
 * </p>
 */
public interface IStatService extends IService<ExamClbum> {

    /**
     * 获取各班级学生数量
     */
    Result<List<ClbumStudentVO>> getStudentClbumCount();

    /**
     * 获取各班级考试数量
     */
    Result<List<ClbumExamVO>> getExamClbumCount();

    /**
     * 获取班级、考试、练习数量
     */
    Result<AllStatsVO> getAllCount();

    /**
     * 获取每日的登陆以及考试数量
     */
    Result<List<DailyVO>> getDaily();
}
