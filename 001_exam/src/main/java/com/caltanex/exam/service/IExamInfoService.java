/*
 * Service for exam info records, extending the MyBatis-Plus IService. In ExamInfoServiceImpl,
 * getExamInfo, getAllExamInfo, add, modify and remove work on the local table, while the three
 * school-side queries forward their filters to the region server and return its data, so they need
 * the region server address set up first.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.ExamInfo;
import com.caltanex.exam.model.entity.ExamInfoRankBySubject;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 考试信息 服务类
 * </p>
 */
public interface IExamInfoService extends IService<ExamInfo> {

    ExamInfo getExamInfo(Long id);

    Page<ExamInfo> getAllExamInfo(Page page);

    void add(ExamInfo examInfo);

    /**
     * Returns the count of rows that updateById changed, so 0 means no row matched the id.
     */
    Integer modify(ExamInfo examInfo);

    /**
     * @param ids 逗号分隔的id
     */
    void remove(String ids);

    /**
     * 学校端考试菜单树
     */
    List<Map> queryRemoteSchoolExamInfoMenuTree(String examJobId, String schoolCode);

    /**
     * 学校端按科目的考试成绩排名
     */
    Page<ExamInfoRankBySubject> getIndividuleDetailsBySubject(Page page, String examJobId, String schoolCode, String subjectId, String gardName,
                                                              String clbumName, String realName, String userId, String speName, String fuzzySearch);

    /**
     * 学校端考试数据
     */
    Page<ExamInfo> queryRemoteSchoolExamInfo(Page page, String examJobId, String schoolCode, String specialtyId, String examName,
                                             String realName, String studentCode, String studyCode, String clbumName, String specialtyName,
                                             String gradeName, String subjectName, String paperName, String fuzzySearch);
}
