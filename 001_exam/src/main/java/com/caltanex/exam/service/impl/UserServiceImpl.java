/*
 * Manages user accounts: creation, password set and reset, profile edits, deletion together with
 * role and post links, spreadsheet import, class joining, avatars and post assignment. A default
 * password comes from system parameters or from the tail of the decrypted ID number. The class
 * also moves school data between deployments: exportSchoolInfo gathers users, students, staff,
 * classes, role links and head teachers into one bundle, and importSchoolInfo replaces the rows of
 * one sync source with such a bundle, either given directly or pulled over HTTP from a configured
 * server. Staff and student changes are pulled from another platform whose addresses and
 * credentials are system parameters.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import cn.hutool.poi.excel.ExcelReader;
import cn.hutool.poi.excel.ExcelUtil;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.constant.RoleEnum;
import com.caltanex.exam.constant.SysParamEnum;
import com.caltanex.exam.mapper.ClbumHeadTeacherMapper;
import com.caltanex.exam.mapper.ClbumMapper;
import com.caltanex.exam.mapper.UserMapper;
import com.caltanex.exam.mapper.UserPostMapper;
import com.caltanex.exam.mapper.UserRoleMapper;
import com.caltanex.exam.model.dto.UserOperateLogDTO;
import com.caltanex.exam.model.dto.UserPostDTO;
import com.caltanex.exam.model.dto.UserUpdateDTO;
import com.caltanex.exam.model.entity.Clbum;
import com.caltanex.exam.model.entity.SysParam;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.entity.UserPost;
import com.caltanex.exam.model.entity.UserRole;
import com.caltanex.exam.model.form.UserForm;
import com.caltanex.exam.model.vo.MenuTreeListVO;
import com.caltanex.exam.model.vo.UserOperateLogStaffVO;
import com.caltanex.exam.model.vo.UserOperateLogStudentVO;
import com.caltanex.exam.model.vo.UserVO;
import com.caltanex.exam.model.vo.region.SchoolInfoExportVo;
import com.caltanex.exam.service.IRoleService;
import com.caltanex.exam.service.IStaffService;
import com.caltanex.exam.service.IStudentService;
import com.caltanex.exam.service.ISysParamService;
import com.caltanex.exam.service.IUserService;
import com.caltanex.exam.util.AESEncryptUtils;
import com.caltanex.exam.util.MinioUtil;
import com.caltanex.exam.util.SecurityUtil;

import jakarta.annotation.Resource;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.SneakyThrows;
import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Lazy;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 用户 服务实现类
 */
@Service
public class UserServiceImpl extends ServiceImpl<UserMapper, User> implements IUserService {

    /**
     * Hashes the passwords written by createUser, updatePassword, resetPassword and importUsers,
     * so only the hash reaches the table.
     */
    @Resource
    private PasswordEncoder passwordEncoder;

    @Resource
    private UserRoleMapper userRoleMapper;

    @Resource
    private UserPostMapper userPostMapper;

    @Resource
    private ClbumMapper clbumMapper;

    @Resource
    private ClbumHeadTeacherMapper clbumHeadTeacherMapper;

    @Resource
    private ISysParamService sysParamService;

    @Resource
    private IRoleService roleService;

    @Lazy
    @Resource
    private IStaffService staffService;

    /**
     * Injected as a lazy proxy in the same way as staffService.
     */
    @Lazy
    @Resource
    private IStudentService studentService;

    @Resource
    private MinioUtil minioUtil;

    /**
     * Runs in one transaction, so the user row and its role link are written together and any
     * exception rolls both back. A taken name is returned as a failed Result rather than thrown,
     * and nothing is written then.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<String> createUser(UserForm userForm) {
        if (exists(userForm.getUserName())) {
            return Result.failed("用户名已存在");
        }
        User user = new User();
        user.setUserName(userForm.getUserName());
        user.setRealName(userForm.getRealName());
        if (userForm.getRoleId() != null) {
            // The form's role id is converted with longValue(); with no role the user gets no
            // UserRole row below.
            user.setRoleId(userForm.getRoleId().longValue());
        }
        // A blank password falls back to defaultPassword, which reads the roleId set just above to
        // choose between the student and the teacher fixed password.
        user.setPassword(passwordEncoder.encode(StringUtils.isBlank(userForm.getPassword()) ? defaultPassword(user) : userForm.getPassword()));
        // MyBatis-Plus fills the generated id back into user on insert, and the role link below
        // uses that id.
        baseMapper.insert(user);
        if (user.getRoleId() != null) {
            UserRole userRole = new UserRole();
            userRole.setUserId(user.getId());
            userRole.setRoleId(user.getRoleId());
            userRoleMapper.insert(userRole);
        }
        return Result.success("创建成功");
    }

    @Override
    public Result<String> updatePassword(UserForm userForm) {
        // With no id in the form, the logged-in user's own password is changed.
        Long userId = userForm.getId() != null ? userForm.getId() : SecurityUtil.getUserId();
        int rows = baseMapper.update(new LambdaUpdateWrapper<User>().eq(User::getId, userId)
                .set(User::getPassword, passwordEncoder.encode(userForm.getPassword())));
        // Zero updated rows means no user has that id.
        return rows == 0 ? Result.failed("修改失败") : Result.success("修改成功");
    }

    @Override
    public void resetPassword(Long userId) {
        // The user is loaded first because defaultPassword needs the stored role and ID number; an
        // unknown id raises AppException.
        User user = baseMapper.selectById(userId);
        if (user == null) {
            throw new AppException("用户不存在");
        }
        baseMapper.update(new LambdaUpdateWrapper<User>().eq(User::getId, userId)
                .set(User::getPassword, passwordEncoder.encode(defaultPassword(user))));
    }

    @Override
    public void updateUser(UserUpdateDTO userUpdateDTO) {
        // Properties are copied by matching names from the DTO into a fresh User.
        User user = BeanUtil.copyProperties(userUpdateDTO, User.class);
        // No id means the caller is editing their own profile.
        if (user.getId() == null) {
            user.setId(SecurityUtil.getUserId());
        }
        if (StringUtils.isNotBlank(user.getMobile())) {
            // The mobile is stored AES-encrypted, in the same way as the ID number that
            // defaultPassword decrypts.
            user.setMobile(AESEncryptUtils.encrypt(user.getMobile()));
        }
        baseMapper.updateById(user);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<String> deleteBatchByIds(String ids) {
        // "5,8" gives [5, 8]; Long.valueOf throws on a piece that is not a number, so nothing is
        // deleted.
        List<Long> userIds = Arrays.stream(ids.split(",")).map(Long::valueOf).toList();
        // When no user row was deleted, the link tables are left alone; otherwise the role and
        // post links of every listed id are removed in the same transaction.
        if (baseMapper.deleteBatchIds(userIds) == 0) {
            return Result.failed("删除失败");
        }
        userRoleMapper.delete(new LambdaQueryWrapper<UserRole>().in(UserRole::getUserId, userIds));
        userPostMapper.delete(new LambdaQueryWrapper<UserPost>().in(UserPost::getUserId, userIds));
        return Result.success("删除成功");
    }

    /**
     * Reads the columns 用户名, 姓名 and 密码; a user name already taken is skipped.
     */
    @Override
    @SneakyThrows
    @Transactional(rollbackFor = Exception.class)
    public Result<String> importUsers(MultipartFile file) {
        int count = 0;
        List<Map<String, Object>> rows;
        // Hutool reads the first sheet and uses its first row as the header, so each row becomes a
        // map from header text to cell value; the stream and reader are closed before the loop.
        try (InputStream in = file.getInputStream(); ExcelReader reader = ExcelUtil.getReader(in)) {
            rows = reader.readAll();
        }
        for (Map<String, Object> row : rows) {
            // A missing cell becomes "" and trimToNull turns blank text into null, so rows without
            // a user name are skipped. Names already taken are skipped too, including names
            // inserted earlier from the same file, because exists runs in the same transaction.
            String userName = StringUtils.trimToNull(Objects.toString(row.get("用户名"), ""));
            if (userName == null || exists(userName)) {
                continue;
            }
            User user = new User();
            user.setUserName(userName);
            // The real name defaults to the user name when the cell is missing.
            user.setRealName(Objects.toString(row.get("姓名"), userName));
            String password = Objects.toString(row.get("密码"), "");
            // Imported users get no roleId, so defaultPassword picks the teacher fixed password,
            // and no UserRole row is written for them.
            user.setPassword(passwordEncoder.encode(StringUtils.isBlank(password) ? defaultPassword(user) : password));
            baseMapper.insert(user);
            count++;
        }
        // count covers only inserted rows: 10 rows with 2 taken names give "导入8个用户".
        return Result.success("导入" + count + "个用户");
    }

    @Override
    public Result<UserVO> info() {
        User user = baseMapper.selectById(SecurityUtil.getUserId());
        if (user == null) {
            return Result.failed("用户不存在");
        }
        UserVO vo = BeanUtil.copyProperties(user, UserVO.class);
        vo.setRoles(roleService.getCurrentRoles());
        return Result.success(vo);
    }

    @Override
    public List<MenuTreeListVO> getRoleMenuList() {
        return roleService.getRoleMenuList(roleService.getCurrentRoles());
    }

    @Override
    public Result<String> joinClbum(String code) {
        // Only a class that is not soft-deleted and has this code counts; limit 1 keeps selectOne
        // to a single row if codes repeat.
        Clbum clbum = clbumMapper.selectOne(new LambdaQueryWrapper<Clbum>().eq(Clbum::getCode, code).eq(Clbum::getIsDeleted, false).last("limit 1"));
        if (clbum == null) {
            return Result.failed("班级不存在");
        }
        // Sets the current user's class id and replaces any earlier class.
        baseMapper.update(new LambdaUpdateWrapper<User>().eq(User::getId, SecurityUtil.getUserId()).set(User::getClbumId, clbum.getId()));
        return Result.success("加入成功");
    }

    @Override
    public Result<IPage<UserVO>> pagingUser(Integer page, Integer size, Long schoolId, String realName) {
        // Each filter applies only when its argument is given: schoolId must match exactly and
        // realName matches as a substring; the newest users come first.
        Page<User> users = baseMapper.selectPage(new Page<>(page, size), new LambdaQueryWrapper<User>()
                .eq(schoolId != null, User::getSchoolId, schoolId)
                .like(StringUtils.isNotBlank(realName), User::getRealName, realName)
                .orderByDesc(User::getCreateTime));
        // convert maps each record to UserVO and keeps the page's total and paging numbers.
        return Result.success(users.convert(user -> BeanUtil.copyProperties(user, UserVO.class)));
    }

    @Override
    @SneakyThrows
    public Result<String> uploadAvatar(MultipartFile file) {
        String url = minioUtil.upload(file, 0);
        // The URL returned by the upload is stored as the avatar and also returned in the Result.
        baseMapper.update(new LambdaUpdateWrapper<User>().eq(User::getId, SecurityUtil.getUserId()).set(User::getAvatar, url));
        return Result.success("上传成功", url);
    }

    /**
     * loginType is the column to clear, e.g. wx_open_id or effective_time.
     */
    @Override
    public void unbind(Long userId, String loginType) {
        // The column name is used exactly as given, so the caller decides which column of that
        // user is set to null.
        baseMapper.update(new UpdateWrapper<User>().eq("id", userId).set(loginType, null));
    }

    @Override
    public void addUserPosts(List<UserPostDTO> userPosts) {
        for (UserPostDTO dto : userPosts) {
            // The user's existing post links are deleted first, so the list replaces them rather
            // than adding to them: userId 5 with postIds [2, 3] ends with exactly posts 2 and 3,
            // and a null postIds leaves the user with no posts.
            userPostMapper.delete(new LambdaQueryWrapper<UserPost>().eq(UserPost::getUserId, dto.getUserId()));
            if (dto.getPostIds() == null) {
                continue;
            }
            for (Long postId : dto.getPostIds()) {
                UserPost userPost = new UserPost();
                userPost.setUserId(dto.getUserId());
                userPost.setPostId(postId);
                userPostMapper.insert(userPost);
            }
        }
    }

    @Override
    public List<Long> getUserPosts(Long userId) {
        // Returns the post ids of the user in query order, or an empty list when there are none.
        return userPostMapper.selectList(new LambdaQueryWrapper<UserPost>().eq(UserPost::getUserId, userId))
                .stream().map(UserPost::getPostId).toList();
    }

    /**
     * Fetches the staff and student changes in the log's time range from the ZHGL platform and
     * applies them.
     */
    @Override
    public void syncZhglUser(UserOperateLogDTO userOperateLogDTO) {
        // paramValue throws at once if the app id or secret is unset. Each URL is read just before
        // its own request, so a missing student URL fails only after the staff have been synced.
        JSONObject query = JSONUtil.createObj()
                .set("appId", paramValue(SysParamEnum.ZHGL_APP_ID))
                .set("appSecret", paramValue(SysParamEnum.ZHGL_APP_SECRET))
                .set("startTime", userOperateLogDTO.getStartTime())
                .set("endTime", userOperateLogDTO.getEndTime());
        // fetch returns the Result's data as JSON text, which is read as a list; the staff sync
        // finishes before the students are fetched.
        staffService.syncStaff(JSONUtil.toList(fetch(paramValue(SysParamEnum.ZHGL_STAFF_URL), query), UserOperateLogStaffVO.class));
        studentService.syncStudent(JSONUtil.toList(fetch(paramValue(SysParamEnum.ZHGL_STUDENT_URL), query), UserOperateLogStudentVO.class));
    }

    @Override
    public SchoolInfoExportVo exportSchoolInfo() {
        SchoolInfoExportVo vo = new SchoolInfoExportVo();
        // Every table is read whole with no filter.
        vo.setUserList(baseMapper.selectList(null));
        vo.setStudentList(studentService.list());
        vo.setStaffList(staffService.list());
        vo.setClbumList(clbumMapper.selectList(null));
        vo.setUserRoleList(userRoleMapper.selectList(null));
        vo.setClbumHeadTeachersList(clbumHeadTeacherMapper.selectList(null));
        return vo;
    }

    /**
     * Replaces the rows earlier imported from the same sync source.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importSchoolInfo(SchoolInfoExportVo vo) {
        // The bundle's syncSource decides which earlier import is replaced: rows of that source
        // are physically deleted from five tables before the bundle is written, and the
        // transaction restores them if any later step fails.
        Integer syncSource = vo.getSyncSource();
        studentService.physicalDeleteBySyncSource(syncSource);
        staffService.physicalDeleteBySyncSource(syncSource);
        clbumMapper.physicalDeleteBySyncSource(syncSource);
        userRoleMapper.physicalDeleteBySyncSource(syncSource);
        clbumHeadTeacherMapper.physicalDeleteBySyncSource(syncSource);
        // Users are not deleted beforehand; saveOrUpdateBatch updates rows whose id already exists
        // and inserts the rest.
        saveOrUpdateBatch(vo.getUserList());
        // Students, staff and classes are stamped with the source so the next import from it can
        // delete them; role links and head-teacher links are inserted as received.
        vo.getStudentList().forEach(student -> student.setSyncSource(syncSource));
        studentService.saveBatch(vo.getStudentList());
        vo.getStaffList().forEach(staff -> staff.setSyncSource(syncSource));
        staffService.saveBatch(vo.getStaffList());
        for (Clbum clbum : vo.getClbumList()) {
            clbum.setSyncSource(syncSource);
            clbumMapper.insert(clbum);
        }
        vo.getUserRoleList().forEach(userRoleMapper::insert);
        vo.getClbumHeadTeachersList().forEach(clbumHeadTeacherMapper::insert);
    }

    /**
     * Pulls the school data from the YZS server when SYNC_SCHOOL_INFO is on ("1").
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importSchoolInfoOnline() {
        // The switch must be exactly "1"; paramValue already throws when it is unset.
        if (!"1".equals(paramValue(SysParamEnum.SYNC_SCHOOL_INFO))) {
            throw new AppException("未开启易直升独立端数据同步");
        }
        String url = paramValue(SysParamEnum.YZS_SERVE_IP) + "/user/exportSchoolInfo";
        // The remote answer must be a successful Result, otherwise its message becomes an
        // AppException.
        Result result = JSONUtil.toBean(HttpUtil.get(url), Result.class);
        if (!Result.isSuccess(result)) {
            throw new AppException(result.getMsg());
        }
        // data is serialized again and read as a SchoolInfoExportVo because the raw Result type
        // gives no target class for it; importSchoolInfo then runs inside this same transaction.
        importSchoolInfo(JSONUtil.toBean(JSONUtil.toJsonStr(result.getData()), SchoolInfoExportVo.class));
    }

    private boolean exists(String userName) {
        // Exact match on the user name, checked before each insert in this class.
        return baseMapper.exists(new LambdaQueryWrapper<User>().eq(User::getUserName, userName));
    }

    /**
     * The fixed password of the user's kind when PASSWORD_GENERATE_TYPE is not "1", else the last
     * six characters of the ID number.
     */
    private String defaultPassword(User user) {
        // The fixed password is used only when both parameters exist; if either is missing, the ID
        // number is the fallback.
        SysParam generateType = sysParamService.getByType(SysParamEnum.PASSWORD_GENERATE_TYPE.getType());
        // A role id equal to the student role picks the student password; any other role, or none,
        // picks the teacher one.
        SysParam fixed = sysParamService.getByType(RoleEnum.STUDENT.getId().equals(user.getRoleId())
                ? SysParamEnum.PASSWORD_STUDENT.getType() : SysParamEnum.PASSWORD_TEACHER.getType());
        if (generateType != null && fixed != null && !"1".equals(generateType.getValue())) {
            return fixed.getValue();
        }
        // idNo is stored encrypted, so it is decrypted first. Fewer than six characters, or none
        // at all, raises AppException asking for the password parameters.
        String idNo = user.getIdNo() == null ? null : AESEncryptUtils.decrypt(user.getIdNo());
        if (StringUtils.length(idNo) < 6) {
            throw new AppException("无法生成默认密码，请配置默认密码参数");
        }
        // An ID number ending in "123456" yields the password "123456".
        return idNo.substring(idNo.length() - 6);
    }

    private String paramValue(SysParamEnum param) {
        SysParam sysParam = sysParamService.getByType(param.getType());
        // A missing row and a blank value both throw and name the parameter type, so callers never
        // get an empty value.
        if (sysParam == null || StringUtils.isBlank(sysParam.getValue())) {
            throw new AppException("请配置系统参数" + param.getType());
        }
        return sysParam.getValue();
    }

    private String fetch(String url, JSONObject query) {
        // The query is sent as a JSON body. The answer must be a successful Result, and its data
        // is returned as JSON text for the caller to map to a type.
        Result result = JSONUtil.toBean(HttpUtil.post(url, query.toString()), Result.class);
        if (!Result.isSuccess(result)) {
            throw new AppException(result.getMsg());
        }
        return JSONUtil.toJsonStr(result.getData());
    }
}
