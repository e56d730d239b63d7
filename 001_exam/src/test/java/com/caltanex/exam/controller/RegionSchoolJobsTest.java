/*
 * Drives the region-school endpoints and RegionServeTask against the RegionServerStandIn server
 * that RegionServerTestBase runs for the class, checking both the HTTP replies and the rows and
 * keys left in the database and Redis. Paper listing and the online import of paper 7001 are
 * followed down to its topics and topic questions; exam push, the heartbeat written by the
 * connection task and the reply when no region address exists come next. The last test seals and
 * opens messages with ISM2Service in both directions, then switches SCHOOL_CODE so that the region
 * rejects the signature. Tests that change shared parameters put them back in finally blocks, so
 * later tests see the configured values even when an assertion fails.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.constant.SysParamEnum;
import com.caltanex.exam.mapper.ExamMapper;
import com.caltanex.exam.mapper.ExaminationPaperMapper;
import com.caltanex.exam.mapper.ExaminationTopicMapper;
import com.caltanex.exam.mapper.ExaminationTopicQuestionMapper;
import com.caltanex.exam.model.entity.Exam;
import com.caltanex.exam.model.entity.ExaminationPaper;
import com.caltanex.exam.model.entity.ExaminationTopic;
import com.caltanex.exam.model.entity.ExaminationTopicQuestion;
import com.caltanex.exam.model.entity.SysParam;
import com.caltanex.exam.service.ISM2Service;
import com.caltanex.exam.service.impl.SM2ServiceImpl;
import com.caltanex.exam.task.RegionServeTask;
import com.caltanex.stubs.RegionServerStandIn;
import cn.hutool.json.JSONObject;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

import java.time.LocalDateTime;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** RegionSchoolController, RegionServeTask and the SM2 exchange with the region server. */
class RegionSchoolJobsTest extends RegionServerTestBase {

    @Autowired
    RegionServeTask regionServeTask;
    @Autowired
    StringRedisTemplate redis;
    @Autowired
    ISM2Service sm2Service;
    @Autowired
    ExaminationPaperMapper paperMapper;
    @Autowired
    ExaminationTopicMapper topicMapper;
    @Autowired
    ExaminationTopicQuestionMapper topicQuestionMapper;
    @Autowired
    ExamMapper examMapper;

    @Test
    void regionPaperPageAndOnlineImport() throws Exception {
        // The page is filtered by subject code SX and must hold exactly one paper, whose name is
        // the one the import below has to store.
        JsonNode page = ok(get("/region-school/page").param("size", "10").param("subjectCode", "SX"));
        assertEquals(1, page.get("total").asInt());
        assertEquals("高一数学期末卷", page.get("records").get(0).get("name").asText());
        ok(get("/region-school/importPaperOnline").param("paperId", "7001"));
        // Reading back by id 7001 checks that the import stores the paper under the region's id
        // rather than under a newly generated one.
        ExaminationPaper paper = paperMapper.selectById(7001L);
        assertEquals("高一数学期末卷", paper.getName());
        assertEquals(1, paper.getExportWay());
        List<ExaminationTopic> topics = topicMapper.selectList(new LambdaQueryWrapper<ExaminationTopic>().eq(ExaminationTopic::getExaminationPaperId, 7001L));
        assertEquals(2, topics.size());
        // Counts topic-question links across both imported topics at once: 3 questions spread over
        // the 2 topics found above.
        assertEquals(3, topicQuestionMapper.selectCount(new LambdaQueryWrapper<ExaminationTopicQuestion>()
                .in(ExaminationTopicQuestion::getExaminationTopicId, topics.stream().map(ExaminationTopic::getId).toList())));
        // the region's error reply is not sealed: it comes back as the plain Result
        assertEquals("paper 7999 not found", failed(get("/region-school/importPaperOnline").param("paperId", "7999")));
    }

    @Test
    void pushExamsToTheRegion() throws Exception {
        Exam exam = new Exam();
        exam.setTitle("推送考试");
        // Start and end lie one hour either side of now, so the exam's time window contains the
        // moment of the push.
        exam.setStartTime(LocalDateTime.now().minusHours(1));
        exam.setEndTime(LocalDateTime.now().plusHours(1));
        examMapper.insert(exam);
        // One existing id pushes and yields the string "1"; an empty id array is refused with a
        // message instead.
        assertEquals("1", ok(post("/api/exams/region/push").content("[" + exam.getId() + "]")).asText());
        assertEquals("考试不存在", failed(post("/api/exams/region/push").content("[]")));
    }

    @Test
    void signedConnectionCheckWritesTheHeartbeat() throws Exception {
        // Deleting the key first ensures the value read afterwards was written by this call and
        // not left over from an earlier run.
        redis.delete(RegionServeTask.REDIS_REGION_CONNECTION_TIME);
        regionServeTask.regionConnection();
        String time = redis.opsForValue().get(RegionServeTask.REDIS_REGION_CONNECTION_TIME);
        assertNotNull(time);
        // The endpoint must report exactly the heartbeat string the task stored in Redis.
        assertEquals(time, ok(get("/region-school/getConnectionTime")).asText());
    }

    @Test
    void noRegionAddressConfigured() throws Exception {
        // The row is deleted outright rather than blanked, and reinserted from the same entity in
        // finally, so the address set by RegionServerTestBase is back for the other tests.
        SysParam address = sysParamService.getByType(SysParamEnum.REGION_SERVE_IP.getType());
        sysParamMapper.deleteById(address.getId());
        try {
            // All three endpoints, including the exam-info school tree, must give the same
            // configuration message when the address row is missing.
            assertEquals("请配置服务端的ip/域名", failed(get("/region-school/page")));
            assertEquals("请配置服务端的ip/域名", failed(get("/region-school/importPaperOnline").param("paperId", "7001")));
            assertEquals("请配置服务端的ip/域名", failed(get("/api/exam-info/school/tree").param("examJobId", "9001")));
        } finally {
            sysParamMapper.insert(address);
        }
    }

    @Test
    void sm2SignAndEncryptRoundTrip() throws Exception {
        // Opening what encrypt produced must reveal school code S001 and the exact JSON that went
        // in, so the service seals with this school's identity.
        JSONObject origin = RegionServerStandIn.open(sm2Service.encrypt("{\"paperName\":\"数学\"}", null));
        assertEquals("S001", origin.getStr("schoolCode"));
        assertEquals("{\"paperName\":\"数学\"}", origin.getStr("json"));
        String sealed = RegionServerStandIn.seal("S001", "[1,2]");
        assertEquals("[1,2]", sm2Service.decrypt(sealed).getJson());
        // Replaces the last two characters with a different pair: a text ending in 00 gets 11, any
        // other gets 00, so the forged text always differs and decrypt must throw AppException.
        String forged = sealed.substring(0, sealed.length() - 2) + (sealed.endsWith("00") ? "11" : "00");
        assertThrows(AppException.class, () -> sm2Service.decrypt(forged));

        // signed with this school's key but naming another school: the region refuses, the page call passes that on
        setParam(SM2ServiceImpl.SCHOOL_CODE, "S002");
        try {
            // Only containment is checked, so extra text around the region's refusal does not fail
            // the test.
            assertTrue(failed(get("/region-school/page")).contains("sign check failed"));
        } finally {
            // Restored in finally because with S002 left in place, later region calls in this
            // class would be refused the same way.
            setParam(SM2ServiceImpl.SCHOOL_CODE, "S001");
        }
    }
}
