/*
 * Manages a user's in-app messages (paged listing, marking as read, deletion and unread counts per
 * notice type) and sends notices about question approval, question feedback, paper approval and
 * exam marking. Each send picks its channels from a comma-separated string: "1" saves a
 * UserMessage and pushes a WebSocket notice, "2" sends an SMS, and "3" sends an email. In each
 * send method taking a type, type 2 tells the submitter the outcome. Other types notify every user
 * holding the reviewer post for the subject and get the channels from the MessageConfig row for
 * the notice type. Every channel delivery is recorded through addMessageLog, and listing and
 * counting are scoped to the user returned by SecurityUtil.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.constant.IQuestionApproveStatus;
import com.caltanex.exam.constant.NoticeEnum;
import com.caltanex.exam.constant.SysParamEnum;
import com.caltanex.exam.mapper.MessageLogMapper;
import com.caltanex.exam.mapper.UserMessageMapper;
import com.caltanex.exam.mapper.UserPostMapper;
import com.caltanex.exam.model.entity.Catalogue;
import com.caltanex.exam.model.entity.Exam;
import com.caltanex.exam.model.entity.ExaminationPaper;
import com.caltanex.exam.model.entity.MessageConfig;
import com.caltanex.exam.model.entity.MessageLog;
import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.model.entity.QuestionFeedback;
import com.caltanex.exam.model.entity.Subject;
import com.caltanex.exam.model.entity.SysParam;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.entity.UserMessage;
import com.caltanex.exam.model.entity.UserPost;
import com.caltanex.exam.model.vo.MessageCountVO;
import com.caltanex.exam.service.ICatalogueService;
import com.caltanex.exam.service.IExaminationPaperService;
import com.caltanex.exam.service.IMessageConfigService;
import com.caltanex.exam.service.IQuestionService;
import com.caltanex.exam.service.ISubjectService;
import com.caltanex.exam.service.ISysParamService;
import com.caltanex.exam.service.IUserMessageService;
import com.caltanex.exam.service.IUserService;
import com.caltanex.exam.service.IWebSocketService;
import com.caltanex.exam.util.EmailUtil;
import com.caltanex.exam.util.SecurityUtil;
import com.caltanex.exam.util.sms.SmsClientSend;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 用户消息 服务实现类
 * </p>
 */
@Service
public class UserMessageServiceImpl extends ServiceImpl<UserMessageMapper, UserMessage> implements IUserMessageService {
    /**
     * Used directly for queries and updates, while save() in the send methods is inherited from
     * ServiceImpl and inserts through this same mapper type.
     */
    @Autowired
    UserMessageMapper userMessageMapper;

    @Autowired
    private IMessageConfigService messageConfigService;

    @Autowired
    private ISubjectService subjectService;

    /**
     * Resolves recipients: getListByPostName returns the UserPost rows for a post name ("qap" or
     * "pap") within one subject id.
     */
    @Autowired
    private UserPostMapper userPostMapper;

    @Autowired
    private IUserService userService;

    @Autowired
    private IWebSocketService webSocketService;

    @Autowired
    private ICatalogueService catalogueService;

    @Autowired
    private EmailUtil emailUtil;

    @Autowired
    private IQuestionService questionService;

    /**
     * Receives one MessageLog row per channel used per recipient, written by addMessageLog.
     */
    @Autowired
    private MessageLogMapper messageLogMapper;

    /**
     * Supplies the LOGIN_URL value appended to outgoing texts and the PAPER_APPROVE switch checked
     * before paper-review notices.
     */
    @Autowired
    private ISysParamService sysParamService;

    @Autowired
    private IExaminationPaperService examinationPaperService;

    /**
     * Looks up by primary key alone; the result is null when no row has this id.
     */
    @Override
    public UserMessage getUserMessage(Long id) {
        return userMessageMapper.selectById(id);
    }

    /**
     * Lists the current user's messages, newest first; only a null type skips the type filter, and
     * any other value, including an empty one, is matched exactly.
     */
    @Override
    public Page<UserMessage> getAllUserMessage(Page page, String type) {
        LambdaQueryWrapper<UserMessage> wrapper = new LambdaQueryWrapper<>();
        Long userId = SecurityUtil.getUserId();

        if (null != type) {
            wrapper.eq(UserMessage::getType, type);
        }
        wrapper.eq(UserMessage::getUserId, userId)
                .orderByDesc(UserMessage::getCreateTime);

        // selectPage fills the supplied Page with this page's records and the total count and
        // returns it.
        return userMessageMapper.selectPage(page, wrapper);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(UserMessage userMessage) {
        userMessageMapper.insert(userMessage);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int modify(UserMessage userMessage) {
        return userMessageMapper.updateById(userMessage);
    }

    /**
     * Takes comma-separated ids, e.g. "3,7" deletes rows 3 and 7 in one batch call; a null or
     * empty string deletes nothing.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void remove(String ids) {
        if (StringUtils.isNotEmpty(ids)) {
            String[] array = ids.split(",");
            if (!CollectionUtils.isEmpty(Arrays.asList(array))) {
                userMessageMapper.deleteBatchIds(Arrays.asList(array));
            }
        }
    }

    /**
     * Marks each listed message as read by setting isRead to 1, the value messageCount filters
     * out; an id with no row is skipped.
     */
    @Override
    public void read(String ids) {
        if (StringUtils.isNotEmpty(ids)) {
            String[] array = ids.split(",");
            if (CollectionUtils.isEmpty(Arrays.asList(array))) {
                return;
            }
            for (String id : Arrays.asList(array)) {
                // Each element must parse as a Long; an element like "a" throws
                // NumberFormatException and the rest of the list is not processed.
                UserMessage userMessage = userMessageMapper.selectById(Long.valueOf(id));
                if (null == userMessage) {
                    continue;
                }
                userMessage.setIsRead(1);
                userMessageMapper.updateById(userMessage);
            }
        }
    }

    /**
     * Always returns five entries in a fixed order (ANSWER_EXAM, QUESTION_APPROVE,
     * QUESTION_FEEDBACK, EXAMINATION_APPROVE, MY_FEEDBACK), each counting the current user's
     * messages whose isRead is 0.
     */
    @Override
    public List<MessageCountVO> messageCount() {
        List<MessageCountVO> list = new ArrayList<>();
        Long userId = SecurityUtil.getUserId();
        List<UserMessage> userMessages = userMessageMapper.selectList(
                new LambdaQueryWrapper<UserMessage>()
                        .eq(UserMessage::getIsRead, 0)
                        .eq(UserMessage::getUserId, userId)
        );
        // With no unread rows, each of the five types gets a zero count, the same result the
        // grouped path would give.
        if (CollectionUtils.isEmpty(userMessages)) {
            list.add(new MessageCountVO(NoticeEnum.ANSWER_EXAM.getCode(), 0));
            list.add(new MessageCountVO(NoticeEnum.QUESTION_APPROVE.getCode(), 0));
            list.add(new MessageCountVO(NoticeEnum.QUESTION_FEEDBACK.getCode(), 0));
            list.add(new MessageCountVO(NoticeEnum.EXAMINATION_APPROVE.getCode(), 0));
            list.add(new MessageCountVO(NoticeEnum.MY_FEEDBACK.getCode(), 0));
            return list;
        }
        // Groups unread messages by type code; e.g. two ANSWER_EXAM and one MY_FEEDBACK unread
        // give counts 2, 0, 0, 0, 1. Types outside the five are dropped, and a row with a null
        // type makes groupingBy throw NullPointerException.
        Map<String, List<UserMessage>> byType = userMessages.stream().collect(Collectors.groupingBy(UserMessage::getType));

        list.add(new MessageCountVO(NoticeEnum.ANSWER_EXAM.getCode(), CollectionUtils.isEmpty(byType.get(NoticeEnum.ANSWER_EXAM.getCode())) ? 0 : byType.get(NoticeEnum.ANSWER_EXAM.getCode()).size()));
        list.add(new MessageCountVO(NoticeEnum.QUESTION_APPROVE.getCode(), CollectionUtils.isEmpty(byType.get(NoticeEnum.QUESTION_APPROVE.getCode())) ? 0 : byType.get(NoticeEnum.QUESTION_APPROVE.getCode()).size()));
        list.add(new MessageCountVO(NoticeEnum.QUESTION_FEEDBACK.getCode(), CollectionUtils.isEmpty(byType.get(NoticeEnum.QUESTION_FEEDBACK.getCode())) ? 0 : byType.get(NoticeEnum.QUESTION_FEEDBACK.getCode()).size()));
        list.add(new MessageCountVO(NoticeEnum.EXAMINATION_APPROVE.getCode(), CollectionUtils.isEmpty(byType.get(NoticeEnum.EXAMINATION_APPROVE.getCode())) ? 0 : byType.get(NoticeEnum.EXAMINATION_APPROVE.getCode()).size()));
        list.add(new MessageCountVO(NoticeEnum.MY_FEEDBACK.getCode(), CollectionUtils.isEmpty(byType.get(NoticeEnum.MY_FEEDBACK.getCode())) ? 0 : byType.get(NoticeEnum.MY_FEEDBACK.getCode()).size()));
        return list;
    }

    /**
     * Type 2 reports an approval result to the question's author; any other type notifies every
     * "qap" holder of the question's subject that a question awaits review, and only type 1 adds
     * the login address to SMS and email text.
     */
    @Override
    public void sendMessageQuestion(Question question, Integer type) {
        try {
            if (Integer.valueOf(2).equals(type)) {
                sendMessageQuestionApprove(question);
                return;
            }
            // Without a QUESTION_APPROVE config row no channel is known, so nobody is notified.
            MessageConfig messageConfig = messageConfigService.getOne(new LambdaQueryWrapper<MessageConfig>().eq(MessageConfig::getType, NoticeEnum.QUESTION_APPROVE.getCode()));
            if (null == messageConfig) {
                return;
            }

            // The subject code is the first three characters of the question code, e.g. a code
            // starting "ABC" looks up subject "ABC"; a code shorter than three characters throws
            // StringIndexOutOfBoundsException.
            Subject subject = subjectService.getByCode(question.getCode().substring(0, 3));
            if (null == subject) {
                return;
            }

            List<UserPost> userPosts = userPostMapper.getListByPostName("qap", subject.getId());
            if (CollectionUtils.isEmpty(userPosts)) {
                return;
            }
            // Read once before the loop; its value may be appended to each recipient's text below.
            SysParam loginUrl = sysParamService.getByType(SysParamEnum.LOGIN_URL.getType());
            // Channel tokens are matched exactly, so "1,3" gives in-app and email but no SMS, and
            // "1, 3" would not match "3" because of the space.
            List<String> sendChannels = Arrays.asList(messageConfig.getSendChannel().split(","));
            for (UserPost userPost : userPosts) {
                User user = userService.getById(userPost.getUserId());
                // Rebuilt for each recipient so that an address appended for one user never
                // carries over to the next.
                String context = "尊敬的专家：" + user.getRealName() + " 您好！目前" + subject.getName() + "已有提交的试题需要您审批，请您在方便的时候审阅并给出宝贵的意见。您的专业知识和经验对我们至关重要，期待您的反馈。谢谢！";

                if (sendChannels.contains("1")) {
                    UserMessage userMessage = new UserMessage();
                    userMessage.setType(NoticeEnum.QUESTION_APPROVE.getCode());
                    userMessage.setContent(context);
                    userMessage.setUserId(userPost.getUserId());
                    // The message is saved before any address is appended, so with channels "1,2"
                    // and type 1 the in-app text lacks the login address while the SMS carries it.
                    save(userMessage);
                    addMessageLog(userPost.getUserId(), NoticeEnum.QUESTION_APPROVE.getCode(), "1");
                    webSocketService.sendMessageForMap(NoticeEnum.QUESTION_APPROVE.getCode(), Arrays.asList(userPost.getUserId()));

                }
                if (sendChannels.contains("2")) {
                    // Appends in place, so the email branch below reuses the text that already
                    // holds the address.
                    if (Integer.valueOf(1).equals(type) && null != loginUrl && StringUtils.isNotBlank(loginUrl.getValue())) {
                        context += "登录地址：" + loginUrl.getValue();
                    }
                    SmsClientSend.sendSms(user.getMobile(), context);
                    addMessageLog(userPost.getUserId(), NoticeEnum.QUESTION_APPROVE.getCode(), "2");
                }
                if (sendChannels.contains("3")) {
                    // the SMS branch has already appended the login address
                    if (!sendChannels.contains("2") && Integer.valueOf(1).equals(type) && null != loginUrl && StringUtils.isNotBlank(loginUrl.getValue())) {
                        context += "登录地址：" + loginUrl.getValue();
                    }
                    emailUtil.sendEmail(user.getEmail(), "试题审批", context);
                    addMessageLog(userPost.getUserId(), NoticeEnum.QUESTION_APPROVE.getCode(), "3");
                }
            }
        } finally {

        }

    }

    /**
     * 分发作为审批提交的用户，发送消息
     *
     * @param question
     */
    public void sendMessageQuestionApprove(Question question) {
        MessageConfig messageConfig = messageConfigService.getOne(new LambdaQueryWrapper<MessageConfig>().eq(MessageConfig::getType, NoticeEnum.QUESTION_APPROVE.getCode()));
        if (null == messageConfig) {
            return;
        }

        Subject subject = subjectService.getByCode(question.getCode().substring(0, 3));
        if (null == subject) {
            return;
        }
        List<String> sendChannels = Arrays.asList(messageConfig.getSendChannel().split(","));
        // The recipient is the question's owner (userId), and the catalogue comes from the
        // question's repoId.
        User user = userService.getById(question.getUserId());
        Catalogue catalogue = catalogueService.getById(question.getRepoId());
        // Long values are shortened: a catalogue name over 15 characters keeps its first 15 plus
        // "....", and content over 10 characters keeps its first 10 plus "....". Only APPROVE_PASS
        // gives the approved wording; any other status gives the rejected wording, and a blank
        // reason shows the "none" wording.
        String context = "尊敬的" + user.getRealName() + " 您好！关于您早前提交的申请，旨在将您个人题库中" + subject.getName() + "学科下，涵盖" + (catalogue.getName().length() <= 15 ? catalogue.getName() : catalogue.getName().substring(0, 15) + "....") + "的" + (question.getContent().length() <= 10 ? question.getContent() : question.getContent().substring(0, 10) + "....") + "精彩试题纳入校园题库，我们已进行了细致的审阅与评估。目前，您的申请已审核，具体状态为：" + (IQuestionApproveStatus.APPROVE_PASS.equals(question.getApproveStatus()) ? "通过" : "驳回") + "， 意见：" + (StringUtils.isBlank(question.getRejectReason()) ? "无" : question.getRejectReason()) + "。";

        if (sendChannels.contains("1")) {
            UserMessage userMessage = new UserMessage();
            userMessage.setType(NoticeEnum.QUESTION_APPROVE.getCode());
            userMessage.setContent(context);
            userMessage.setUserId(user.getId());
            save(userMessage);
            webSocketService.sendMessageForMap(NoticeEnum.QUESTION_APPROVE.getCode(), Arrays.asList(user.getId()));
            addMessageLog(user.getId(), NoticeEnum.QUESTION_APPROVE.getCode(), "1");
        }
        if (sendChannels.contains("2")) {
            SmsClientSend.sendSms(user.getMobile(), context);
            addMessageLog(user.getId(), NoticeEnum.QUESTION_APPROVE.getCode(), "2");
        }
        if (sendChannels.contains("3")) {
            emailUtil.sendEmail(user.getEmail(), "试题审批", context);
            addMessageLog(user.getId(), NoticeEnum.QUESTION_APPROVE.getCode(), "3");
        }
    }

    /**
     * Same flow as sendMessageQuestion but under the QUESTION_FEEDBACK config: type 2 answers the
     * feedback's creator, and other types alert the "qap" holders of the subject of the question
     * the feedback refers to.
     */
    @Override
    public void sendMessageFeedback(QuestionFeedback db, Integer type) {
        try {
            if (Integer.valueOf(2).equals(type)) {
                sendMessageFeedbackApprove(db);
                return;
            }
            MessageConfig messageConfig = messageConfigService.getOne(new LambdaQueryWrapper<MessageConfig>().eq(MessageConfig::getType, NoticeEnum.QUESTION_FEEDBACK.getCode()));
            if (null == messageConfig) {
                return;
            }
            // The subject is reached through the feedback's question, using the first three
            // characters of that question's code.
            Question question = questionService.getById(db.getQuestionId());
            Subject subject = subjectService.getByCode(question.getCode().substring(0, 3));
            if (null == subject) {
                return;
            }

            List<UserPost> userPosts = userPostMapper.getListByPostName("qap", subject.getId());
            if (CollectionUtils.isEmpty(userPosts)) {
                return;
            }
            // Both the channel list and the login address are worked out once and shared by all
            // recipients in the loop.
            List<String> sendChannels = Arrays.asList(messageConfig.getSendChannel().split(","));
            SysParam loginUrl = sysParamService.getByType(SysParamEnum.LOGIN_URL.getType());

            for (UserPost userPost : userPosts) {
                User user = userService.getById(userPost.getUserId());
                // Built per recipient so that the login address appended for SMS or email does not
                // leak into the next user's text.
                String context = user.getRealName() + " 您好！目前" + subject.getName() + "已有提交的试题反馈需要您校对，请您在方便的时候认真审阅。您的专业知识和经验将对我们的试题质量提升有很大帮助，期待您的宝贵意见。谢谢！";

                if (sendChannels.contains("1")) {
                    UserMessage userMessage = new UserMessage();
                    userMessage.setType(NoticeEnum.QUESTION_FEEDBACK.getCode());
                    userMessage.setContent(context);
                    userMessage.setUserId(userPost.getUserId());
                    // Saved, pushed over WebSocket, then logged; this in-app copy never includes
                    // the login address.
                    save(userMessage);
                    webSocketService.sendMessageForMap(NoticeEnum.QUESTION_FEEDBACK.getCode(), Arrays.asList(userPost.getUserId()));
                    addMessageLog(userPost.getUserId(), NoticeEnum.QUESTION_FEEDBACK.getCode(), "1");
                }
                if (sendChannels.contains("2")) {
                    if (Integer.valueOf(1).equals(type) && null != loginUrl && StringUtils.isNotBlank(loginUrl.getValue())) {
                        context += "登录地址：" + loginUrl.getValue();
                    }
                    SmsClientSend.sendSms(user.getMobile(), context);
                    addMessageLog(userPost.getUserId(), NoticeEnum.QUESTION_FEEDBACK.getCode(), "2");
                }
                if (sendChannels.contains("3")) {
                    // the SMS branch has already appended the login address
                    if (!sendChannels.contains("2") && Integer.valueOf(1).equals(type) && null != loginUrl && StringUtils.isNotBlank(loginUrl.getValue())) {
                        context += "登录地址：" + loginUrl.getValue();
                    }
                    emailUtil.sendEmail(user.getEmail(), "试题反馈", context);
                    addMessageLog(userPost.getUserId(), NoticeEnum.QUESTION_FEEDBACK.getCode(), "3");
                }
            }
        } finally {

        }
    }

    /**
     * Notifies the feedback's creator (creatorId) of the handling result, through the channels of
     * the QUESTION_FEEDBACK config.
     */
    public void sendMessageFeedbackApprove(QuestionFeedback db) {
        MessageConfig messageConfig = messageConfigService.getOne(new LambdaQueryWrapper<MessageConfig>().eq(MessageConfig::getType, NoticeEnum.QUESTION_FEEDBACK.getCode()));
        if (null == messageConfig) {
            return;
        }
        Question question = questionService.getById(db.getQuestionId());
        Subject subject = subjectService.getByCode(question.getCode().substring(0, 3));
        if (null == subject) {
            return;
        }
        List<String> sendChannels = Arrays.asList(messageConfig.getSendChannel().split(","));
        User user = userService.getById(db.getCreatorId());
        Catalogue catalogue = catalogueService.getById(question.getRepoId());

        // Catalogue name and question content are cut to 15 and 10 characters plus "...." when
        // longer; dealStatus 2 gives the approved wording and any other value the rejected
        // wording, and a blank dealInfo shows the "none" wording.
        String context = user.getRealName() + " 您好！您之前提交的关于" + (catalogue.getName().length() <= 15 ? catalogue.getName() : catalogue.getName().substring(0, 15) + "....") + " " + (question.getContent().length() <= 10 ? question.getContent() : question.getContent().substring(0, 10) + "....") + "的反馈，已经相关专家处理完毕。以下是处理意见：状态：" + (Integer.valueOf(2).equals(db.getDealStatus()) ? "通过" : "拒绝") + "， 意见：" + (StringUtils.isBlank(db.getDealInfo()) ? "无" : db.getDealInfo()) + "。感谢您对教学工作的关心与支持，您的反馈对我们十分重要。如果您对处理意见有任何疑问或需要进一步沟通，请随时与我们联系。";
        if (sendChannels.contains("1")) {
            UserMessage userMessage = new UserMessage();
            userMessage.setType(NoticeEnum.QUESTION_FEEDBACK.getCode());
            userMessage.setContent(context);
            userMessage.setUserId(user.getId());
            save(userMessage);
            webSocketService.sendMessageForMap(NoticeEnum.QUESTION_FEEDBACK.getCode(), Arrays.asList(user.getId()));
            addMessageLog(user.getId(), NoticeEnum.QUESTION_FEEDBACK.getCode(), "1");
        }
        if (sendChannels.contains("2")) {
            SmsClientSend.sendSms(user.getMobile(), context);
            addMessageLog(user.getId(), NoticeEnum.QUESTION_FEEDBACK.getCode(), "2");
        }
        if (sendChannels.contains("3")) {
            emailUtil.sendEmail(user.getEmail(), "试题反馈", context);
            addMessageLog(user.getId(), NoticeEnum.QUESTION_FEEDBACK.getCode(), "3");
        }
    }

    /**
     * Type 2 reports the paper review outcome to its creator; other types notify every "pap"
     * holder of the paper's subject, adding the login address only for type 1.
     */
    @Override
    public void sendMessageExaminationPaper(ExaminationPaper db, Integer type) {
        try {
            if (Integer.valueOf(2).equals(type)) {
                sendMessageExaminationPaperApprove(db);
                return;
            }
            MessageConfig messageConfig = messageConfigService.getOne(new LambdaQueryWrapper<MessageConfig>().eq(MessageConfig::getType, NoticeEnum.EXAMINATION_APPROVE.getCode()));
            if (null == messageConfig) {
                return;
            }
            // Unlike the question flows, the subject code comes straight from the paper rather
            // than from a code prefix.
            Subject subject = subjectService.getByCode(db.getSubjectCode());
            if (null == subject) {
                return;
            }

            // When the PAPER_APPROVE parameter exists and its value is anything but "1", reviewers
            // are not notified; when the parameter is absent, notification proceeds.
            SysParam isPaperApprove = sysParamService.getByType(SysParamEnum.PAPER_APPROVE.getType());
            if (null != isPaperApprove && !"1".equals(isPaperApprove.getValue())) {
                return;
            }

            List<UserPost> userPosts = userPostMapper.getListByPostName("pap", subject.getId());
            if (CollectionUtils.isEmpty(userPosts)) {
                return;
            }
            // Channels come from the EXAMINATION_APPROVE config, e.g. "2" alone sends only an SMS
            // and stores no in-app message.
            List<String> sendChannels = Arrays.asList(messageConfig.getSendChannel().split(","));
            SysParam loginUrl = sysParamService.getByType(SysParamEnum.LOGIN_URL.getType());

            for (UserPost userPost : userPosts) {

                User user = userService.getById(userPost.getUserId());
                // Includes the paper name and subject name, and is rebuilt per reviewer so
                // appended addresses stay per user.
                String context = "尊敬的专家：" + user.getRealName() + " 您好！目前" + subject.getName() + "已有提交的 " + db.getName() + " 需要您审批。请您在方便的时候审阅这份试卷，并给出您的宝贵意见。您的专业知识和经验对我们非常重要，期待您的反馈。谢谢！";
                if (sendChannels.contains("1")) {
                    UserMessage userMessage = new UserMessage();
                    userMessage.setType(NoticeEnum.EXAMINATION_APPROVE.getCode());
                    userMessage.setContent(context);
                    userMessage.setUserId(userPost.getUserId());
                    save(userMessage);
                    webSocketService.sendMessageForMap(NoticeEnum.EXAMINATION_APPROVE.getCode(), Arrays.asList(userPost.getUserId()));
                    addMessageLog(userPost.getUserId(), NoticeEnum.EXAMINATION_APPROVE.getCode(), "1");
                }
                if (sendChannels.contains("2")) {
                    if (Integer.valueOf(1).equals(type) && null != loginUrl && StringUtils.isNotBlank(loginUrl.getValue())) {
                        context += "登录地址：" + loginUrl.getValue();
                    }
                    SmsClientSend.sendSms(user.getMobile(), context);
                    addMessageLog(userPost.getUserId(), NoticeEnum.EXAMINATION_APPROVE.getCode(), "2");
                }
                if (sendChannels.contains("3")) {
                    // the SMS branch has already appended the login address
                    if (!sendChannels.contains("2") && Integer.valueOf(1).equals(type) && null != loginUrl && StringUtils.isNotBlank(loginUrl.getValue())) {
                        context += "登录地址：" + loginUrl.getValue();
                    }
                    emailUtil.sendEmail(user.getEmail(), "试卷审批", context);
                    addMessageLog(userPost.getUserId(), NoticeEnum.EXAMINATION_APPROVE.getCode(), "3");
                }
            }
        } finally {

        }
    }

    /**
     * Tells the paper's creator whether the paper was approved: only APPROVE_PASS on the paper
     * gives the approved wording, and a blank reject reason shows the "none" wording.
     */
    private void sendMessageExaminationPaperApprove(ExaminationPaper db) {
        MessageConfig messageConfig = messageConfigService.getOne(new LambdaQueryWrapper<MessageConfig>().eq(MessageConfig::getType, NoticeEnum.EXAMINATION_APPROVE.getCode()));
        if (null == messageConfig) {
            return;
        }
        Subject subject = subjectService.getByCode(db.getSubjectCode());
        if (null == subject) {
            return;
        }
        List<String> sendChannels = Arrays.asList(messageConfig.getSendChannel().split(","));
        User user = userService.getById(db.getCreatorId());

        // No truncation or login address here; the paper name and subject name are inserted whole.
        String context = "尊敬的" + user.getRealName() + " 您好！关于您此前提交的" + subject.getName() + "学科，针对 " + db.getName() + " 应用于考试的申请，相关专家进行了细致的审核，审核状态：" + (IQuestionApproveStatus.APPROVE_PASS.equals(db.getApproveStatus()) ? "通过" : "拒绝") + "， 意见：" + (StringUtils.isBlank(db.getRejectReason()) ? "无" : db.getRejectReason()) + "。感谢您对教学工作的关心与支持，您的反馈对我们十分重要。如果您对处理意见有任何疑问或需要进一步沟通，请随时与我们联系。";

        if (sendChannels.contains("1")) {
            UserMessage userMessage = new UserMessage();
            userMessage.setType(NoticeEnum.EXAMINATION_APPROVE.getCode());
            userMessage.setContent(context);
            userMessage.setUserId(user.getId());
            save(userMessage);
            webSocketService.sendMessageForMap(NoticeEnum.EXAMINATION_APPROVE.getCode(), Arrays.asList(user.getId()));
            addMessageLog(user.getId(), NoticeEnum.EXAMINATION_APPROVE.getCode(), "1");
        }
        if (sendChannels.contains("2")) {
            SmsClientSend.sendSms(user.getMobile(), context);
            addMessageLog(user.getId(), NoticeEnum.EXAMINATION_APPROVE.getCode(), "2");
        }
        if (sendChannels.contains("3")) {
            emailUtil.sendEmail(user.getEmail(), "试卷审批", context);
            addMessageLog(user.getId(), NoticeEnum.EXAMINATION_APPROVE.getCode(), "3");
        }
    }

    /**
     * Notifies the given users that marking has begun, using the exam's own sendChannel rather
     * than a MessageConfig; a blank channel string sends nothing, and the login address is
     * appended whenever it is configured, since there is no type.
     */
    @Override
    public void sendMessageExam(Exam exam, List<Long> userIds) {
        if (StringUtils.isBlank(exam.getSendChannel())) {
            return;
        }

        // The subject is reached through the exam's paper and that paper's subjectCode.
        ExaminationPaper db = examinationPaperService.getById(exam.getExaminationPaperId());
        Subject subject = subjectService.getByCode(db.getSubjectCode());
        if (null == subject) {
            return;
        }
        // Two formats serve different purposes: seconds precision for the text shown to users, and
        // minutes precision (format) as the lookup key for duplicate checks.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        List<String> sendChannels = Arrays.asList(exam.getSendChannel().split(","));
        SysParam loginUrl = sysParamService.getByType(SysParamEnum.LOGIN_URL.getType());
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

        for (Long userId : userIds) {
            User user = userService.getById(userId);

            // skip users who have already been notified for this exam end time
            String endTime = exam.getEndTime().format(format);
            // The key is user id, ANSWER_EXAM code and end time to the minute, so two end times
            // within the same minute give the same key.
            Long messageId = userMessageMapper.isExists(userId, NoticeEnum.ANSWER_EXAM.getCode(), endTime);
            if (null != messageId) {
                continue;
            }

            // The exam end time appears twice, as when the exam finished and as the start of the
            // marking window, which closes at markingEndTime.
            String context = "尊敬的" + user.getRealName() + "：您好！现通知您参与" + subject.getName() + " " + exam.getTitle() + "的阅卷工作。本次考试已于" + exam.getEndTime().format(dateTimeFormatter) + "完成，目前进入阅卷阶段。请您在" + exam.getEndTime().format(dateTimeFormatter) + "至" + exam.getMarkingEndTime().format(dateTimeFormatter) + "期间完成阅卷任务。";

            if (sendChannels.contains("1")) {
                UserMessage userMessage = new UserMessage();
                userMessage.setType(NoticeEnum.ANSWER_EXAM.getCode());
                userMessage.setContent(context);
                userMessage.setUserId(userId);
                save(userMessage);
                webSocketService.sendMessageForMap(NoticeEnum.ANSWER_EXAM.getCode(), Arrays.asList(userId));
                addMessageLog(userId, NoticeEnum.ANSWER_EXAM.getCode(), "1");
            }
            if (sendChannels.contains("2")) {
                // Appended in place so the email branch can see that the SMS text already holds
                // the address.
                if (null != loginUrl && StringUtils.isNotBlank(loginUrl.getValue())) {
                    context += "登录地址：" + loginUrl.getValue();
                }
                SmsClientSend.sendSms(user.getMobile(), context);
                addMessageLog(userId, NoticeEnum.ANSWER_EXAM.getCode(), "2");
            }
            if (sendChannels.contains("3")) {
                // the SMS branch has already appended the login address
                if (!sendChannels.contains("2") && null != loginUrl && StringUtils.isNotBlank(loginUrl.getValue())) {
                    context += "登录地址：" + loginUrl.getValue();
                }
                emailUtil.sendEmail(user.getEmail(), "阅卷通知", context);
                addMessageLog(userId, NoticeEnum.ANSWER_EXAM.getCode(), "3");
            }
        }
    }

    /**
     * Records one delivery per call with user, notice code and channel digit ("1", "2" or "3");
     * callers call it after the send, so if the send throws, no row is written for that channel.
     */
    private void addMessageLog(Long userId, String type, String sendChannel) {
        MessageLog messageLog = new MessageLog();
        messageLog.setUserId(userId);
        messageLog.setType(type);
        messageLog.setSendChannel(sendChannel);
        messageLogMapper.insert(messageLog);
    }

}
