/*
 * Manages specialties through CRUD and Excel import and export, and syncs grades, specialties,
 * subject-specialty mappings, notices and a score-viewing switch from the region server. The sync
 * builds a signed request through the SM2 service, checks the Result envelope and decrypts its
 * data. It then rewrites each local table for which the response carries a list, all in one
 * transaction, so a failure leaves the old data in place.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.constant.SysParamEnum;
import com.caltanex.exam.mapper.NoticeMapper;
import com.caltanex.exam.mapper.SpecialtyMapper;
import com.caltanex.exam.mapper.SubjectSpecialtyMappingMapper;
import com.caltanex.exam.model.dto.SpecialtyExcelDTO;
import com.caltanex.exam.model.entity.Notice;
import com.caltanex.exam.model.entity.Specialty;
import com.caltanex.exam.model.entity.SysParam;
import com.caltanex.exam.model.vo.region.GradeSpecVO;
import com.caltanex.exam.service.IGradeService;
import com.caltanex.exam.service.ISM2Service;
import com.caltanex.exam.service.ISpecialtyService;
import com.caltanex.exam.service.ISysParamService;
import com.caltanex.exam.util.excel.ExcelUtils;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import lombok.SneakyThrows;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 专业 服务实现类
 */
@Service
public class SpecialtyServiceImpl extends ServiceImpl<SpecialtyMapper, Specialty> implements ISpecialtyService {

    @Resource
    private IGradeService gradeService;

    @Resource
    private ISysParamService sysParamService;

    @Resource
    private ISM2Service sm2Service;

    @Resource
    private NoticeMapper noticeMapper;

    @Resource
    private SubjectSpecialtyMappingMapper subjectSpecialtyMappingMapper;

    @Override
    public Specialty getSpecialty(Long id) {
        return baseMapper.selectById(id);
    }

    @Override
    public Page<List<Specialty>> getAllSpecialty(Page page, String name, String code, Boolean status) {
        // Each condition is added only when its argument is set: a blank name or code and a null
        // status impose no filter, and rows come back ordered by code.
        return baseMapper.selectPage(page, new LambdaQueryWrapper<Specialty>()
                .like(StringUtils.isNotBlank(name), Specialty::getName, name)
                .like(StringUtils.isNotBlank(code), Specialty::getCode, code)
                .eq(status != null, Specialty::getStatus, status)
                .orderByAsc(Specialty::getCode));
    }

    @Override
    public void add(Specialty specialty) {
        baseMapper.insert(specialty);
    }

    @Override
    public int modify(Specialty specialty) {
        return baseMapper.updateById(specialty);
    }

    @Override
    public void remove(String ids) {
        if (StringUtils.isNotBlank(ids)) {
            baseMapper.deleteBatchIds(Arrays.asList(ids.split(",")));
        }
    }

    @Override
    @SneakyThrows
    @Transactional(rollbackFor = Exception.class)
    public void importSpecialty(MultipartFile file) {
        if (!ExcelUtils.isExcel(Objects.requireNonNull(file.getOriginalFilename()))) {
            throw new AppException("文件类型必须是xls或xlsx");
        }
        for (SpecialtyExcelDTO dto : ExcelUtils.readMultipartFile(file, SpecialtyExcelDTO.class)) {
            Specialty specialty = BeanUtil.copyProperties(dto, Specialty.class);
            // Every imported specialty is set to enabled before insert.
            specialty.setStatus(true);
            baseMapper.insert(specialty);
        }
    }

    @Override
    public void exportSpecialty(HttpServletResponse response, String name, String code, Boolean status) {
        // The export's filtering lives in the mapper's selectExcel, not in a wrapper built here.
        ExcelUtils.export(response, "专业信息", baseMapper.selectExcel(name, code, status), SpecialtyExcelDTO.class);
    }

    /**
     * Replaces the grades, specialties and subject-specialty mappings with the region server's,
     * and takes over its notices and score-viewing switch.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void syncGradeAndSpec() {
        SysParam serviceIpSys = sysParamService.getByType(SysParamEnum.REGION_SERVE_IP.getType());
        if (null == serviceIpSys) {
            throw new AppException("请配置服务端的ip/域名");
        }
        // The sign value encrypts a null json with only this school's code under the region's
        // public key and is signed with the school's key; it goes in unencoded, and its characters
        // are only hex digits and a dot.
        String url = serviceIpSys.getValue() + "/school/region/gradeAndSpec?sign=" + sm2Service.encrypt(null, null);
        // A non-success result aborts with the server's own message before any local table is
        // touched.
        Result result = JSONUtil.toBean(HttpUtil.get(url), Result.class);
        if (!Result.isSuccess(result)) {
            throw new AppException(result.getMsg());
        }
        // result.getData() holds the "cipherHex.signHex" string; decrypt verifies the region's
        // signature before the json is parsed into the payload.
        GradeSpecVO vo = JSONUtil.toBean(sm2Service.decrypt(result.getData().toString()).getJson(), GradeSpecVO.class);
        // A null list leaves that table as it is, while an empty list still clears it, because the
        // delete runs before the empty save.
        if (vo.getGrades() != null) {
            gradeService.deleteAll();
            gradeService.saveBatch(vo.getGrades());
        }
        if (vo.getSpecialties() != null) {
            baseMapper.deleteAll();
            saveBatch(vo.getSpecialties());
        }
        if (vo.getSubjectSpecialtyMappings() != null) {
            // A null wrapper deletes every mapping row.
            subjectSpecialtyMappingMapper.delete(null);
            vo.getSubjectSpecialtyMappings().forEach(subjectSpecialtyMappingMapper::insert);
        }
        if (vo.getNotices() != null) {
            for (Notice notice : vo.getNotices()) {
                // Notices are upserted by id: a notice with no id, or whose update touched no row,
                // is inserted.
                if (notice.getId() == null || noticeMapper.updateById(notice) == 0) {
                    noticeMapper.insert(notice);
                }
            }
        }
        if (vo.getRegionSeeScore() != null) {
            // The REGION_SEE_SCORE parameter is created when absent and overwritten otherwise;
            // saveOrUpdate picks insert or update from the row's id.
            SysParam seeScore = sysParamService.getByType(SysParamEnum.REGION_SEE_SCORE.getType());
            if (seeScore == null) {
                seeScore = new SysParam();
                seeScore.setType(SysParamEnum.REGION_SEE_SCORE.getType());
            }
            seeScore.setValue(vo.getRegionSeeScore());
            sysParamService.saveOrUpdate(seeScore);
        }
    }
}
