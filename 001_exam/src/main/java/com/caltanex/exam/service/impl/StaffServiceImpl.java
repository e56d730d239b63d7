/*
 * Manages teaching staff, each kept as a Staff row that points at a User account holding the
 * personal data, with role links, post links and head-teacher class links in separate tables.
 * Reads decrypt the AES-encrypted mobile and ID number and turn comma-separated subject IDs into
 * names. Uniqueness lookups encrypt the mobile and ID number first, because those columns are
 * compared as ciphertext. Creating a staff member saves the User first so its generated ID can go
 * on the Staff row and the link rows. Excel import validates every row before inserting any, so
 * one bad row rolls back the whole file.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.constant.RoleEnum;
import com.caltanex.exam.constant.SysParamEnum;
import com.caltanex.exam.mapper.ClbumHeadTeacherMapper;
import com.caltanex.exam.mapper.SchoolMapper;
import com.caltanex.exam.mapper.StaffMapper;
import com.caltanex.exam.mapper.UserRoleMapper;
import com.caltanex.exam.model.dto.StaffAddDTO;
import com.caltanex.exam.model.dto.StaffExcelDTO;
import com.caltanex.exam.model.dto.StaffListDTO;
import com.caltanex.exam.model.dto.StaffRoleDTO;
import com.caltanex.exam.model.dto.UpdateStatusDTO;
import com.caltanex.exam.model.dto.UserPostDTO;
import com.caltanex.exam.model.entity.ClbumHeadTeacher;
import com.caltanex.exam.model.entity.ClbumMisc;
import com.caltanex.exam.model.entity.Role;
import com.caltanex.exam.model.entity.Staff;
import com.caltanex.exam.model.entity.Subject;
import com.caltanex.exam.model.entity.SysParam;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.entity.UserRole;
import com.caltanex.exam.model.vo.ClbumSimpleVO;
import com.caltanex.exam.model.vo.StaffListVO;
import com.caltanex.exam.model.vo.UserOperateLogStaffVO;
import com.caltanex.exam.service.IClbumService;
import com.caltanex.exam.service.IRoleService;
import com.caltanex.exam.service.IStaffService;
import com.caltanex.exam.service.ISubjectService;
import com.caltanex.exam.service.ISysParamService;
import com.caltanex.exam.service.IUserService;
import com.caltanex.exam.util.AESEncryptUtils;
import com.caltanex.exam.util.PinYinUtil;
import com.caltanex.exam.util.SecurityUtil;
import com.caltanex.exam.util.excel.ExcelUtils;

import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 教职工 服务实现类
 * </p>
 */
@Service
public class StaffServiceImpl extends ServiceImpl<StaffMapper, Staff> implements IStaffService {
	private static final Logger log = LoggerFactory.getLogger(StaffServiceImpl.class);
	@Autowired
    StaffMapper staffMapper;

    @Autowired
    private ClbumHeadTeacherMapper clbumHeadTeacherMapper;
    
    @Autowired
    private IUserService userService;
    
    @Autowired
    private SchoolMapper schoolMapper;
    
    @Autowired
    private ISubjectService subjectService;

    @Autowired
    private IClbumService clbumService;

    @Autowired
    private UserRoleMapper userRoleMapper;

    @Autowired
    private IRoleService roleService;
    
	@Autowired
	private ISysParamService sysParamService;

    @Override
    public StaffAddDTO detail(Long id) {
        // Returns null when no staff row has this ID. The decrypting and link loading below run
        // only for a found record.
        StaffAddDTO detail = staffMapper.detail(id);
        if(null != detail){
			
			detail.setMobile(AESEncryptUtils.decrypt(detail.getMobile()));
			detail.setIdNo(AESEncryptUtils.decrypt(detail.getIdNo()));
			//所带班级
            List<ClbumSimpleVO> headTeacherClbum = clbumHeadTeacherMapper.getHeadTeacherClbum(id);
            detail.setClbumSimpleVOS(headTeacherClbum);
            // Posts and roles are keyed by the user ID, while head-teacher classes above are keyed
            // by the staff ID.
            detail.setPostIds(userService.getUserPosts(detail.getUserId()));
            List<UserRole> userRoles = userRoleMapper.selectList(new LambdaQueryWrapper<UserRole>()
                    .eq(UserRole::getUserId, detail.getUserId()));
            // With no role links, roleIds is left as the mapper returned it rather than set to an
            // empty list.
            if(CollectionUtils.isNotEmpty(userRoles)){
                detail.setRoleIds(userRoles.stream().map(UserRole::getRoleId).collect(Collectors.toList()));
            }
            
        }
        return detail;
    }

    @Override
    public IPage<StaffListVO> pageList(Page page, StaffListDTO dto) {

        // Each record below costs extra queries: one for its classes and, when it has subjects, a
        // full subject list read.
        IPage<StaffListVO> staffListVOIPage = staffMapper.pageQuery(page, dto);
        if(CollectionUtils.isNotEmpty(staffListVOIPage.getRecords())){
        	for(StaffListVO vo:staffListVOIPage.getRecords()){
        		
        		vo.setMobile(AESEncryptUtils.decrypt(vo.getMobile()));
        		vo.setIdNo(AESEncryptUtils.decrypt(vo.getIdNo()));
        		
        		// subjectId holds comma-separated subject IDs, for example "3,7", which
        		// getSubjectNameById turns into the matching names joined by commas.
        		if(StringUtils.isNotEmpty(vo.getSubjectId())){
        			String names = getSubjectNameById(vo.getSubjectId());
        			vo.setSubjectName(names);
        		}
        		//所带班级
                List<ClbumSimpleVO> headTeacherClbum = clbumHeadTeacherMapper.getHeadTeacherClbum(vo.getId());
                vo.setClbumSimpleVOS(headTeacherClbum);
                
        	}
        }
        return staffListVOIPage;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(StaffAddDTO dto) {
    	//判断是否有教师角色
		Role role = roleService.getOne(new LambdaQueryWrapper<Role>()
				.eq(Role::getCode, RoleEnum.TEACHER.getCode()));
		if(null == role){
			throw new AppException("新增教师请确认有教师对应角色");
		}
    	
    	//新增校验
    	this.checkUser(dto.getIdNo(), dto.getMobile(), dto.getStaffNo(), null,null,dto.getUserName());
		//新增user
		User user = new User();
		// Copies the matching DTO fields first, so the explicit setters below override anything
		// copied.
		BeanUtils.copyProperties(dto, user);
		user.setUserName(dto.getUserName());
		user.setPassword(this.getPasswordDefault(dto.getIdNo()));
        user.setRoleId(role.getId());
		user.setSchoolId(SecurityUtil.getSchoolId());
		// save fills in user.getId(), which the role, post and staff inserts below all depend on.
		userService.save(user);
		//绑定角色
		if(CollectionUtils.isNotEmpty(dto.getRoleIds())){
            for(Long roleId:dto.getRoleIds()){
                UserRole userRole = new UserRole();
                userRole.setUserId(user.getId());
                userRole.setRoleId(roleId);
                userRoleMapper.insert(userRole);
            }
        }
		//岗位绑定
		UserPostDTO userPostDTO = new UserPostDTO();
		userPostDTO.setUserId(user.getId());
		userPostDTO.setPostIds(dto.getPostIds());
		userService.addUserPosts(List.of(userPostDTO));
		//新增
		Staff staff = new Staff();
		staff.setUserId(user.getId());
		staff.setStaffNo(dto.getStaffNo());
        staff.setSubjectId(dto.getSubjectId());
		// The insert fills in staff.getId(), which is then used as the head-teacher ID on each
		// class link.
		staffMapper.insert(staff);
        if(CollectionUtils.isNotEmpty(dto.getClbumSimpleVOS())){
            for(ClbumSimpleVO vo:dto.getClbumSimpleVOS()){
                ClbumHeadTeacher clbumHeadTeacher = new ClbumHeadTeacher();
                clbumHeadTeacher.setClbumId(vo.getClbumId());
                clbumHeadTeacher.setHeadTeacherId(staff.getId());
                clbumHeadTeacherMapper.insert(clbumHeadTeacher);
            }
        }
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(StaffAddDTO dto) {

    	// dto.getId() is the staff ID, not the user ID. The user is reached through
    	// staff.getUserId().
    	Staff staff = getById(dto.getId());
    	if(null == staff){
    		throw new AppException("参数错误");
		}
    	//修改校验
    	this.checkUser(dto.getIdNo(), dto.getMobile(), dto.getStaffNo(),staff.getUserId(),staff.getId(),dto.getUserName());
    	//更新user
		User user = userService.getById(staff.getUserId());
        // The ignored properties keep the user's identity, password, primary role, school and
        // status from being overwritten by the edit form.
        BeanUtils.copyProperties(dto, user,"id","password","roleId","schoolId","status");
        userService.updateById(user);
		// A missing effective time is cleared on the effective_time column through a separate
		// unbind call, not through the copied property.
		if(null == dto.getEffectiveTime()){
			userService.unbind(user.getId(),"effective_time");
		}
        
        //员工信息更新
		staff.setStaffNo(dto.getStaffNo());
        staff.setSubjectId(dto.getSubjectId());
		staffMapper.updateById(staff);
        //岗位绑定
		UserPostDTO userPostDTO = new UserPostDTO();
		userPostDTO.setUserId(user.getId());
		userPostDTO.setPostIds(dto.getPostIds());
		userService.addUserPosts(List.of(userPostDTO));

        //删除角色
        userRoleMapper.delete(new LambdaQueryWrapper<UserRole>().eq(UserRole::getUserId,user.getId()));
        //绑定角色
        if(CollectionUtils.isNotEmpty(dto.getRoleIds())){
            for(Long roleId:dto.getRoleIds()){
                UserRole userRole = new UserRole();
                userRole.setUserId(user.getId());
                userRole.setRoleId(roleId);
                userRoleMapper.insert(userRole);
            }
        }

        //所带班级
        if(CollectionUtils.isNotEmpty(dto.getClbumSimpleVOS())){
            //删除
            clbumHeadTeacherMapper.delete(new LambdaQueryWrapper<ClbumHeadTeacher>().eq(ClbumHeadTeacher::getHeadTeacherId,staff.getId()));
            for(ClbumSimpleVO vo:dto.getClbumSimpleVOS()){
                ClbumHeadTeacher clbumHeadTeacher = new ClbumHeadTeacher();
                clbumHeadTeacher.setClbumId(vo.getClbumId());
                clbumHeadTeacher.setHeadTeacherId(staff.getId());
                clbumHeadTeacherMapper.insert(clbumHeadTeacher);
            }
        }


    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateStatus(UpdateStatusDTO dto) {

    	//更新User
		User user = userService.getById(dto.getUserId());
    	if(null == user){
    		throw new AppException("用户获取失败");
		}
    	user.setStatus(dto.getStatus());
    	userService.updateById(user);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(String ids) {

    	// ids is comma-separated, for example "4,9". A non-numeric piece makes Long.valueOf throw,
    	// and the rollback then undoes the deletions already done for earlier IDs.
    	List<String> list = Arrays.asList(ids.split(","));
    	for(String s:list){
            Long id = Long.valueOf(s);
    		if(null == id){
    			throw new AppException("参数错误");
    		}
    		
    		// One unknown ID aborts the whole batch, and the transaction rolls back the earlier
    		// removals.
    		Staff staff = getById(id);
    		if(null == staff){
    			throw new AppException("传参错误");
    		}
    		//删除user
    		userService.removeById(staff.getUserId());
    		//删除 staff
    		removeById(id);
    		//删除所带班级
    		clbumHeadTeacherMapper.delete(new LambdaQueryWrapper<ClbumHeadTeacher>().eq(ClbumHeadTeacher::getHeadTeacherId,staff.getId()));
    	}
    }


    @Override
    public StaffListVO getByUserId(Long userId) {

        return staffMapper.getByUserId(userId);
    }

    @Override
    public List<ClbumMisc> getMyClbum() {
        // Admins get every class. Teachers get their own classes. Any other role calls getMyClbum
        // with a null user ID.
        Long userId = null;
        List<String> roles = roleService.getCurrentRoles();
        if (roles.contains(RoleEnum.ADMIN.getCode())) {
            return staffMapper.getAllClbumForAdminRole();
        }
        if (roles.contains(RoleEnum.TEACHER.getCode())) {
            userId = SecurityUtil.getUserId();
        }
        return staffMapper.getMyClbum(userId);
    }

    @Override
    @SneakyThrows
    @Transactional(rollbackFor = Exception.class)
    public void importStaff(MultipartFile file) {
        // requireNonNull throws when the upload has no original filename. Otherwise only xls or
        // xlsx names pass.
        if (!ExcelUtils.isExcel(Objects.requireNonNull(file.getOriginalFilename()))) {
            throw new AppException("文件类型必须是xls或xlsx");
        }
        //判断是否有教师角色
        Role role = roleService.getOne(new LambdaQueryWrapper<Role>()
                .eq(Role::getCode, RoleEnum.TEACHER.getCode()));
        if(null == role){
            throw new AppException("新增教师请确认有教师对应角色");
        }

        List<StaffExcelDTO> list = ExcelUtils.readMultipartFile(file, StaffExcelDTO.class);
        // All rows are validated before any write. The returned list holds existing staff whose
        // mobile, ID number, staff number and username all match a row.
        List<Staff> staffs = this.checkImportUser(list);

        for(StaffExcelDTO dto: list){
            //判断科目
            String subjectIdString = null;
            // Subject names are split on commas; if that yields one element, the text is split
            // again on full-width commas "，". An empty cell becomes a single empty name, which
            // matches no subject.
            List<String> subjectNames = Arrays.asList(Objects.toString(dto.getSubjectName(), "").split(","));
            if(subjectNames.size()<=1){
                subjectNames = Arrays.asList(Objects.toString(dto.getSubjectName(), "").split("，"));
            }
            // Only non-deleted subjects match. Names with no match are dropped silently, and the
            // IDs follow the query's order, not the spreadsheet's.
            List<Subject> subjects = subjectService.list(new LambdaQueryWrapper<Subject>()
                    .in(Subject::getName, subjectNames)
                    .eq(Subject::getDeleted,false));

            if(CollectionUtils.isNotEmpty(subjects)){
                List<String> subjectIds = new ArrayList<>();
                for(Subject subject:subjects){
                    subjectIds.add(subject.getId().toString());
                }
                subjectIdString = String.join(",", subjectIds);
            }

            // A row whose staff number matches an existing staff record from validation only gets
            // its subject IDs replaced. Its user data is left unchanged.
            Optional<Staff> first = staffs.stream().filter(staff -> dto.getStaffNo().equals(staff.getStaffNo())).findFirst();
            if(!first.isPresent()){
                //新增user
                User user = new User();
                BeanUtils.copyProperties(dto, user);
                user.setUserName(dto.getUserName());
                user.setPassword(this.getPasswordDefault(dto.getIdNo()));
                // The primary roleId comes from the enum constant, while the role link below uses
                // the ID of the role looked up by code.
                user.setRoleId(RoleEnum.TEACHER.getId());
                user.setSchoolId(SecurityUtil.getSchoolId());
                userService.save(user);
                //新增教师角色
                UserRole userRole = new UserRole();
                userRole.setUserId(user.getId());
                userRole.setRoleId(role.getId());
                userRoleMapper.insert(userRole);

                //新增staff
                Staff staff = new Staff();
                staff.setUserId(user.getId());
                staff.setStaffNo(dto.getStaffNo());
                staff.setSubjectId(subjectIdString);
                staffMapper.insert(staff);
            }else{
                Staff staffOld = first.get();
                staffOld.setSubjectId(subjectIdString);
                staffMapper.updateById(staffOld);
            }
        }

    }

    @Override
    public void exportStaff(HttpServletResponse response, StaffListDTO dto) {

        // The subjectName column returned here carries comma-separated subject IDs, which the loop
        // replaces with names.
        List<StaffExcelDTO> staffExcelDTOS = staffMapper.selectExcel(dto);
        if(CollectionUtils.isNotEmpty(staffExcelDTOS)){
            for(StaffExcelDTO staffExcelDTO:staffExcelDTOS){
                staffExcelDTO.setMobile(AESEncryptUtils.decrypt(staffExcelDTO.getMobile()));
                staffExcelDTO.setIdNo(AESEncryptUtils.decrypt(staffExcelDTO.getIdNo()));
                if(StringUtils.isNotEmpty(staffExcelDTO.getSubjectName())){
                    String names = getSubjectNameById(staffExcelDTO.getSubjectName());
                    staffExcelDTO.setSubjectName(names);
                }
            }
        }
        // Runs even when the query returns no rows.
        ExcelUtils.export(response, "教师信息导出", staffExcelDTOS, StaffExcelDTO.class);
    }

    @Override
    public void exportStaffTemp(HttpServletResponse response) {

        // Passes no rows, so only the StaffExcelDTO column layout is handed to the exporter.
        ExcelUtils.export(response, "教师信息导出", null, StaffExcelDTO.class);
    }

    @Override
    public void syncStaff(List<UserOperateLogStaffVO> vos) {
    	if(CollectionUtils.isEmpty(vos)) {
    		log.info("同步教职工数据为空");
    		return;
    	}
    	// Loads every staff row once, with only the three columns needed to match by staff number
    	// and reach the user.
    	List<Staff> staffs = staffMapper.selectList(new LambdaQueryWrapper<Staff>()
    		.select(Staff::getId,Staff::getStaffNo,Staff::getUserId));
    	for (UserOperateLogStaffVO vo : vos) {
			// Type 3 deletes, type 2 updates, type 1 adds. Any other type is logged and then
			// treated as an update when the staff number exists, or as an add when it does not.
			Optional<Staff> first = staffs.stream().filter(item -> item.getStaffNo().equals(vo.getStaffNo())).findFirst();
			if(first.isPresent()) {
				//更新或删除
				Staff staff = first.get();
				if(Integer.valueOf(3).equals(vo.getType())) {
					//删除
					delete(staff.getId().toString());
					continue;
				}
				if(!Integer.valueOf(2).equals(vo.getType())) {
					//type异常
					log.warn("同步教职工异常数据,{}",vo);
				}
				updateSyncStaff(staff.getUserId(),vo);
				continue;
			}
			//新增 -或处理异常数据
			if(!Integer.valueOf(1).equals(vo.getType())) {
				//type异常
				log.warn("同步教职工异常数据,{}",vo);
			}
			// The new staff is appended so later entries in the same batch with this staff number
			// update it instead of inserting it again.
			Staff staff = addSyncStaff(vo);
			//放入集合
			staffs.add(staff);
			
		}
    }
    
    //教师绑定角色
	@Override
	@Transactional(rollbackFor = Exception.class)
	public void bindUserRole(StaffRoleDTO dto) {

		//删除当前角色绑定用户
		userRoleMapper.delete(new LambdaQueryWrapper<UserRole>()
				.eq(UserRole::getRoleId, dto.getRoleId()));
		if(CollectionUtils.isEmpty(dto.getUserIds())){
			return;
		}
		//绑定
		for(Long userId:dto.getUserIds()){
			UserRole userRole = new UserRole();
			userRole.setRoleId(dto.getRoleId());
			userRole.setUserId(userId);
			userRoleMapper.insert(userRole);
		}
		
	}

	@Override
	public void physicalDeleteBySyncSource(Integer syncSource) {
		
		// Delegates to the mapper method named for a physical delete filtered by sync source.
		this.baseMapper.physicalDeleteBySyncSource(syncSource);
	}

    private List<Staff> checkImportUser(List<StaffExcelDTO> list) {
        if(CollectionUtils.isEmpty(list)){
            throw new AppException("当前文件内容为空,导入失败");
        }
        List<Staff> staffs = new ArrayList<>();

        //查询所有user
        List<User> users = userService.list();
        List<String> userNames = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(users)) {
            userNames.addAll(users.stream().map(User::getUserName).collect(Collectors.toList()));
        }
        // Reported row numbers are i + 2 because the list starts at index 0 below a header row;
        // index 0 is spreadsheet row 2.
        for (int i = 0; i < list.size(); i++) {
            StaffExcelDTO dto = list.get(i);
            if (StringUtils.isBlank(dto.getUserName())) {
                throw new AppException("用户名不允许为空,行号：" + (i + 2));
            }
            if (StringUtils.isBlank(dto.getRealName())) {
                throw new AppException("姓名不允许为空,行号：" + (i + 2));
            }
            if (StringUtils.isBlank(dto.getIdNo())) {
                throw new AppException("证件号不允许为空,行号：" + (i + 2));
            }
            if (StringUtils.isBlank(dto.getStaffNo())) {
                throw new AppException("工号不允许为空,行号：" + (i + 2));
            }
            if (StringUtils.isBlank(dto.getUserName())) {
                throw new AppException("教师用户名不允许为空,行号：" + (i + 2));
            }
            // Compares each row only with the rows before it, so the second of two rows sharing a
            // staff number or username is the one reported.
            for (int j = 0; j < i; j++) {
                if (dto.getStaffNo().equals(list.get(j).getStaffNo()) || dto.getUserName().equals(list.get(j).getUserName())) {
                    throw new AppException("教师工号/用户名重复,行号：" + (i + 2));
                }
            }

            //验证唯一：MOBILE,ID_NO,STAFF_NO,USER_NAME 全都相等，则是历史的数据(必须查全表数据)
            Staff staffOnly = staffMapper.existsAllUnique(AESEncryptUtils.encrypt(dto.getMobile()), AESEncryptUtils.encrypt(dto.getIdNo()), dto.getStaffNo(), dto.getUserName());
            if (null != staffOnly) {
                //历史数据
                staffs.add(staffOnly);
            } else {
                //新增的状态下:判断教师手机号,身份证号,工号，用户名 单独一列出现存在
                Staff staffOne = staffMapper.existsOneUnique(AESEncryptUtils.encrypt(dto.getMobile()), AESEncryptUtils.encrypt(dto.getIdNo()), dto.getStaffNo(), dto.getUserName());
                // A row that is not an exact match is rejected if any one of the four fields
                // collides with an existing record.
                if (staffOne != null) {
                    //重复
                    throw new AppException("教师手机号/身份证号/工号/用户名重复,行号：" + (i + 2));
                }
            }
            userNames.add(dto.getUserName());
        }
        return staffs;
    }
    
	/**
	 * @Description:校验教职工身份证/手机号、职工号、用户名唯一
	 */
	private void checkUser(String idNo, String mobile, String staffNo,Long id,Long staffId,String userName){

		// Runs three checks in order: mobile or ID number, then staff number, then username. A
		// null id means add, and a non-null id excludes that user's own record.
		LambdaQueryWrapper<User> wrapper = new LambdaQueryWrapper<User>().eq(User::getIsDeleted,false);
		if(null != id) {
			wrapper.ne(User::getId, id);
		}
		// The ID number and mobile are combined with OR inside one nested condition, so either
		// collision fails the check while the deleted filter and self-exclusion still apply to
		// both.
		wrapper.and(wp -> wp.eq(User::getIdNo,AESEncryptUtils.encrypt(idNo)).or()
				.eq(User::getMobile,AESEncryptUtils.encrypt(mobile)));

		List<User> users = userService.list(wrapper);
		if(CollectionUtils.isNotEmpty(users)){
            if(id==null){
                throw new AppException("当前身份证/手机号重复,不支持新增");
            }
            throw new AppException("当前身份证/手机号重复,不支持修改");
        }

		// The staff-number check has no deleted filter, unlike the two user checks.
		LambdaQueryWrapper<Staff> staffWrapper = new LambdaQueryWrapper<Staff>().eq(Staff::getStaffNo,staffNo);
		if(null != id) {
			// The null test is on the user ID, but the exclusion uses the staff ID, so both must
			// be supplied together in update mode.
			staffWrapper.ne(Staff::getId, staffId);
		}
		List<Staff> staffList = this.list(staffWrapper);
		if(CollectionUtils.isNotEmpty(staffList)){
            if(id==null) {
                throw new AppException("当前职工号重复,不支持新增");
            }
            throw new AppException("当前职工号重复,不支持修改");
        }

		LambdaQueryWrapper<User> userNameWrapper = new LambdaQueryWrapper<User>().eq(User::getIsDeleted,false);
		if(null != id) {
			userNameWrapper.ne(User::getId, id);
		}
		userNameWrapper.and(wp -> wp.eq(User::getUserName,userName));

		List<User> userNames = userService.list(userNameWrapper);
		if(CollectionUtils.isNotEmpty(userNames)){
            if(id==null){
                throw new AppException("当前用户名重复,不支持新增");
            }
            throw new AppException("当前用户名重复,不支持修改");
        }
	}

    private String getSubjectNameById(String subjectId) {
        // Loads all subjects on every call, deleted ones included. Unknown IDs are skipped, so
        // "3,99" with only subject 3 present gives one name.
        List<Subject> subjects = subjectService.list();
        List<String> ids = Arrays.asList(subjectId.split(","));
        List<String> names = subjects.stream().filter(subject -> ids.contains(subject.getId().toString()))
                .map(Subject::getName).collect(Collectors.toList());
        return String.join(",", names);
    }
    
    private Staff addSyncStaff(UserOperateLogStaffVO vo) {
    	
    	//新增user
		User user = new User();
		user.setRealName(vo.getRealName());
		user.setSex(vo.getSex());
		user.setIdNo(vo.getIdNo());
		user.setMobile(vo.getMobile());
		PinYinUtil.chinese2PinYinFirst(vo.getRealName());
		// The username is the Pinyin initials of the real name followed by the mobile number.
		user.setUserName(PinYinUtil.chinese2PinYinFirst(vo.getRealName())+vo.getMobile());
		user.setPassword(this.getPasswordDefault(vo.getIdNo()));
        user.setRoleId(RoleEnum.TEACHER.getId());
		user.setSchoolId(SecurityUtil.getSchoolId());
		userService.save(user);
		
		//新增
		Staff staff = new Staff();
		staff.setUserId(user.getId());
		staff.setStaffNo(vo.getStaffNo());
		staffMapper.insert(staff);
    	return staff;
    	
    }
    
    private void updateSyncStaff(Long userId,UserOperateLogStaffVO vo) {
    	
    	//修改user
		User user = userService.getById(userId);
		// Only the name, sex, ID number and mobile are synced. Other account fields stay as they
		// are.
		user.setRealName(vo.getRealName());
		user.setSex(vo.getSex());
		user.setIdNo(vo.getIdNo());
		user.setMobile(vo.getMobile());
		userService.updateById(user);
    }
    
	//默认密码：按系统参数配置的教师密码，否则取身份证后六位
	private String getPasswordDefault(String idNo){
		SysParam passwordGenerateType = sysParamService.getByType(SysParamEnum.PASSWORD_GENERATE_TYPE.getType());
		SysParam passwordTeacher = sysParamService.getByType(SysParamEnum.PASSWORD_TEACHER.getType());
		// The configured teacher password is used only when both parameters exist and the
		// generate-type value is not "1". Otherwise the default comes from the ID number.
		if(null != passwordGenerateType && null != passwordTeacher 
		        && !"1".equals(passwordGenerateType.getValue())) {
			return new BCryptPasswordEncoder().encode(passwordTeacher.getValue());
		}
		// Uses the last six characters, for example substring(12) of an 18-character ID. An ID
		// shorter than six characters makes substring throw.
		return new BCryptPasswordEncoder().encode(idNo.substring(idNo.length()-6));
	}
}
