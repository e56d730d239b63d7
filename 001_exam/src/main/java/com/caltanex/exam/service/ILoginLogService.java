package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.dto.LoginPageListDTO;
import com.caltanex.exam.model.dto.PdfLogAddDTO;
import com.caltanex.exam.model.entity.LoginLog;
import com.caltanex.exam.model.entity.OptLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

/**
 * <p>
 * 登录日志记录和外链日志记录 服务类
 * </p>
 *
 */
public interface ILoginLogService extends IService<LoginLog> {

    /**
     * Returns OptLog rows even though this service is typed on LoginLog; getLoginLogPage below
     * returns the LoginLog rows.
     */
    Page<OptLog> getPage(Page page, LoginPageListDTO dto);

    /**
     * Shares LoginPageListDTO with getPage and both export methods, so a change to that DTO
     * touches all four signatures.
     */
    Page<LoginLog> getLoginLogPage(Page page, LoginPageListDTO dto);

    /**
     * @description: 添加外链网站的日志记录
     * @param: [request, dto]
     * @return: void
     */
    void addPdfLog(HttpServletRequest request,PdfLogAddDTO dto);

    /**
     * @description: 导出操作日志到excel
     * @param: [response, dto]
     * @return: void
     */
    void exportOptLog(HttpServletResponse response, LoginPageListDTO dto);

    /**
     * @description: 导出登录日志到excel
     * @param: [response, dto]
     * @return: void
     */
    void exportLoginLog(HttpServletResponse response, LoginPageListDTO dto);
}
