/*
 * Starts RegionServerStandIn on a port chosen by the system and, for the life of each test class,
 * points the REGION_SERVE_IP system parameter at it, putting the earlier value back afterwards.
 * The PER_CLASS lifecycle lets the @BeforeAll and @AfterAll hooks be instance methods that use the
 * injected beans.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.caltanex.exam.constant.SysParamEnum;
import com.caltanex.exam.mapper.SysParamMapper;
import com.caltanex.exam.model.entity.SysParam;
import com.caltanex.exam.service.ISysParamService;
import com.caltanex.stubs.RegionServerStandIn;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;

/** Starts the region server stand-in on a free port and points REGION_SERVE_IP at it for the class. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
abstract class RegionServerTestBase extends JobsTestBase {

    @Autowired
    ISysParamService sysParamService;
    @Autowired
    SysParamMapper sysParamMapper;

    HttpServer region;
    /**
     * The value before the tests, written back by stopRegion.
     */
    String configured;

    @BeforeAll
    void startRegion() throws Exception {
        // Port 0 asks the system for a free port; the port actually bound is read back from the
        // server's address.
        region = RegionServerStandIn.start(0);
        configured = sysParamService.getByType(SysParamEnum.REGION_SERVE_IP.getType()).getValue();
        setParam(SysParamEnum.REGION_SERVE_IP.getType(), "http://127.0.0.1:" + region.getAddress().getPort());
    }

    @AfterAll
    void stopRegion() {
        setParam(SysParamEnum.REGION_SERVE_IP.getType(), configured);
        region.stop(0);
    }

    /**
     * Sets the value of every row with the given type; a type with no row changes nothing.
     */
    void setParam(String type, String value) {
        sysParamMapper.update(null, new LambdaUpdateWrapper<SysParam>().eq(SysParam::getType, type).set(SysParam::getValue, value));
    }
}
