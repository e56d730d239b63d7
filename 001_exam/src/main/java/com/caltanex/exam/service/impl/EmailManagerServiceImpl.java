/*
 * Keeps a single mail-sender configuration row and copies it between entity, DTO and view object.
 * get returns the row found by an unfiltered getOne, or null when the table is empty. addOrUpdate
 * inserts only while no row exists and otherwise updates the row whose id the DTO carries,
 * throwing AppException when that id is not found.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.mapper.EmailManagerMapper;
import com.caltanex.exam.model.dto.EmailManagerDTO;
import com.caltanex.exam.model.entity.EmailManager;
import com.caltanex.exam.model.vo.EmailManangerVO;
import com.caltanex.exam.service.IEmailManagerService;

import org.springframework.stereotype.Service;

@Service
public class EmailManagerServiceImpl extends ServiceImpl<EmailManagerMapper, EmailManager> implements IEmailManagerService {

    @Override
    public EmailManangerVO get() {
        EmailManager emailManager = super.getOne(new LambdaQueryWrapper<>());
        if (null == emailManager){
            return null;
        }
        return EmailManagerConvert.entity2vo(emailManager);
    }

    @Override
    public void addOrUpdate(EmailManagerDTO dto) {
        // A DTO without id means create, which is refused once any row exists, so this method
        // never adds a second row.
        if (null == dto.getId()) {
            EmailManager emailManager = super.getOne(new LambdaQueryWrapper<>());
            if (null != emailManager) {
                throw new AppException("当前已经有数据,不能新增");
            }
            super.save(EmailManagerConvert.dto2entity(dto));
        }else {
            // An update needs an existing row with that id; updateById then writes the DTO's
            // fields onto it.
            EmailManager emailManager = super.getById(dto.getId());
            if (null == emailManager) {
                throw new AppException("传参错误");
            }
            super.updateById(EmailManagerConvert.dto2entity(dto));
        }
    }

    /**
     * Copies the same six fields by hand in each direction, so a field added to the entity must be
     * added to both methods.
     */
    public static class EmailManagerConvert {

        public static EmailManangerVO entity2vo(EmailManager emailManager){
            EmailManangerVO emailManangerVO = new EmailManangerVO();
            emailManangerVO.setId(emailManager.getId());
            emailManangerVO.setEmailName(emailManager.getEmailName());
            emailManangerVO.setEmailPassword(emailManager.getEmailPassword());
            emailManangerVO.setNickname(emailManager.getNickname());
            emailManangerVO.setHostName(emailManager.getHostName());
            emailManangerVO.setPrefixTitle(emailManager.getPrefixTitle());
            return emailManangerVO;
        }

        public static EmailManager dto2entity(EmailManagerDTO dto) {
            EmailManager entity = new EmailManager();
            entity.setId(dto.getId());
            entity.setEmailName(dto.getEmailName());
            entity.setEmailPassword(dto.getEmailPassword());
            entity.setNickname(dto.getNickname());
            entity.setHostName(dto.getHostName());
            entity.setPrefixTitle(dto.getPrefixTitle());
            return entity;
        }
    }
}
