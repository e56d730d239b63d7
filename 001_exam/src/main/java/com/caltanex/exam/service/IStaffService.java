package com.caltanex.exam.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.dto.StaffAddDTO;
import com.caltanex.exam.model.dto.StaffListDTO;
import com.caltanex.exam.model.dto.StaffRoleDTO;
import com.caltanex.exam.model.dto.UpdateStatusDTO;
import com.caltanex.exam.model.entity.ClbumMisc;
import com.caltanex.exam.model.entity.Staff;
import com.caltanex.exam.model.vo.StaffListVO;
import com.caltanex.exam.model.vo.UserOperateLogStaffVO;

import jakarta.servlet.http.HttpServletResponse;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 教职工基础信息表 服务类
 * </p>
 */
public interface IStaffService extends IService<Staff> {

    /**
     * 查询详情
     */
    StaffAddDTO detail(Long id);

    /**
     * 分页查询
     */
    IPage<StaffListVO> pageList(Page page, StaffListDTO query);

    /**
     * 新增
     */
    void add(StaffAddDTO staffAddDTO);

    /**
     * 修改
     */
    void update(StaffAddDTO staffAddDTO);

    /**
     * 修改教职工身份
     */
    void updateStatus(UpdateStatusDTO updateStatusDTO);

    /**
     * 删除（仅删除教职工，不删除用户）
     */
    void delete(String ids);

    /**
     * 根据用户id查询其相信教职工信息
     */
    StaffListVO getByUserId(Long userId);

    /**
     * 获取当前用户所在班级
     */
    List<ClbumMisc> getMyClbum();

    /**
     * 导入教职工
     */
    void importStaff(MultipartFile multipartFile);

    /**
     * 导出老师
     */
    void exportStaff(HttpServletResponse response, StaffListDTO query);

    /**
     * 导出老师模版
     */
    void exportStaffTemp(HttpServletResponse response);

    /**
     * 同步中台老师（Job调用）
     */
    void syncStaff(List<UserOperateLogStaffVO> logs);

    /**
     * 用户绑定角色
     */
    void bindUserRole(StaffRoleDTO staffRoleDTO);
    /**
     * 物理删除同步的教职工（Job调用）
     */
    void physicalDeleteBySyncSource(Integer syncSource);
}
