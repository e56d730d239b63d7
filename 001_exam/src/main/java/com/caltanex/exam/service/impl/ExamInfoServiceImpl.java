/*
 * Keeps exam info in a local table through the base mapper and fetches school-side exam data from
 * the region server. Each remote query packs its filters into a map; remote turns that map into a
 * signed GET and returns the decrypted data as a JSON tree, which toPage or the tree call reshapes
 * for the caller. The region server address comes from the REGION_SERVE_IP system parameter,
 * looked up on each call.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.constant.SysParamEnum;
import com.caltanex.exam.mapper.ExamInfoMapper;
import com.caltanex.exam.model.entity.ExamInfo;
import com.caltanex.exam.model.entity.ExamInfoRankBySubject;
import com.caltanex.exam.model.entity.SysParam;
import com.caltanex.exam.service.IExamInfoService;
import com.caltanex.exam.service.ISM2Service;
import com.caltanex.exam.service.ISysParamService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 考试信息 服务实现类. The school exam data lives on the region server: it is queried there with the
 * filters SM2-signed in the sign parameter, and the reply's data comes back SM2-encrypted.
 */
@Service
public class ExamInfoServiceImpl extends ServiceImpl<ExamInfoMapper, ExamInfo> implements IExamInfoService {

    @Autowired
    private ISysParamService sysParamService;

    @Autowired
    private ISM2Service sm2Service;

    @Autowired
    private ObjectMapper objectMapper;

    @Override
    public ExamInfo getExamInfo(Long id) {
        return baseMapper.selectById(id);
    }

    @Override
    public Page<ExamInfo> getAllExamInfo(Page page) {
        // A null wrapper means no conditions: every row, one page at a time.
        return baseMapper.selectPage(page, null);
    }

    @Override
    public void add(ExamInfo examInfo) {
        baseMapper.insert(examInfo);
    }

    @Override
    public Integer modify(ExamInfo examInfo) {
        // Returns the affected row count from updateById; 0 when no row has that id.
        return baseMapper.updateById(examInfo);
    }

    @Override
    public void remove(String ids) {
        // ids is comma-separated, e.g. "4,9" deletes rows 4 and 9.
        baseMapper.deleteBatchIds(Arrays.asList(ids.split(",")));
    }

    @Override
    public List<Map> queryRemoteSchoolExamInfoMenuTree(String examJobId, String schoolCode) {
        Map<String, Object> query = new HashMap<>();
        query.put("examJobId", examJobId);
        query.put("schoolCode", schoolCode);
        // No Page is passed, so the request carries no current or size.
        JsonNode tree = remote("/school/tree", null, query);
        // The data tree is expected as a JSON array and becomes a list of plain maps.
        return objectMapper.convertValue(tree, objectMapper.getTypeFactory().constructCollectionType(List.class, Map.class));
    }

    @Override
    public Page<ExamInfoRankBySubject> getIndividuleDetailsBySubject(Page page, String examJobId, String schoolCode, String subjectId, String gardName,
                                                                     String clbumName, String realName, String userId, String speName, String fuzzySearch) {
        Map<String, Object> query = new HashMap<>();
        query.put("examJobId", examJobId);
        query.put("schoolCode", schoolCode);
        query.put("subjectId", subjectId);
        query.put("gardName", gardName);
        query.put("clbumName", clbumName);
        query.put("realName", realName);
        query.put("userId", userId);
        query.put("speName", speName);
        query.put("fuzzySearch", fuzzySearch);
        // The reply's total and records are mapped by toPage onto ExamInfoRankBySubject rows.
        return toPage(page, remote("/subject/rank", page, query), ExamInfoRankBySubject.class);
    }

    @Override
    public Page<ExamInfo> queryRemoteSchoolExamInfo(Page page, String examJobId, String schoolCode, String specialtyId, String examName,
                                                    String realName, String studentCode, String studyCode, String clbumName, String specialtyName,
                                                    String gradeName, String subjectName, String paperName, String fuzzySearch) {
        Map<String, Object> query = new HashMap<>();
        query.put("examJobId", examJobId);
        query.put("schoolCode", schoolCode);
        query.put("specialtyId", specialtyId);
        query.put("examName", examName);
        query.put("realName", realName);
        query.put("studentCode", studentCode);
        query.put("studyCode", studyCode);
        query.put("clbumName", clbumName);
        query.put("specialtyName", specialtyName);
        query.put("gradeName", gradeName);
        query.put("subjectName", subjectName);
        query.put("paperName", paperName);
        query.put("fuzzySearch", fuzzySearch);
        return toPage(page, remote("/school/info", page, query), ExamInfo.class);
    }

    /**
     * GET <REGION_SERVE_IP>/exam-info-region<path>; a failed reply is raised with its message.
     */
    @SneakyThrows
    private JsonNode remote(String path, Page page, Map<String, Object> query) {
        SysParam serviceIpSys = sysParamService.getByType(SysParamEnum.REGION_SERVE_IP.getType());
        // A missing parameter stops the call with AppException asking for the server ip or domain.
        if (null == serviceIpSys) {
            throw new AppException("请配置服务端的ip/域名");
        }
        // The whole filter map travels as one JSON string encrypted by sm2Service into the sign
        // parameter; the second encrypt argument is null.
        String url = serviceIpSys.getValue() + "/exam-info-region" + path + "?sign=" + sm2Service.encrypt(JSONUtil.toJsonStr(query), null);
        if (null != page) {
            // Paging goes outside the sign as plain parameters, e.g. page 2 of size 20 adds
            // &current=2&size=20.
            url += "&current=" + page.getCurrent() + "&size=" + page.getSize();
        }
        // The reply body is read into the common Result wrapper.
        Result result = JSONUtil.toBean(HttpUtil.get(url), Result.class);
        if (!Result.isSuccess(result)) {
            // The server's own message becomes the AppException text.
            throw new AppException(result.getMsg());
        }
        // data holds cipher text; after decryption its JSON is parsed, and any parse error leaves
        // unchecked through SneakyThrows.
        return objectMapper.readTree(sm2Service.decrypt(result.getData().toString()).getJson());
    }

    private <T> Page<T> toPage(Page page, JsonNode node, Class<T> type) {
        // Current and size echo the request while total comes from the reply, and a missing total
        // reads as 0; e.g. current 2, size 10 and a total of 35 give a page reporting 35 in all.
        Page<T> result = new Page<>(page.getCurrent(), page.getSize(), node.path("total").asLong());
        // records becomes a list of the requested type, converted field by field by Jackson.
        result.setRecords(objectMapper.convertValue(node.path("records"), objectMapper.getTypeFactory().constructCollectionType(List.class, type)));
        return result;
    }
}
