/*
 * Reads and writes system log rows: paged operation and login log queries filtered by a
 * LoginPageListDTO, an insert that records a PDF download as an operation log, and Excel exports
 * of both log kinds. Paged queries use the inherited baseMapper, exports use loginLogMapper with
 * the same DTO but no paging, and the PDF record goes through OptLogMapper.
 */
package com.caltanex.exam.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.annotation.enums.BusinessStatus;
import com.caltanex.exam.mapper.LoginLogMapper;
import com.caltanex.exam.mapper.OptLogMapper;
import com.caltanex.exam.model.dto.LoginPageListDTO;
import com.caltanex.exam.model.dto.PdfLogAddDTO;
import com.caltanex.exam.model.entity.LoginLog;
import com.caltanex.exam.model.entity.OptLog;
import com.caltanex.exam.model.vo.LoginLogVO;
import com.caltanex.exam.model.vo.OptLogVO;
import com.caltanex.exam.service.ILoginLogService;
import com.caltanex.exam.util.IpUtils;
import com.caltanex.exam.util.SecurityUtil;
import com.caltanex.exam.util.excel.ExcelUtils;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 系统日志日志表 服务实现类
 * </p>
 */
@Service
public class LoginLogServiceImpl extends ServiceImpl<LoginLogMapper, LoginLog> implements ILoginLogService {

    @Autowired
    LoginLogMapper loginLogMapper;

    @Autowired
    private OptLogMapper optLogMapper;

    /**
     * Operation logs are paged through the login log mapper's getPage query, not OptLogMapper.
     */
    @Override
    public Page<OptLog> getPage(Page page, LoginPageListDTO dto) {
        return baseMapper.getPage(page, dto);
    }

    @Override
    public Page<LoginLog> getLoginLogPage(Page page, LoginPageListDTO dto) {
        return baseMapper.getLoginPage(page, dto);
    }

    @Override
    public void addPdfLog(HttpServletRequest request, PdfLogAddDTO dto) {
        // Each field comes from the security context, the request or the clock; status is always
        // SUCCESS and the title fixed.
        OptLog optLog = new OptLog();
        optLog.setOptUserId(SecurityUtil.getUserId());
        optLog.setOptUserName(SecurityUtil.getUserName());
        optLog.setStatus(BusinessStatus.SUCCESS.getType());
        optLog.setRequestIp(IpUtils.getIpAddr(request));
        optLog.setRequestUrl(request.getRequestURI());
        optLog.setRequestMethod(request.getMethod());
        // getHeader returns null when the client sends no User-Agent, so this column can be null.
        optLog.setUserAgent(request.getHeader("user-agent"));
        optLog.setTitle("PDF下载");
        optLog.setOptTime(LocalDateTime.now());
        // The whole DTO is stored as JSON text in the request parameter column.
        optLog.setRequestParam(JSON.toJSONString(dto));
        optLogMapper.insert(optLog);
    }

    @Override
    public void exportOptLog(HttpServletResponse response, LoginPageListDTO dto) {
        // Unpaged, so every row matching the filter is written to the response as one Excel file.
        List<OptLogVO> pageExcel = loginLogMapper.getPageExcel(dto);
        ExcelUtils.export(response, "系统日志导出", pageExcel, OptLog.class);
    }

    @Override
    public void exportLoginLog(HttpServletResponse response, LoginPageListDTO dto) {
        List<LoginLogVO> pageExcel = loginLogMapper.getLoginPageExcel(dto);
        ExcelUtils.export(response, "登录日志导出", pageExcel, LoginLog.class);
    }
}
