/*
 * Forwards paper requests to a remote region server whose base address is stored as a system
 * parameter, and exchanges SM2-encrypted payloads with it over HTTP GET. getRegionPage encrypts
 * the query into a sign parameter, parses the reply as a Result and decrypts its data into a Page.
 * importPaperOnLine downloads one paper export, decrypts the whole body and passes it to
 * IExaminationPaperService.importPaper. getConnectionTime only reads a Redis value stored under a
 * key that RegionServeTask defines. Both remote methods throw AppException when the address
 * parameter is not configured.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.constant.SysParamEnum;
import com.caltanex.exam.mapper.ExaminationPaperMapper;
import com.caltanex.exam.model.dto.PaperExportDto;
import com.caltanex.exam.model.dto.region.RegionPaperPageQuery;
import com.caltanex.exam.model.dto.sm2.Sm2ResultData;
import com.caltanex.exam.model.entity.ExaminationPaper;
import com.caltanex.exam.model.entity.SysParam;
import com.caltanex.exam.service.IExaminationPaperService;
import com.caltanex.exam.service.IRegionSchoolServer;
import com.caltanex.exam.service.ISM2Service;
import com.caltanex.exam.service.ISysParamService;
import com.caltanex.exam.task.RegionServeTask;
import com.caltanex.exam.util.SecurityUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class RegionSchoolServerImpl extends ServiceImpl<ExaminationPaperMapper, ExaminationPaper> implements IRegionSchoolServer {

    private static final Logger log = LoggerFactory.getLogger(RegionSchoolServerImpl.class);

    @Autowired
    private ISysParamService sysParamService;

    @Autowired
    private ISM2Service sm2Service;

    @Autowired
    private IExaminationPaperService examinationService;


    @Autowired
    private StringRedisTemplate redisTemplate;

    @Override
    public Result getRegionPage(Page page, RegionPaperPageQuery query) {
        // The parameter value is used as the URL prefix for every remote call in this class.
        SysParam serviceIpSys = sysParamService.getByType(SysParamEnum.REGION_SERVE_IP.getType());
        if (null == serviceIpSys) {
            throw new AppException("\u8bf7\u914d\u7f6e\u670d\u52a1\u7aef\u7684ip/\u57df\u540d");
        }
        // 发送数据
        String queryJson = JSONUtil.toJsonStr(query);
        // 加密
        String encrypt = sm2Service.encrypt(queryJson, null);

        String ip = serviceIpSys.getValue();
        // The path is appended directly after the stored value with no separator added, followed
        // by the page number, page size and the encrypted query as request parameters.
        String url = ip + "/examination-paper-region/page?current=" + page.getCurrent() + "&size=" + page.getSize() + "&sign=" + encrypt;

        //发送请求
        String reJson = HttpUtil.get(url);
        // 响应
        Result result = JSONUtil.toBean(reJson, Result.class);

        // On a failed reply the data is cleared, so the caller receives only the remote code and
        // message.
        if (!Result.isSuccess(result)) {
            result.setData(null);
            return result;
        }

        // 解密
        String data = result.getData().toString();
        Sm2ResultData decrypt = null;
        // If decryption fails, the error is logged and an exception is thrown to the caller.
        try {
            // Only the data field of the reply is encrypted here; the surrounding Result envelope
            // arrives as plain JSON.
            decrypt = sm2Service.decrypt(data);
        } catch (Exception e) {
            log.error("Failed to decrypt region page data", e);
            throw new AppException("Failed to decrypt region page data");
        }
        String json = decrypt.getJson();
        // The decrypted JSON is parsed into an untyped Page and passed back inside a new
        // successful Result.
        Page vo = JSONUtil.toBean(json, Page.class);
        System.out.println(json);
        return Result.ok(vo);

    }

    @Override
    public Result importPaperOnLine(Long paperId) {
        SysParam serviceIpSys = sysParamService.getByType(SysParamEnum.REGION_SERVE_IP.getType());
        if (null == serviceIpSys) {
            throw new AppException("\u8bf7\u914d\u7f6e\u670d\u52a1\u7aef\u7684ip/\u57df\u540d");
        }

        // No payload is encrypted for this call; the encrypt result is sent only as the sign
        // parameter.
        String encrypt = sm2Service.encrypt(null, null);

        String ip = serviceIpSys.getValue();
        // The current user's id becomes a path segment next to the paper id in the export request.
        Long userId = SecurityUtil.getUserId();
        String url = ip + "/examination-paper-region/export/" + paperId + "/" + userId + "?sign=" + encrypt;
        String reJson = HttpUtil.get(url);

        // 解密
        Sm2ResultData decrypt = null;
        try {
            // Unlike getRegionPage, the whole response body is decrypted, because a successful
            // export is returned as ciphertext rather than inside a Result.
            decrypt = sm2Service.decrypt(reJson);
        } catch (Exception e) {
            // 解密失败时尝试转成原来的 Result 类型
            Result result = JSONUtil.toBean(reJson, Result.class);
            // When decryption fails, the body is read as a plain Result and returned with its data
            // cleared, so the remote error reaches the caller and nothing is imported.
            result.setData(null);
            return result;
        }

        String json = decrypt.getJson();
        PaperExportDto exportDto = JSONUtil.toBean(json, PaperExportDto.class);
        // The export is imported through the paper service, with the literal flag 1 passed
        // unchanged.
        examinationService.importPaper(exportDto, 1);

        return Result.ok();
    }

    @Override
    public String getConnectionTime() {
        // Returns null when the key is absent from Redis.
        return redisTemplate.opsForValue().get(RegionServeTask.REDIS_REGION_CONNECTION_TIME);
    }
}
