/*
 * Manual grading rows, with bulk delete by user ids and bulk insert. It carries no @Mapper, so
 * registration depends on a mapper scan of this package.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ManualScore;

import java.util.List;

/**
* @Description 手动批卷，批卷表
*/
public interface ManualScoreMapper extends BaseMapper<ManualScore> {

    /**
     * 根据用户id删除
     * @param userIds
     * @return
     */
    Integer deleteByUserIds(List<Integer> userIds);

    /**
     * Inserts the whole list in one call and returns the affected-row count.
     */
    Integer insertList(List<ManualScore> list);
}
