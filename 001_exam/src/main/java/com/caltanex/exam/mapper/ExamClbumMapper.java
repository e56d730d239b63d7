package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.caltanex.exam.model.entity.ExamClbum;
import com.caltanex.exam.model.entity.ExamClbumExtreme;
import com.caltanex.exam.model.vo.exam.ExamClbumListVO;
import com.caltanex.exam.model.vo.score.ClbumScoreVO;

import java.util.List;

/**
 * <p>
 * 多班级考情表 Mapper 接口
 * </p>
 *
 */
public interface ExamClbumMapper extends BaseMapper<ExamClbum> {

    /**
     * 新增多班级考情
     * @param examId
     * @param id
     * @return
     */
    Integer addExamClbum(Long examId,List<Long> id);

    /**
     * 删除班级考情
     * @param examId
     * @return
     */
    Integer delExamClbum(Long examId);

    /**
     * 获取多班级考情
     * @param page
     * @param schoolId
     * @return
     */
    IPage<ClbumScoreVO> getExamClbum(IPage<ClbumScoreVO> page, String clbumName, Long examId, Long schoolId, Long userId);


    /**
     * Returns Integer, so a NULL result from SQL reaches the caller as null. Unboxing it to int
     * throws.
     */
    Integer selectClassSize(Long examId);

    /**
     * 学生考试分页
     * @param page
     * @param userId
     * @return
     */
    IPage<ExamClbumListVO> selectClassExam(IPage<ExamClbumListVO> page, Long userId, String keyword);

    /**
     * Admin variant of selectClassExam with no userId, so results cannot be narrowed to one user.
     */
    IPage<ExamClbumListVO> selectAdminClassExam(IPage<ExamClbumListVO> page, String keyword);

    List<ExamClbumExtreme> listClbumFromExam(Long userId);
}
