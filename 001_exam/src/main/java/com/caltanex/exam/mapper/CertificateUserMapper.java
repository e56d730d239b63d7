package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.CertificateUser;

import java.util.List;

/**
 * <p>
 * 凭据账号表 Mapper 接口
 * </p>
 *
 */
public interface CertificateUserMapper extends BaseMapper<CertificateUser> {

    /**
     * 根据用户id删除认证
     *
     * @param userIds 用户id集合
     * @return 影响行数
     */
    Integer deleteByUserIds(List<Integer> userIds);

}
