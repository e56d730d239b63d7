package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.caltanex.exam.constant.SysParamEnum;
import com.caltanex.exam.mapper.SysParamMapper;
import com.caltanex.exam.model.entity.SysParam;
import com.caltanex.exam.service.ISysParamService;
import com.caltanex.stubs.RegionServerStandIn;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/** Starts the region server stand-in on a free port and points REGION_SERVE_IP at it for the class. */
@SpringBootTest
@ActiveProfiles("test")
@AutoConfigureMockMvc
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
abstract class RegionServerTestBase {

    @Autowired
    MockMvc mvc;
    @Autowired
    ObjectMapper json;
    @Autowired
    ISysParamService sysParamService;
    @Autowired
    SysParamMapper sysParamMapper;

    HttpServer region;
    String configured;

    @BeforeAll
    void startRegion() throws Exception {
        region = RegionServerStandIn.start(0);
        configured = sysParamService.getByType(SysParamEnum.REGION_SERVE_IP.getType()).getValue();
        setParam(SysParamEnum.REGION_SERVE_IP.getType(), "http://127.0.0.1:" + region.getAddress().getPort());
    }

    @AfterAll
    void stopRegion() {
        setParam(SysParamEnum.REGION_SERVE_IP.getType(), configured);
        region.stop(0);
    }

    void setParam(String type, String value) {
        sysParamMapper.update(null, new LambdaUpdateWrapper<SysParam>().eq(SysParam::getType, type).set(SysParam::getValue, value));
    }

    JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
        String body = mvc.perform(request.with(httpBasic("admin", "admin123")).contentType(MediaType.APPLICATION_JSON))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return json.readTree(body);
    }

    JsonNode ok(MockHttpServletRequestBuilder request) throws Exception {
        JsonNode result = call(request);
        assertEquals(200, result.get("code").asInt(), result.toString());
        return result.get("data");
    }

    String failed(MockHttpServletRequestBuilder request) throws Exception {
        JsonNode result = call(request);
        assertEquals(500, result.get("code").asInt(), result.toString());
        return result.get("msg").asText();
    }
}
