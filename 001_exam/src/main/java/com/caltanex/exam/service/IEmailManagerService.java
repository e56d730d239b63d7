/*
 * MyBatis-Plus service for the mailbox configuration: it reads the configuration as a view object
 * and writes it from a DTO in one add-or-update call.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.dto.EmailManagerDTO;
import com.caltanex.exam.model.entity.EmailManager;
import com.caltanex.exam.model.vo.EmailManangerVO;

public interface IEmailManagerService extends IService<EmailManager> {
    /**
     * 获取邮箱信息
     */
    EmailManangerVO get();

    /**
     * 添加或更新邮箱配置
     *
     * @param emailManagerDTO dto
     */
    void addOrUpdate(EmailManagerDTO emailManagerDTO);
}
