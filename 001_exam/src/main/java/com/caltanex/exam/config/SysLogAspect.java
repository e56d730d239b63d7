/*
 * Around each @SysLog method, fills an OptLog with the annotation's title and type, the current
 * user, the time and the arguments as JSON. Inside a web request it also records the client IP,
 * URI, HTTP method and user agent. It then runs the method and records the status, plus the error
 * message on failure. The row is inserted in finally, so both outcomes are saved, and the method's
 * exception is rethrown unchanged.
 */
package com.caltanex.exam.config;

import com.alibaba.fastjson.JSON;
import com.caltanex.exam.annotation.SysLog;
import com.caltanex.exam.annotation.enums.BusinessStatus;
import com.caltanex.exam.mapper.OptLogMapper;
import com.caltanex.exam.model.entity.OptLog;
import com.caltanex.exam.util.IpUtils;
import com.caltanex.exam.util.SecurityUtil;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.multipart.MultipartFile;

import java.time.LocalDateTime;
import java.util.Arrays;

/**
 * Writes an OptLog row for each call of a @SysLog method, as LoginLogServiceImpl.addPdfLog does for downloads.
 */
@Aspect
@Component
public class SysLogAspect {

    private final OptLogMapper optLogMapper;

    public SysLogAspect(OptLogMapper optLogMapper) {
        this.optLogMapper = optLogMapper;
    }

    @Around("@annotation(sysLog)")
    public Object around(ProceedingJoinPoint point, SysLog sysLog) throws Throwable {
        OptLog optLog = new OptLog();
        optLog.setTitle(sysLog.title());
        optLog.setBusinessType(sysLog.businessType().name());
        optLog.setOptUserId(SecurityUtil.getUserId());
        optLog.setOptUserName(SecurityUtil.getUserName());
        optLog.setOptTime(LocalDateTime.now());
        // Servlet request and response objects and uploaded files are dropped before
        // serialization. The remaining arguments are written as one JSON array.
        optLog.setRequestParam(JSON.toJSONString(Arrays.stream(point.getArgs())
                .filter(a -> !(a instanceof ServletRequest || a instanceof ServletResponse || a instanceof MultipartFile)).toArray()));
        // Outside a servlet request there are no request attributes, so the IP, URL, method and
        // user agent fields stay unset.
        if (RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes attributes) {
            HttpServletRequest request = attributes.getRequest();
            optLog.setRequestIp(IpUtils.getIpAddr(request));
            optLog.setRequestUrl(request.getRequestURI());
            optLog.setRequestMethod(request.getMethod());
            optLog.setUserAgent(request.getHeader("user-agent"));
        }
        try {
            Object result = point.proceed();
            optLog.setStatus(BusinessStatus.SUCCESS.getType());
            return result;
        } catch (Throwable e) {
            optLog.setStatus(BusinessStatus.FAIL.getType());
            optLog.setErrorMsg(e.getMessage());
            throw e;
        } finally {
            // An exception thrown by this insert leaves the finally block and replaces the
            // method's return value or original exception.
            optLogMapper.insert(optLog);
        }
    }
}
