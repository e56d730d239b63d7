package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.Subject;
import com.caltanex.exam.model.vo.subject.SubjectForTeacherVO;
import com.caltanex.exam.model.vo.subject.SubjectVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 课程表 Mapper 接口
 */
@Mapper
public interface SubjectMapper extends BaseMapper<Subject> {
    /**
     * 查询课程列表
     * @param page
     * @param k
     * @param termId
     * @param status
     * @param userId
     * @return
     */
    Page<SubjectVO> selectPageList(Page page, String k, String termId, Boolean status, Long userId);

    /**
     * 列出老师的课程列表
     * @param userId
     * @param name
     * @return
     */
    List<SubjectForTeacherVO> listForTeacher(String userId, String name);

}
