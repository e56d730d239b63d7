/*
 * Starts the whole application on a random port. Before the Spring context exists, it starts an
 * SMTP server and an HTTP SMS endpoint and points spring.mail.port and sms.url at them. The test
 * creates a grader, a mail account, a subject, a paper, and an exam ending in the current minute
 * with the grader mapped to it. It connects the grader's WebSocket and waits for it to register,
 * then runs ExamNoticeTask.setEffectiveExpire twice. It checks for exactly one unread message,
 * logs on channels 1, 2 and 3, a socket push, an SMS and an e-mail.
 */
package com.caltanex.exam.task;

import cn.hutool.core.util.RandomUtil;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.caltanex.exam.mapper.EmailManagerMapper;
import com.caltanex.exam.mapper.ExamMapper;
import com.caltanex.exam.mapper.ExamStudentTeacherMappingMapper;
import com.caltanex.exam.mapper.ExaminationPaperMapper;
import com.caltanex.exam.mapper.MessageLogMapper;
import com.caltanex.exam.mapper.SubjectMapper;
import com.caltanex.exam.mapper.UserMapper;
import com.caltanex.exam.mapper.UserMessageMapper;
import com.caltanex.exam.model.entity.EmailManager;
import com.caltanex.exam.model.entity.Exam;
import com.caltanex.exam.model.entity.ExamStudentTeacherMapping;
import com.caltanex.exam.model.entity.ExaminationPaper;
import com.caltanex.exam.model.entity.MessageLog;
import com.caltanex.exam.model.entity.Subject;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.entity.UserMessage;
import com.caltanex.exam.util.socket.ZsyWebSocketHandler;
import com.caltanex.stubs.SmsGatewayStandIn;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.sun.net.httpserver.HttpServer;
import jakarta.mail.internet.MimeMessage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.handler.TextWebSocketHandler;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** ExamNoticeTask: when an exam ends its graders get the marking notice as a message, a socket push, an SMS and an e-mail. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ActiveProfiles("test")
class ExamNoticeTaskTest {

    /**
     * Static so that it can be started in the static property source before the context is built;
     * dynamicPort avoids a fixed SMTP port.
     */
    static final GreenMail MAIL = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
    static HttpServer sms;

    /**
     * Spring calls this before it creates the application context, so both servers are already
     * listening when the mail and SMS settings are read.
     */
    @DynamicPropertySource
    static void servers(DynamicPropertyRegistry registry) throws IOException {
        MAIL.setUser("exam@school.local", "examsecret");
        MAIL.start();
        // Port 0 asks for a free port, and the actual port is read back for sms.url.
        sms = SmsGatewayStandIn.start(0);
        registry.add("spring.mail.port", () -> MAIL.getSmtp().getPort());
        registry.add("sms.url", () -> "http://127.0.0.1:" + sms.getAddress().getPort() + "/sms/send");
    }

    /**
     * Stops both servers once, after the last test of the class.
     */
    @AfterAll
    static void stopServers() {
        MAIL.stop();
        sms.stop(0);
    }

    /**
     * The random HTTP port of the running application, used to build the WebSocket URL.
     */
    @LocalServerPort
    int port;
    @Autowired
    ExamNoticeTask examNoticeTask;
    @Autowired
    ExamMapper examMapper;
    @Autowired
    ExaminationPaperMapper paperMapper;
    @Autowired
    SubjectMapper subjectMapper;
    @Autowired
    UserMapper userMapper;
    @Autowired
    ExamStudentTeacherMappingMapper mappingMapper;
    @Autowired
    EmailManagerMapper emailManagerMapper;
    @Autowired
    UserMessageMapper userMessageMapper;
    @Autowired
    MessageLogMapper messageLogMapper;

    @Test
    void endedExamNotifiesItsGradersOnEveryChannel() throws Exception {
        String tag = RandomUtil.randomNumbers(8);
        User grader = new User();
        grader.setUserName("g" + tag);
        grader.setRealName("阅卷" + tag);
        grader.setMobile("139" + tag);
        grader.setEmail("g" + tag + "@school.local");
        userMapper.insert(grader);
        EmailManager account = new EmailManager();
        account.setHostName("127.0.0.1");
        account.setEmailName("exam@school.local");
        account.setEmailPassword("examsecret");
        account.setNickname("考试系统");
        // Deletes every existing mail account row, since the wrapper is null, so the account
        // inserted next is the only one in the table.
        emailManagerMapper.delete(null);
        emailManagerMapper.insert(account);
        Subject subject = new Subject();
        subject.setCode("N" + tag);
        subject.setName("科目" + tag);
        subjectMapper.insert(subject);
        ExaminationPaper paper = new ExaminationPaper();
        paper.setSubjectCode(subject.getCode());
        paperMapper.insert(paper);

        BlockingQueue<String> pushed = new LinkedBlockingQueue<>();
        // The client handler puts each text payload into the queue; the connection passes the
        // grader's id as userId and waits up to 10 seconds for the handshake.
        WebSocketSession socket = new StandardWebSocketClient().execute(new TextWebSocketHandler() {
            @Override
            protected void handleTextMessage(WebSocketSession session, TextMessage message) {
                pushed.add(message.getPayload());
            }
        }, "ws://127.0.0.1:" + port + "/ws?userId=" + grader.getId()).get(10, TimeUnit.SECONDS);
        // Polls every 50 ms until the server's session map holds an entry for the grader, so the
        // push is not sent before the socket is registered.
        while (ZsyWebSocketHandler.map.values().stream().noneMatch(b -> grader.getId().equals(b.getUserId()))) {
            Thread.sleep(50);
        }
        // From second 55 on, it waits 6 seconds into the next minute. Otherwise, at 10:15:58, now
        // + 2 seconds would be 10:16:00, and the end time would fall in the following minute.
        if (LocalDateTime.now().getSecond() >= 55) {
            Thread.sleep(6000);
        }
        // an exam that ends in the minute the task looks at, with the grader mapped to one student
        Exam exam = new Exam();
        exam.setTitle("期末" + tag);
        exam.setExaminationPaperId(paper.getId());
        exam.setStartTime(LocalDateTime.now().minusHours(1));
        // Now plus 2 seconds, cut to the minute: at 10:15:20 this gives 10:15:22, then 10:15:00.
        exam.setEndTime(LocalDateTime.now().plusSeconds(2).truncatedTo(ChronoUnit.MINUTES));
        exam.setMarkingEndTime(exam.getEndTime().plusDays(1));
        exam.setSendChannel("1,2,3");
        examMapper.insert(exam);
        // Maps the grader to the exam with student id 1.
        mappingMapper.insert(new ExamStudentTeacherMapping().setExamId(exam.getId()).setUserId(grader.getId()).setStuId(1L));

        examNoticeTask.setEffectiveExpire();
        // The task runs a second time, yet exactly one message is expected below, so a repeated
        // run must not notify the grader again.
        examNoticeTask.setEffectiveExpire();

        // one message, stored unread (what /api/user-message/message-count counts)
        assertEquals(1, userMessageMapper.selectList(new LambdaQueryWrapper<UserMessage>().eq(UserMessage::getUserId, grader.getId()))
                .stream().filter(m -> m.getContent().contains(exam.getTitle()) && Integer.valueOf(0).equals(m.getIsRead())).count());
        // One log row for each listed send channel; the set has to be exactly {"1", "2", "3"}.
        assertEquals(Set.of("1", "2", "3"), messageLogMapper.selectList(new LambdaQueryWrapper<MessageLog>().eq(MessageLog::getUserId, grader.getId()))
                .stream().map(MessageLog::getSendChannel).collect(Collectors.toSet()));
        // Waits up to 10 seconds for the text pushed over the grader's socket.
        assertEquals("ANSWER_EXAM", pushed.poll(10, TimeUnit.SECONDS));
        // The SMS endpoint must have received the grader's mobile number and content containing
        // the exam title.
        assertTrue(SmsGatewayStandIn.received().stream().anyMatch(m -> grader.getMobile().equals(m.getStr("mobile"))
                && m.getStr("content").contains(exam.getTitle())));
        // The first message delivered to the grader's address; its subject must end with the
        // marking-notice text and its body must hold the exam title.
        MimeMessage mail = MAIL.getReceivedMessagesForDomain(grader.getEmail())[0];
        assertTrue(mail.getSubject().endsWith("阅卷通知"));
        assertTrue(mail.getContent().toString().contains(exam.getTitle()));
        socket.close();
    }
}
