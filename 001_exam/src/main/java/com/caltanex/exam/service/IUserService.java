package com.caltanex.exam.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.dto.UserOperateLogDTO;
import com.caltanex.exam.model.dto.UserPostDTO;
import com.caltanex.exam.model.dto.UserUpdateDTO;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.form.UserForm;
import com.caltanex.exam.model.vo.MenuTreeListVO;
import com.caltanex.exam.model.vo.UserVO;
import com.caltanex.exam.model.vo.region.SchoolInfoExportVo;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 用户表 服务类
 * </p>
 **/
public interface IUserService extends IService<User> {

    /**
     * 创建系统用户（可以不绑定教职工、学生）
     *
     * @param userForm 用户表单数据
     * @return 结果集
     */
    Result<String> createUser(UserForm userForm);

    /**
     * 修改密码
     *
     * @param userForm 用户表单数据
     * @return 结果集
     */
    Result<String> updatePassword(UserForm userForm);

    /**
     * 重置用户密码
     *
     * @param userId 用户id
     */
    void resetPassword(Long userId);

    /**
     * 更新用户信息
     *
     * @param userUpdateDTO 用户信息
     */
    void updateUser(UserUpdateDTO userUpdateDTO);

    /**
     * 批量删除用户
     *
     * @param ids ids
     * @return 结果集
     */
    Result<String> deleteBatchByIds(String ids);

    /**
     * 导入用户（不绑定用户与角色，绑定用户与角色需要根据老师和学生建立）（确保user不重复）
     *
     * @param file file
     * @return 结果集
     */
    Result<String> importUsers(MultipartFile file);

    /**
     * 获取登录用户个人信息
     *
     * @return 结果集
     */
    Result<UserVO> info();

    /**
     * 根据用户id查询角色菜单列表树
     *
     * @return 结果集
     */
    List<MenuTreeListVO> getRoleMenuList();

    /**
     * 加入班级
     */
    Result<String> joinClbum(String code);

    /**
     * 分页查询用户（结合学校id查询）
     */
    Result<IPage<UserVO>> pagingUser(Integer page, Integer size, Long schoolId, String realName);

    /**
     * 上传头像
     */
    Result<String> uploadAvatar(MultipartFile file);

    /**
     * 解绑
     *
     * @param userId    用户id
     * @param loginType 登陆类型
     */
    void unbind(Long userId, String loginType);

    /**
     * 用户关联岗位表
     */
    void addUserPosts(List<UserPostDTO> userPosts);

    /**
     * 查询人关联的岗位
     */
    List<Long> getUserPosts(Long userId);

    /**
     * 同步中台用户
     */
    void syncZhglUser(UserOperateLogDTO userOperateLogDTO);

    /**
     * importSchoolInfo takes the same SchoolInfoExportVo type, so this output can be fed straight
     * back in.
     */
    SchoolInfoExportVo exportSchoolInfo();

    /**
     * Takes its data from the caller as a SchoolInfoExportVo.
     */
    void importSchoolInfo(SchoolInfoExportVo schoolInfoExportVo);

    /**
     * Takes no argument, unlike importSchoolInfo, so its data cannot come from the caller.
     */
    void importSchoolInfoOnline();
}
