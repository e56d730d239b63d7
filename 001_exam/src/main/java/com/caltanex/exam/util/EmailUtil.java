package com.caltanex.exam.util;

import com.caltanex.exam.model.vo.EmailManangerVO;
import com.caltanex.exam.service.IEmailManagerService;

import jakarta.annotation.Resource;
import jakarta.mail.internet.MimeMessage;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Component;

/**
 * Sends mail over SMTP with the account kept in the email_manager table (host, account, password,
 * sender nickname, subject prefix). The SMTP port comes from spring.mail.port (default 25).
 */
@Component
public class EmailUtil {
    private static final Logger log = LoggerFactory.getLogger(EmailUtil.class);

    @Resource
    private IEmailManagerService emailManagerService;

    @Value("${spring.mail.port:25}")
    private int port;

    /**
     * A notice that cannot be sent (no account, bad address, server error) is logged, not thrown.
     */
    public void sendEmail(String to, String subject, String text) {
        EmailManangerVO account = emailManagerService.get();
        if (account == null) {
            log.warn("未配置发件邮箱，邮件未发送：{}", to);
            return;
        }
        JavaMailSenderImpl sender = new JavaMailSenderImpl();
        sender.setHost(account.getHostName());
        sender.setPort(port);
        sender.setUsername(account.getEmailName());
        sender.setPassword(account.getEmailPassword());
        sender.getJavaMailProperties().put("mail.smtp.auth", "true");
        try {
            MimeMessage message = sender.createMimeMessage();
            MimeMessageHelper helper = new MimeMessageHelper(message, "UTF-8");
            helper.setFrom(account.getEmailName(), account.getNickname());
            helper.setTo(to);
            helper.setSubject(StringUtils.defaultString(account.getPrefixTitle()) + subject);
            helper.setText(text);
            sender.send(message);
        } catch (Exception e) {
            log.error("邮件发送失败：{}", to, e);
        }
    }
}
