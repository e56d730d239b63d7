/*
 * Every five minutes, sends a GET to the region server address stored as a system parameter,
 * signed with a value from the SM2 service. When the reply parses as a successful Result, it
 * records the current time in Redis. A failed or unsuccessful reply leaves the stored time
 * unchanged, so the key holds the time of the last success.
 */
package com.caltanex.exam.task;

import cn.hutool.core.date.DateUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;

import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.constant.SysParamEnum;
import com.caltanex.exam.model.entity.SysParam;
import com.caltanex.exam.service.ISM2Service;
import com.caltanex.exam.service.ISysParamService;

import java.util.concurrent.ThreadLocalRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * @description: ping主机，获取连通情况
 */
@Component
public class RegionServeTask {

    private static final Logger log = LoggerFactory.getLogger(RegionServeTask.class);

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private ISysParamService sysParamService;

    @Autowired
    private ISM2Service sm2Service;

    /**
     * Redis key for the last-success time; the value is Hutool's DateUtil.now() string in
     * yyyy-MM-dd HH:mm:ss form.
     */
    public static String REDIS_REGION_CONNECTION_TIME = "REDIS_REGION_CONNECTION_TIME";

    /**
     * 定时发送请求
     */
    @Scheduled(cron = "0 0/5 * * * ?")
    public void regionConnection() {
        SysParam serviceIpSys = sysParamService.getByType(SysParamEnum.REGION_SERVE_IP.getType());


        String encrypt = sm2Service.encrypt(null, null);

        String ip = serviceIpSys.getValue();
        String url = ip + "/school/region/connection?sign=" + encrypt;
        try {
            //分散网络请求
            int randomSleepTime = ThreadLocalRandom.current().nextInt(0, 5000);
            // Waits 0 to 4999 ms. An interrupt is only printed, and the request still goes out.
            Thread.sleep(randomSleepTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String reply = HttpUtil.get(url);

        Result result = JSONUtil.toBean(reply, Result.class);
        log.info("ping 主机:" + url + ", 返回" + reply);
        if (Result.isSuccess(result)) {
            redisTemplate.opsForValue().set(REDIS_REGION_CONNECTION_TIME, DateUtil.now());
        }
    }


}
