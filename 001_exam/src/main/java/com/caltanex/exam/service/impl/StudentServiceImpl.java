/*
 * Manages student accounts and computes a student's exam analytics. Adding, editing and importing
 * a student each write a login User first, then the Student row that points to it by userId, and
 * then parent users with their StudentParent links through changeStudentParent. The add and import
 * paths also insert a user-role row for each new user. checkUser and checkImportUser block
 * duplicate ID numbers, mobiles and user names before anything is written. studentAnalysis and
 * everyMouthKnowledge turn mapper score lists, rankings and wrong-question records into averages
 * and knowledge counts, and syncStudent reconciles external student records by study code. Read
 * paths pass mobile and ID fields through AESEncryptUtils.decrypt, and duplicate checks compare
 * against AES-encrypted values.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.constant.RoleEnum;
import com.caltanex.exam.constant.SysParamEnum;
import com.caltanex.exam.mapper.ExamMapper;
import com.caltanex.exam.mapper.ExerciseMapper;
import com.caltanex.exam.mapper.StudentMapper;
import com.caltanex.exam.mapper.UserExamsScoreMapper;
import com.caltanex.exam.mapper.UserRoleMapper;
import com.caltanex.exam.mapper.WrongQuestionBookMapper;
import com.caltanex.exam.model.dto.StudentAddDTO;
import com.caltanex.exam.model.dto.StudentConditionDTO;
import com.caltanex.exam.model.dto.StudentExcelDTO;
import com.caltanex.exam.model.dto.StudentParentDTO;
import com.caltanex.exam.model.dto.StudentSimpleDTO;
import com.caltanex.exam.model.dto.UpdateStatusDTO;
import com.caltanex.exam.model.entity.Catalogue;
import com.caltanex.exam.model.entity.Clbum;
import com.caltanex.exam.model.entity.Grade;
import com.caltanex.exam.model.entity.Role;
import com.caltanex.exam.model.entity.Specialty;
import com.caltanex.exam.model.entity.Student;
import com.caltanex.exam.model.entity.StudentParent;
import com.caltanex.exam.model.entity.SysParam;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.entity.UserRole;
import com.caltanex.exam.model.entity.WrongQuestionBook;
import com.caltanex.exam.model.form.ClbumForm;
import com.caltanex.exam.model.vo.ExamAllStudentScoreListlVO;
import com.caltanex.exam.model.vo.ExamStudentScoreAllVO;
import com.caltanex.exam.model.vo.ExamStudentScoreDetailVO;
import com.caltanex.exam.model.vo.ExamStudentScoreEveryMouthVO;
import com.caltanex.exam.model.vo.ExamStudentScoreListlVO;
import com.caltanex.exam.model.vo.ExamStudentScoreSelectVO;
import com.caltanex.exam.model.vo.ExamStudentScoreVO;
import com.caltanex.exam.model.vo.StudentPlusVO;
import com.caltanex.exam.model.vo.UserOperateLogStudentVO;
import com.caltanex.exam.service.ICatalogueService;
import com.caltanex.exam.service.IClbumService;
import com.caltanex.exam.service.IGradeService;
import com.caltanex.exam.service.IRoleService;
import com.caltanex.exam.service.ISpecialtyService;
import com.caltanex.exam.service.IStudentParentService;
import com.caltanex.exam.service.IStudentService;
import com.caltanex.exam.service.ISysParamService;
import com.caltanex.exam.service.IUserService;
import com.caltanex.exam.util.AESEncryptUtils;
import com.caltanex.exam.util.DateTimeUtil;
import com.caltanex.exam.util.PinYinUtil;
import com.caltanex.exam.util.SecurityUtil;
import com.caltanex.exam.util.excel.ExcelUtils;

import jakarta.servlet.http.HttpServletResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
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
 * Student service bean. By extending ServiceImpl it gets getById, save, updateById, removeById,
 * getOne and list for Student rows. This file combines those with user, parent and organisation
 * services into student-level operations, several of which run inside one transaction.
 */
@Service
public class StudentServiceImpl extends ServiceImpl<StudentMapper, Student> implements IStudentService {


    /**
     * Used only by syncStudent, to report an empty input batch and records whose type code does
     * not match whether the study code was found.
     */
    private final static Logger log = LoggerFactory.getLogger(StudentServiceImpl.class);
    /**
     * Gives access to the custom StudentMapper queries used here: paging, Excel rows, per-student
     * and per-exam score lists, and class-based listing.
     */
    @Autowired
    StudentMapper studentMapper;


    @Autowired
    private IUserService userService;
    @Autowired
    private IStudentParentService studentParentService;
    @Autowired
    private IGradeService gradeService;
    @Autowired
    private ISpecialtyService specialtyService;
    @Autowired
    private IClbumService clbumService;
    @Autowired
    private IRoleService roleService;
    @Autowired
    private ICatalogueService catalogueService;

    @Autowired
    private ExerciseMapper exerciseMapper;
    @Autowired
    private ExamMapper examMapper;
    @Autowired
    private WrongQuestionBookMapper wrongQuestionBookMapper;
    @Autowired
    private UserExamsScoreMapper userExamsScoreMapper;
    /**
     * Receives a user-role row for each user created by add and importStudent, and for each new
     * parent created in changeStudentParent.
     */
    @Autowired
    private UserRoleMapper userRoleMapper;

    /**
     * Read only by getPasswordDefault to decide how the initial password of a new account is
     * produced.
     */
    @Autowired
    private ISysParamService sysParamService;

    @Override
    public IPage<StudentSimpleDTO> selectPage(StudentConditionDTO studentConditionDTO, Page<StudentSimpleDTO> page) {
       // The mapper applies the filter DTO and fills the given page in one query, so the total and
       // the records come back together.
       IPage<StudentSimpleDTO> studentSimpleDTOIPage= studentMapper.selectPage(page,studentConditionDTO);
       // Decryption changes the returned DTOs in place. An empty page is returned as it is.
       if(CollectionUtils.isNotEmpty(studentSimpleDTOIPage.getRecords())){
           for(StudentSimpleDTO vo:studentSimpleDTOIPage.getRecords()){
               vo.setMobile(AESEncryptUtils.decrypt(vo.getMobile()));
               vo.setIdNo(AESEncryptUtils.decrypt(vo.getIdNo()));

           }
       }
        return studentSimpleDTOIPage;
    }

    @Override
    public StudentAddDTO detail(Long id) {
        // Starts with an empty DTO so that an unknown id returns a blank object instead of null.
        StudentAddDTO studentAddDTO = new StudentAddDTO();
        Student student = getById(id);
        if (null == student) {
            return studentAddDTO;
        }
        User user = userService.getById(student.getUserId());
        // User is copied first and Student second, so where both have a property of the same name,
        // such as id, the Student value ends up in the DTO.
        BeanUtils.copyProperties(user, studentAddDTO);
        BeanUtils.copyProperties(student, studentAddDTO);
        // Only active parent links are read. With none, the DTO keeps a null parent list.
        List<StudentParent> studentParentList = studentParentService.list(new LambdaQueryWrapper<StudentParent>().eq(StudentParent::getStudentId, id).eq(StudentParent::getIsDeleted, false));
        if (CollectionUtils.isEmpty(studentParentList)) {
            return studentAddDTO;
        }
        List<StudentParentDTO> studentParentDTOS = new ArrayList<>();
        for (StudentParent studentParent : studentParentList) {
            // Looks up one user per link. The link id is carried into the DTO so that a later
            // update can match the parent again.
            User parentUser = userService.getById(studentParent.getUserId());
            StudentParentDTO studentParentDTO = parentEntity2VO(studentParent, parentUser);
            studentParentDTOS.add(studentParentDTO);
        }
        studentAddDTO.setStudentParents(studentParentDTOS);
        return studentAddDTO;
    }

    /**
     * Rolls back on any exception, checked or not. A duplicate parent detected late in
     * changeStudentParent therefore also undoes the student user, student row and role row already
     * inserted.
     */
    @Transactional(rollbackFor = {Exception.class})
    @Override
    public void add(StudentAddDTO studentAddDTO) {
        // Student accounts are tied to the role found by the student code. Without that role,
        // nothing is written.
        Role role = roleService.getOne(new LambdaQueryWrapper<Role>().eq(Role::getCode, RoleEnum.STUDENT.getCode()));
        if (null == role) {
            throw new AppException("新增学生请确认有学生对应角色");
        }
        // Passing a null id checks the ID number, mobile and user name against every active user,
        // with no exclusion.
        checkUser(studentAddDTO.getIdNo(), studentAddDTO.getMobile(), null, studentAddDTO.getUserName());
        User user = new User();
        BeanUtils.copyProperties(studentAddDTO, user);
        user.setUserName(studentAddDTO.getUserName());
        // The DTO carries no password. The stored hash comes from getPasswordDefault, which may
        // need the ID number.
        user.setPassword(getPasswordDefault(studentAddDTO.getIdNo()));
        user.setRoleId(role.getId());
        // The user's class is the student's administrative class.
        user.setClbumId(studentAddDTO.getAdministrativeClbumId());
        user.setSchoolId(SecurityUtil.getSchoolId());
        // The user is saved before the Student because the student row needs the generated user
        // id, read back from user.getId() after the save.
        userService.save(user);

        Student student = new Student();
        BeanUtils.copyProperties(studentAddDTO, student);
        student.setUserId(user.getId());
        save(student);

        UserRole userRole=new UserRole();
        userRole.setUserId(user.getId());
        userRole.setRoleId(role.getId());
        userRoleMapper.insert(userRole);

        if (CollectionUtils.isNotEmpty(studentAddDTO.getStudentParents())) {
            // The new student's id is passed only after save(student) has filled it.
            changeStudentParent(studentAddDTO.getStudentParents(), student.getId());
        }
    }

    @Override
    @Transactional(rollbackFor = {Exception.class})
    public void update(StudentAddDTO studentAddDTO) {
        // The DTO id is the student id, and without it there is no row to edit.
        if (studentAddDTO == null || studentAddDTO.getId() == null) {
            throw new AppException("参数错误");
        }
        Student student = getById(studentAddDTO.getId());
        // Excludes the student's own user, so keeping the same ID number, mobile or user name is
        // not reported as a duplicate.
        checkUser(studentAddDTO.getIdNo(), studentAddDTO.getMobile(), student.getUserId(), studentAddDTO.getUserName());
        User user = userService.getById(student.getUserId());
        // Skipping "id" keeps the user's own primary key. Otherwise the student id from the DTO
        // would redirect this update to another user row.
        BeanUtils.copyProperties(studentAddDTO, user, "id");
        userService.updateById(user);
        // A null effective time in the DTO would only leave the column untouched through
        // updateById. unbind clears it explicitly so that removing the date really removes it.
        if(null==studentAddDTO.getEffectiveTime()){
            userService.unbind(user.getId(),"effective_time");
        }

        // Here the DTO id is the student id, so a full copy keeps the update aimed at the same
        // student row.
        BeanUtils.copyProperties(studentAddDTO, student);
        updateById(student);

        // Every active parent link of this student is passed to studentParentService.remove before
        // the DTO's parents are written back. The DTO's list therefore decides which links the
        // student ends up with.
        List<StudentParent> studentParentList = studentParentService.list(new LambdaQueryWrapper<StudentParent>().eq(StudentParent::getStudentId, student.getId()).eq(StudentParent::getIsDeleted, false));
        if (CollectionUtils.isNotEmpty(studentParentList)) {
            studentParentList.stream().forEach(e -> studentParentService.remove(e.getId().toString()));
        }
        if (CollectionUtils.isNotEmpty(studentAddDTO.getStudentParents())) {
            changeStudentParent(studentAddDTO.getStudentParents(), student.getId());
        }

    }

    @Override
    @Transactional(rollbackFor = {Exception.class})
    public void delete(String ids) {
        // The ids are comma-separated, so "12,15" is handled as two students. A blank or
        // non-numeric piece makes Long.valueOf throw, and the transaction undoes the deletions
        // already done in the batch.
        List<String> stringList = Arrays.asList(ids.split(","));
        for (String s : stringList) {
            Long idCur = Long.valueOf(s);
            Student student = getById(idCur);
            // The student's login user is removed together with the student row.
            userService.removeById(student.getUserId());
            removeById(idCur);
            List<StudentParent> studentParentList = studentParentService.list(new LambdaQueryWrapper<StudentParent>().eq(StudentParent::getStudentId, idCur).eq(StudentParent::getIsDeleted, false));
            if (CollectionUtils.isNotEmpty(studentParentList)) {
                for (StudentParent studentParent : studentParentList) {
                    // Each active parent loses both its user account and its link row.
                    userService.removeById(studentParent.getUserId());
                    studentParentService.removeById(studentParent.getId());
                }
            }
        }
    }

    @Override
    public void exportStudent(HttpServletResponse response, StudentConditionDTO studentConditionDTO) {
        // The mapper returns flattened student and parent rows. The four encrypted columns are
        // decrypted so the sheet shows readable values.
        List<StudentExcelDTO> studentExcelDTOS = studentMapper.selectExcel(studentConditionDTO);
        if (CollectionUtils.isNotEmpty(studentExcelDTOS)) {
            for (StudentExcelDTO studentExcelDTO : studentExcelDTOS) {
                studentExcelDTO.setMobile(AESEncryptUtils.decrypt(studentExcelDTO.getMobile()));
                studentExcelDTO.setIdNo(AESEncryptUtils.decrypt(studentExcelDTO.getIdNo()));
                studentExcelDTO.setParentIdNo(AESEncryptUtils.decrypt(studentExcelDTO.getParentIdNo()));
                studentExcelDTO.setParentPhone(AESEncryptUtils.decrypt(studentExcelDTO.getParentPhone()));
            }
        }
        ExcelUtils.export(response, "学生信息导出", studentExcelDTOS, StudentExcelDTO.class);
    }

    @Override
    public void exportStudentTemp(HttpServletResponse response) {
        // Passes null rows with the same DTO class as exportStudent, so the blank template has the
        // same columns an export produces.
        ExcelUtils.export(response, "学生信息导出", null, StudentExcelDTO.class);
    }
    /**
     * SneakyThrows lets checked exceptions from reading the upload leave the method undeclared,
     * and rollbackFor Exception then undoes every row already inserted in the file.
     */
    @SneakyThrows
    @Transactional(rollbackFor = {Exception.class})
    @Override
    public void importStudent(MultipartFile multipartFile) {
        // Only the file name's extension is tested. A missing original file name fails in
        // requireNonNull before any other check.
        if (!ExcelUtils.isExcel(Objects.requireNonNull(multipartFile.getOriginalFilename()))) {
            throw new AppException("文件类型必须是xls或xlsx");
        }
        Role role = roleService.getOne(new LambdaQueryWrapper<Role>().eq(Role::getCode, RoleEnum.STUDENT.getCode()));
        if (null == role) {
            throw new AppException("新增学生请确认有学生对应角色");
        }
        List<StudentExcelDTO> studentExcelDTOS = ExcelUtils.readMultipartFile(multipartFile, StudentExcelDTO.class);
        // Grades, specialties and classes are loaded once. The same lists serve both to validate
        // names and to turn names into ids for every row.
        List<Grade> grades = gradeService.list();
        List<Specialty> specialties = specialtyService.list();
        List<Clbum> clbums = clbumService.list();

        // Every row is checked before the first insert, so a file with an error anywhere is
        // rejected without writing anything.
        checkImportUser(studentExcelDTOS, grades.stream().map(Grade::getName).collect(Collectors.toList()), specialties.stream().map(Specialty::getName).collect(Collectors.toList()), clbums.stream().map(Clbum::getClbumName).collect(Collectors.toList()));

        for (StudentExcelDTO dto : studentExcelDTOS) {
            User user = new User();
            BeanUtils.copyProperties(dto, user);
            user.setUserName(dto.getUserName());
            // Import rows carry no password. Each new user's hash comes from its ID number or the
            // configured shared password.
            user.setPassword(getPasswordDefault(dto.getIdNo()));
            user.setRoleId(role.getId());
            user.setSchoolId(SecurityUtil.getSchoolId());
            userService.save(user);

            UserRole userRole=new UserRole();
            userRole.setUserId(user.getId());
            userRole.setRoleId(role.getId());
            userRoleMapper.insert(userRole);

            Student student = new Student();
            BeanUtils.copyProperties(dto, student);
            student.setUserId(user.getId());
            if (StringUtils.isNotBlank(dto.getGradeName())) {
                // Names map to ids by first match. If two grades share a name, the first one in
                // the loaded list is used.
                Optional<Grade> grade = grades.stream().filter(e -> e.getName().equals(dto.getGradeName())).findFirst();
                if (grade.isPresent()) {
                    Grade gradeCur = grade.get();
                    student.setAdministrativeGradeId(gradeCur.getId());
                }
            }
            if (StringUtils.isNotBlank(dto.getMajorName())) {
                Optional<Specialty> specialty = specialties.stream().filter(e -> e.getName().equals(dto.getMajorName())).findFirst();
                if (specialty.isPresent()) {
                    Specialty specialtyCur = specialty.get();
                    student.setAdministrativeSpecialtyId(specialtyCur.getId());
                }
            }
            if (StringUtils.isNotBlank(dto.getClbumName())) {
                Optional<Clbum> clbum = clbums.stream().filter(e -> e.getClbumName().equals(dto.getClbumName())).findFirst();
                if (clbum.isPresent()) {
                    Clbum clbumCur = clbum.get();
                    student.setAdministrativeClbumId(clbumCur.getId());
                }
            }
            // Saving the student fills its id, which the parent link below needs.
            save(student);
            // A parent account is created only when name, phone and ID number are all present.
            // Otherwise the row imports the student alone.
            if(StringUtils.isNotBlank(dto.getParentName())&&StringUtils.isNotBlank(dto.getParentPhone())&&StringUtils.isNotBlank(dto.getParentIdNo())){
                StudentParentDTO studentParentDTO = new StudentParentDTO();
                studentParentDTO.setParentSex(dto.getParentSex());
                studentParentDTO.setParentUserName(dto.getParentUserName());
                studentParentDTO.setParentName(dto.getParentName());
                studentParentDTO.setParentPhone(dto.getParentPhone());
                studentParentDTO.setParentIdNo(dto.getParentIdNo());
                studentParentDTO.setParentRelation(dto.getParentRelation());
                // The DTO carries no studentParentId, so it is handled as a parent to create,
                // checked against all users and given a default password.
                changeStudentParent(Arrays.asList(studentParentDTO), student.getId());
            }
        }
    }

    /**
     * Either creates or edits each parent, depending on whether studentParentId matches an
     * existing link. A new parent gets a new user, link and user-role row. An existing one keeps
     * its link and user, and the duplicate check excludes its own user id. In both cases the user
     * fields are overwritten from the DTO and the link is pointed at studentId.
     */
    private void changeStudentParent(List<StudentParentDTO> studentParentDTOS, Long studentId) {
        for(StudentParentDTO studentParentDTO:studentParentDTOS){
        StudentParent studentParentOld = studentParentService.getById(studentParentDTO.getStudentParentId());
        UserRole userRole=null;
        User userParent=null;
        StudentParent studentParent=null;
        if (null ==studentParentOld) {
            // New parents are checked against all active users, and existing ones skip their own
            // user. Editing a parent without changing its phone therefore passes.
            checkUser(studentParentDTO.getParentIdNo(), studentParentDTO.getParentPhone(), null, studentParentDTO.getParentUserName());
            userParent=new User();
            userParent.setPassword(getPasswordDefault(studentParentDTO.getParentIdNo()));
            studentParent=new StudentParent();
            userRole=new UserRole();
        }else {
            checkUser(studentParentDTO.getParentIdNo(), studentParentDTO.getParentPhone(), studentParentOld.getUserId(), studentParentDTO.getParentUserName());
            userParent = userService.getById(studentParentOld.getUserId());
            studentParent=studentParentOld;
        }
            // The parent role is looked up once for each DTO and applied whether the user is new
            // or existing.
            Role role = roleService.getOne(new LambdaQueryWrapper<Role>().eq(Role::getCode, RoleEnum.PARENT.getCode()));
            userParent.setRoleId(role.getId());
            userParent.setRealName(studentParentDTO.getParentName());
            userParent.setUserName(studentParentDTO.getParentUserName());
            userParent.setMobile(studentParentDTO.getParentPhone());
            userParent.setSex(studentParentDTO.getParentSex());
            userParent.setIdNo(studentParentDTO.getParentIdNo());
            userParent.setSchoolId(SecurityUtil.getSchoolId());
            // saveOrUpdate inserts when the user has no id and updates otherwise. The new user's
            // id is filled here for the role row and the link.
            userService.saveOrUpdate(userParent);
        // userRole is non-null only in the new-parent branch, so existing parents do not get a
        // second role row.
        if(null!=userRole) {
            userRole.setRoleId(role.getId());
            userRole.setUserId(userParent.getId());
            userRoleMapper.insert(userRole);
        }

            studentParent.setStudentId(studentId);
            studentParent.setUserId(userParent.getId());
            studentParent.setName(studentParentDTO.getParentName());
            studentParent.setRelation(studentParentDTO.getParentRelation());
            // Inserts a new link or updates the reused one. Writing studentId on a reused link can
            // move it to the student given here.
            studentParentService.saveOrUpdate(studentParent);

        }
    }

    /**
     * Builds the parent view from both sources. Name, phone, ID number and sex come from the
     * parent's user, and the relation and link id come from the StudentParent row.
     */
    private StudentParentDTO parentEntity2VO(StudentParent studentParent, User user) {
        StudentParentDTO studentParentDTO = new StudentParentDTO();
        studentParentDTO.setParentUserName(user.getUserName());
        studentParentDTO.setStudentParentId(studentParent.getId());
        studentParentDTO.setParentPhone(user.getMobile());
        studentParentDTO.setParentIdNo(user.getIdNo());
        studentParentDTO.setParentName(user.getRealName());
        studentParentDTO.setParentSex(user.getSex());
        studentParentDTO.setParentRelation(studentParent.getRelation());
        return studentParentDTO;
    }
    /**
     * Validates the import rows in file order and stops at the first bad row. The reported row
     * number is i + 2 because the header takes row 1, so the first data row (i = 0) is reported as
     * row 2.
     */
    private void checkImportUser(List<StudentExcelDTO> studentExcelDTOS, List<String> gradeNames, List<String> specNames, List<String> clbumNames) {
        if(CollectionUtils.isEmpty(studentExcelDTOS)){
            throw new AppException("当前文件内容为空,导入失败");
        }
        // Loads every user with no filter to build the duplicate lists. Each accepted row is then
        // appended, so a clash with an earlier row in the same file is also caught.
        List<User> userList = userService.list(new LambdaQueryWrapper<User>());
        List<String> userNames = new ArrayList<>();
        List<String> idNos = new ArrayList<>();
        List<String> mobiles = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(userList)) {
            userNames.addAll(userList.stream().map(User::getUserName).collect(Collectors.toList()));
            idNos.addAll(userList.stream().map(User::getIdNo).collect(Collectors.toList()));
            mobiles.addAll(userList.stream().map(User::getMobile).collect(Collectors.toList()));
        }
        for(int i=0;i<studentExcelDTOS.size();i++){
            StudentExcelDTO dto = studentExcelDTOS.get(i);
            if(StringUtils.isBlank(dto.getUserName())){
                throw new AppException("用户名不允许为空,行号："+(i+2));
            }
            if(StringUtils.isBlank(dto.getRealName())){
                throw new AppException("姓名不允许为空,行号："+(i+2));
            }
            if(StringUtils.isBlank(dto.getIdNo())){
                throw new AppException("证件号不允许为空,行号："+(i+2));
            }
            if(StringUtils.isBlank(dto.getMobile())){
                throw new AppException("手机号不允许为空,行号："+(i+2));
            }
            if(StringUtils.isBlank(dto.getGradeName())){
                throw new AppException("年级不允许为空,行号："+(i+2));
            }
            // A name is checked against existing names only when that reference list is non-empty.
            // With no grades at all, any non-blank grade name passes.
            if(CollectionUtils.isNotEmpty(gradeNames)&&!gradeNames.contains(dto.getGradeName())){
                throw new AppException("年级名称不存在,行号："+(i+2));
            }
            if(StringUtils.isBlank(dto.getMajorName())){
                throw new AppException("专业不允许为空,行号："+(i+2));
            }
            if(CollectionUtils.isNotEmpty(specNames)&&!specNames.contains(dto.getMajorName())){
                throw new AppException("专业名称不存在,行号："+(i+2));
            }
            if(StringUtils.isBlank(dto.getClbumName())){
                throw new AppException("班级不允许为空,行号："+(i+2));
            }
            if(CollectionUtils.isNotEmpty(clbumNames)&&!clbumNames.contains(dto.getClbumName())){
                throw new AppException("班级名称不存在,行号："+(i+2));
            }
            // Students are checked against user names, mobiles and ID numbers from both existing
            // users and earlier rows. For example, if rows 2 and 3 share a mobile, the second
            // fails with row number 3.
            if (userNames.contains(dto.getUserName())) {
                throw new AppException("学生用户名重复,行号："+(i+2));
            }
            if (mobiles.contains(dto.getMobile())) {
                throw new AppException("学生手机号重复,行号："+(i+2));
            }
            if (idNos.contains(dto.getIdNo())) {
                throw new AppException("学生身份证号码重复,行号："+(i+2));
            }
            if (userNames.contains(dto.getParentUserName())) {
                throw new AppException("家长用户名重复,行号："+(i+2));
            }
            // Parent phone and ID number are optional, so they are only checked, and later
            // recorded, when present.
            if (StringUtils.isNotBlank(dto.getParentPhone())&&mobiles.contains(dto.getParentPhone())) {
                throw new AppException("家长手机号重复,行号："+(i+2));
            }
            if (StringUtils.isNotBlank(dto.getParentIdNo())&&idNos.contains(dto.getParentIdNo())) {
                throw new AppException("家长身份证号码重复,行号："+(i+2));
            }
            // Recording the row's values after its checks pass is what lets later rows in the same
            // file see them as duplicates.
            userNames.add(dto.getUserName());
            mobiles.add(dto.getMobile());
            if(StringUtils.isNotBlank(dto.getParentPhone())){
            mobiles.add(dto.getParentPhone());
            }
            idNos.add(dto.getIdNo());
            if(StringUtils.isNotBlank(dto.getParentIdNo())){
                idNos.add(dto.getParentIdNo());
            }
            if(StringUtils.isNotBlank(dto.getParentUserName())){
                userNames.add(dto.getParentUserName());
            }
        }

    }

    /**
     * Returns null when no student has this user id. MyBatis-Plus getOne fails when more than one
     * row matches.
     */
    @Override
    public Student getByUserId(Long userId) {
        LambdaQueryWrapper<Student> qw = new LambdaQueryWrapper<>();
        qw.eq(Student::getUserId, userId);
        return getOne(qw);
    }

    /**
     * 更新学生状态，禁用的话关联的家长也禁用
     */
    @Override
    public void updateStatus(UpdateStatusDTO updateStatusDTO) {
        // The status is applied to the user whatever kind of user it is. The cascade below runs
        // only when the role id equals the student role's enum id.
        User user = userService.getById(updateStatusDTO.getUserId());
        if (null == user) {
            throw new AppException("用户获取失败");
        }
        if (RoleEnum.STUDENT.getId().equals(user.getRoleId())) {
            Student student = getByUserId(user.getId());
            // All links of the student are read, not only active ones, and each parent user gets
            // the same status value, whether enabling or disabling.
            List<StudentParent> parentList = studentParentService.list(new LambdaQueryWrapper<StudentParent>().eq(StudentParent::getStudentId, student.getId()));
            if (CollectionUtils.isNotEmpty(parentList)) {
                for (StudentParent studentParent : parentList) {
                    User userParent = userService.getById(studentParent.getUserId());
                    userParent.setStatus(updateStatusDTO.getStatus());
                    userService.updateById(userParent);
                }
            }
        }
        // The user's own status is written after the parents.
        user.setStatus(updateStatusDTO.getStatus());
        userService.updateById(user);
    }

    @Override
    public ExamStudentScoreVO studentAnalysis(Integer type, String subjectCode, Long userId) {
        Date startTime = null;
        if (type == null || type == 1) {
            startTime = DateTimeUtil.addMonth(new Date(), -3);
        } else {
            startTime = DateTimeUtil.addMonth(new Date(), -6);
        }
        ExamStudentScoreVO vo = new ExamStudentScoreVO();
        // Exams of this subject taken by the user between startTime and now. With none, the report
        // comes back with every field unset.
        List<ExamStudentScoreListlVO> examStudentScoreListlVOS = studentMapper.selectStudentScore(subjectCode, userId,startTime,new Date());
        if(CollectionUtils.isEmpty(examStudentScoreListlVOS)){
            return vo;
        }
        Student student = getByUserId(userId);
        List<ExamStudentScoreDetailVO> details=new ArrayList<>();
        Integer specAllCount=0;
        BigDecimal specAllAvgScore=BigDecimal.ZERO;
        BigDecimal selfAllScore=BigDecimal.ZERO;
        Integer specAllRank=0;
        Integer clbumAllRank=0;
        Set<Long> repoIds=new HashSet<>();
        for(ExamStudentScoreListlVO examStudentScoreListlVO:examStudentScoreListlVOS){
            studentMapper.selectAllStudentScore(examStudentScoreListlVO.getExamId(),null,null);
            // Two ranked lists per exam, one for the student's administrative specialty and one
            // for the class. Rank is the 1-based position in the list the mapper returns.
            List<ExamAllStudentScoreListlVO>  specList=studentMapper.selectAllStudentScore(examStudentScoreListlVO.getExamId(),student.getAdministrativeSpecialtyId(),null);
            List<ExamAllStudentScoreListlVO>  clbumList=studentMapper.selectAllStudentScore(examStudentScoreListlVO.getExamId(),null,student.getAdministrativeClbumId());
            ExamStudentScoreDetailVO examStudentScoreDetailVO = new ExamStudentScoreDetailVO();
            examStudentScoreDetailVO.setScore(examStudentScoreListlVO.getScore());
            examStudentScoreDetailVO.setName(examStudentScoreListlVO.getName());
            BigDecimal specAllScore=BigDecimal.ZERO;
            for(int i=0;i<specList.size();i++){
                ExamAllStudentScoreListlVO specUser=specList.get(i);
                // The student's own score is summed only from the specialty list. Its position
                // also feeds specAllRank, which is later averaged over all exams.
                if(specUser.getUserId().equals(student.getUserId())){
                    examStudentScoreDetailVO.setSpecialtyRank(i+1);
                    specAllRank=specAllRank+(i+1);
                    selfAllScore=  selfAllScore.add(specUser.getScore());
                }
                specAllScore=specAllScore.add(specUser.getScore());
            }
            specAllCount=specAllCount+specList.size();
            // Each exam adds its own specialty average, so the final figure is an average of
            // per-exam averages. For example, exams averaging 80.00 and 90.00 give 85.00, however
            // many students took each.
            specAllAvgScore=  specAllAvgScore.add(specAllScore.divide(new BigDecimal(specList.size()), 2, RoundingMode.HALF_UP));
            for(int i=0;i<clbumList.size();i++){
                ExamAllStudentScoreListlVO clbumUser=clbumList.get(i);
                if(clbumUser.getUserId().equals(student.getUserId())){
                    clbumAllRank=clbumAllRank+(i+1);
                    examStudentScoreDetailVO.setClassRank(i+1);
                }
            }
            details.add(examStudentScoreDetailVO);
            // The exam's knowledge ids are kept on its row for everyMouthKnowledge and added to a
            // set, so an id covered by several exams is counted once.
            List<Long> ids=examMapper.getkonwledgeCount(examStudentScoreListlVO.getExamId(),subjectCode);
            examStudentScoreListlVO.setExamKnowledgeCount(ids);
            repoIds.addAll(ids);

        }
        vo.setDetails(details);
        // The student's mean score over the exams in the window. For example, 170 over 2 exams
        // gives 85.00.
        vo.setAvgScore(selfAllScore.divide(new BigDecimal(examStudentScoreListlVOS.size()), 2, RoundingMode.HALF_UP));
        vo.setExamCount(examStudentScoreListlVOS.size());
        vo.setJoinStudentCount(specAllCount);
        vo.setAllAvgScore( specAllAvgScore.divide(new BigDecimal(examStudentScoreListlVOS.size()), 2, RoundingMode.HALF_UP));
        // Integer division truncates. Ranks 3 and 4 over two exams give 7 / 2 = 3.
        vo.setSpecialtyAvgRank(specAllRank / examStudentScoreListlVOS.size());
        vo.setClubmAvgRank(clbumAllRank / examStudentScoreListlVOS.size());

        //所有知识点
        List<Catalogue> catalogues = catalogueService.list(new LambdaQueryWrapper<Catalogue>().select(Catalogue::getId).eq(Catalogue::getSubjectCode, subjectCode).eq(Catalogue::getLevel, 4).eq(Catalogue::getDeleted,false));
        vo.setKnowledgeAllCount(catalogues.size());
        //自己知识点
        vo.setKnowledgeContainCount(repoIds.size());
        // Wrong-question entries of type 1 for this user and subject created after the window
        // start. Their distinct repo ids are the knowledge points not mastered.
        List<WrongQuestionBook> wrongQuestionBooks = wrongQuestionBookMapper.selectList(new LambdaQueryWrapper<WrongQuestionBook>().select(WrongQuestionBook::getRepoId, WrongQuestionBook::getCreateTime).eq(WrongQuestionBook::getType, 1).eq(WrongQuestionBook::getUserId, userId).eq(WrongQuestionBook::getDeleted, false).eq(WrongQuestionBook::getSubjectCode, subjectCode).gt(WrongQuestionBook::getCreateTime,startTime));
        if(CollectionUtils.isNotEmpty(wrongQuestionBooks)){
            Set<Long> wrongIds=wrongQuestionBooks.stream().map(WrongQuestionBook::getRepoId).collect(Collectors.toSet());
            vo.setKnowledgeNotMasterCount(wrongIds.size());
        }else {
            vo.setKnowledgeNotMasterCount(0);
        }
        //已掌握知识点
        vo.setKnowledgeMasterCount(vo.getKnowledgeContainCount()-vo.getKnowledgeNotMasterCount());
        List<ExamStudentScoreEveryMouthVO> examStudentScoreEveryMouthVOS = everyMouthKnowledge(examStudentScoreListlVOS,wrongQuestionBooks);
        vo.setExamStudentScoreEveryMouthVOS(examStudentScoreEveryMouthVOS);
        return vo;
    }

    @Override
    public List<ExamStudentScoreAllVO> studentTotalAnalysis(Integer type, Long userId) {
        Date startTime = null;
        if (type == null || type == 1) {
            startTime = DateTimeUtil.addMonth(new Date(), -3);
        } else {
            startTime = DateTimeUtil.addMonth(new Date(), -6);
        }
        List<ExamStudentScoreAllVO> list = new ArrayList<>();
        List<ExamStudentScoreSelectVO> selectVOS = userExamsScoreMapper.getStudentAllAnalyzeList(userId, startTime);
        if (CollectionUtils.isEmpty(selectVOS)) {
            return list;
        }
        for (ExamStudentScoreSelectVO selectVO : selectVOS) {
            ExamStudentScoreAllVO vo = new ExamStudentScoreAllVO();
            vo.setSubjectName(selectVO.getSubjectName());
            // Total score divided by exam count, to two decimals with HALF_UP. For example, 255
            // over 3 exams gives 85.00.
            vo.setAvgScore(selectVO.getScore().divide(new BigDecimal(selectVO.getExamCount()), 2, RoundingMode.HALF_UP));
            list.add(vo);
        }
        return list;
    }

    /**
     * Applies external student records in list order. Each grade, specialty and class is matched
     * by code, and a missing one is created and appended to the local list so that later records
     * with the same code reuse it. The student is matched by study code.
     */
    @Override
    public void syncStudent(List<UserOperateLogStudentVO> userOperateLogStudentVOS) {

        if(CollectionUtils.isEmpty(userOperateLogStudentVOS)){
            log.info("同步学生数据为空");
            return;
        }
        // Only id, study code and user id are loaded, which is all that matching and delete or
        // update need. Newly created students are appended so that a later record with the same
        // study code updates instead of inserting again.
        List<Student>  students=studentMapper.selectList(new LambdaQueryWrapper<Student>().select(Student::getId,Student::getStudyCode,Student::getUserId));

        List<Clbum> clbums = clbumService.list();
        List<Specialty> specialties = specialtyService.list();
        List<Grade> grades = gradeService.list();
        for (UserOperateLogStudentVO vo : userOperateLogStudentVOS) {
            Long gradeId=null;
            Long specId=null;
            Long clbumId=null;
            if(StringUtils.isNotBlank(vo.getGradeCode())){
                Optional<Grade> gradeOptional = grades.stream().filter(item -> item.getCode().equals(vo.getGradeCode())).findFirst();
                if (!gradeOptional.isPresent()) {
                    Grade grade=new Grade();
                    grade.setCode(vo.getGradeCode());
                    grade.setName(vo.getGradeName());
                    gradeService.add(grade);
                    grades.add(grade);
                    gradeId=grade.getId();
                } else {
                    Grade grade = gradeOptional.get();
                    gradeId=grade.getId();
                }
            }
            if(StringUtils.isNotBlank(vo.getSpecialtyCode())){
                Optional<Specialty> specialtyOptional = specialties.stream().filter(item -> item.getCode().equals(vo.getSpecialtyCode())).findFirst();
                if (!specialtyOptional.isPresent()) {
                    Specialty specialty=new Specialty();
                    specialty.setCode(vo.getSpecialtyCode());
                    specialty.setName(vo.getSpecialtyName());
                    specialtyService.add(specialty);
                    specialties.add(specialty);
                    specId=specialty.getId();
                }else {
                    Specialty specialty = specialtyOptional.get();
                    specId=specialty.getId();
                }
            }
            // Grade and specialty are resolved before the class, so a newly created class is
            // linked to this record's specId and gradeId.
            if(StringUtils.isNotBlank(vo.getClbumCode())){
                Optional<Clbum> clbumOptional = clbums.stream().filter(item -> item.getCode().equals(vo.getClbumCode())).findFirst();
                if (!clbumOptional.isPresent()) {
                    ClbumForm clbumForm=new ClbumForm();
                    clbumForm.setClbumName(vo.getClbumName());
                    clbumForm.setCode(vo.getClbumCode());
                    clbumForm.setClbumCount(vo.getClbumCount());
                    clbumForm.setSpecialtyId(specId);
                    clbumForm.setGradeId(gradeId);
                    Clbum clbum = clbumService.addClbum(clbumForm);
                    clbums.add(clbum);
                    clbumId=clbum.getId();
                }else{
                    Clbum clbum = clbumOptional.get();
                    clbumId=clbum.getId();
                }
            }
            Optional<Student> studentOptional = students.stream().filter(student -> student.getStudyCode().equals(vo.getStudyCode())).findFirst();
            if(studentOptional.isPresent()){
                Student student=studentOptional.get();
                // Type 3 on a known study code deletes the student together with its user and
                // parents.
                if(Integer.valueOf(3).equals(vo.getType())){
                    this.delete(student.getId().toString());
                }
                else {
                    // Any other type on a known study code updates the student. Types other than 2
                    // are logged as unexpected but still applied.
                    if(!Integer.valueOf(2).equals(vo.getType())) {
                        log.warn("同步教职工异常数据,{}",vo);
                    }
                    updateSyncStudent(vo, student, clbumId,specId,gradeId);
                }
            }else {
                // An unknown study code always creates a student, whatever the type, so a type 3
                // record for an unknown code also inserts one. Types other than 1 are only logged.
                if(!Integer.valueOf(1).equals(vo.getType())){
                    log.warn("同步教职工异常数据,{}",vo);
                }
                Student student=  addSyncStudent(vo,clbumId,specId,gradeId);
                students.add(student);
            }
        }

    }

    /**
     * Returns three entries: the last 30 days, the last 60 days, and everything passed in. For
     * each, the count is the distinct knowledge ids of exams in that range minus the distinct
     * wrong repo ids in that range. For example, exams covering {1,2,3,4} with wrong ids {2,9}
     * give 2. The third entry covers whatever window studentAnalysis chose, 3 or 6 months.
     */
    private List<ExamStudentScoreEveryMouthVO> everyMouthKnowledge(List<ExamStudentScoreListlVO> examStudentScoreListlVOS, List<WrongQuestionBook> wrongQuestionBooks) {
        LocalDateTime now = LocalDateTime.now();
        // DAYS.between counts whole days, so an entry 29 days and 23 hours old still falls in the
        // 30-day range.
        List<WrongQuestionBook> last30Days = wrongQuestionBooks.stream()
                .filter(book -> ChronoUnit.DAYS.between(book.getCreateTime(), now) < 30)
                .collect(Collectors.toList());
        List<WrongQuestionBook> last60Days = wrongQuestionBooks.stream()
                .filter(book -> ChronoUnit.DAYS.between(book.getCreateTime(), now) < 60)
                .collect(Collectors.toList());
        List<ExamStudentScoreListlVO> examLast30Days = examStudentScoreListlVOS.stream()
                .filter(book -> ChronoUnit.DAYS.between(book.getCreateTime(), now) < 30)
                .collect(Collectors.toList());
        List<ExamStudentScoreListlVO> examLast60Days = examStudentScoreListlVOS.stream()
                .filter(book -> ChronoUnit.DAYS.between(book.getCreateTime(), now) < 60)
                .collect(Collectors.toList());
        List<ExamStudentScoreEveryMouthVO> list = new ArrayList<>();
        ExamStudentScoreEveryMouthVO last30DaysVO = new ExamStudentScoreEveryMouthVO();
        last30DaysVO.setName("近30天");
        // When no exam falls in a range, that entry keeps only its name and its count stays unset.
        if (CollectionUtils.isNotEmpty(examLast30Days)) {
            Set<Long> set = new HashSet<>();
            for (ExamStudentScoreListlVO vo : examLast30Days) {
                set.addAll(vo.getExamKnowledgeCount());
            }
            Set<Long> wrongIds=new HashSet<>();
            if(CollectionUtils.isNotEmpty(last30Days)){
            wrongIds=last30Days.stream().map(WrongQuestionBook::getRepoId).collect(Collectors.toSet());
            }
            last30DaysVO.setCount(set.size()-wrongIds.size());
        }
        list.add(last30DaysVO);
        ExamStudentScoreEveryMouthVO last60DaysVO = new ExamStudentScoreEveryMouthVO();
        last60DaysVO.setName("近60天");
        if (CollectionUtils.isNotEmpty(examLast60Days)) {
            Set<Long> set = new HashSet<>();
            for (ExamStudentScoreListlVO vo : examLast60Days) {
                set.addAll(vo.getExamKnowledgeCount());
            }
            Set<Long> wrongIds=new HashSet<>();
            if(CollectionUtils.isNotEmpty(last60Days)){
                wrongIds=last60Days.stream().map(WrongQuestionBook::getRepoId).collect(Collectors.toSet());
            }
            last60DaysVO.setCount(set.size()-wrongIds.size());
        }
        list.add(last60DaysVO);
        ExamStudentScoreEveryMouthVO wholeRangeVO = new ExamStudentScoreEveryMouthVO();
        // This entry uses the full lists received, with no day filter.
        wholeRangeVO.setName("近90天");
        if (CollectionUtils.isNotEmpty(examStudentScoreListlVOS)) {
            Set<Long> set = new HashSet<>();
            for (ExamStudentScoreListlVO vo : examStudentScoreListlVOS) {
                set.addAll(vo.getExamKnowledgeCount());
            }
            Set<Long> wrongIds=new HashSet<>();
            if(CollectionUtils.isNotEmpty(wrongQuestionBooks)){
                wrongIds=wrongQuestionBooks.stream().map(WrongQuestionBook::getRepoId).collect(Collectors.toSet());
            }
            wholeRangeVO.setCount(set.size()-wrongIds.size());
        }
        list.add(wholeRangeVO);
        return list;

    }
    /**
     * Fails when another active user has the same ID number or mobile, or in a second query the
     * same user name. A non-null id excludes that user, which is how edits keep their own values.
     * The error text depends on whether id is null (add) or not (edit).
     */
    private void checkUser(String idNo, String mobile, Long id, String userName) {
        LambdaQueryWrapper<User> wrapper = new LambdaQueryWrapper<User>().eq(User::getIsDeleted,
                false);
        if (null != id) {
            wrapper.ne(User::getId, id);
        }
        // and(...) wraps the OR in brackets, so the deleted and id filters apply to both
        // alternatives. Values are encrypted first because matching is against the stored
        // encrypted form.
        wrapper.and(wp -> wp.eq(User::getIdNo, AESEncryptUtils.encrypt(idNo)).or().eq(User::getMobile,AESEncryptUtils.encrypt(mobile)));
        List<User> users = userService.list(wrapper);
        if (CollectionUtils.isNotEmpty(users)) {
            if (id == null) {
                throw new AppException("当前身份证/手机号重复,不支持新增");
            }
            throw new AppException("当前身份证/手机号重复,不支持修改");
        }

        LambdaQueryWrapper<User> userNameWrapper = new LambdaQueryWrapper<User>().eq(User::getIsDeleted,
                false);
        if (null != id) {
            userNameWrapper.ne(User::getId, id);
        }
        // User names are compared as given, without encryption, under the same deleted and id
        // filters.
        userNameWrapper.and(wp ->  wp.eq(User::getUserName, userName));
        List<User> userNames = userService.list(userNameWrapper);
        if (CollectionUtils.isNotEmpty(userNames)) {
            if (id == null) {
                throw new AppException("当前用户名重复,不支持新增");
            }
            throw new AppException("当前用户名重复,不支持修改");
        }

    }

    /**
     * Creates a user and student from a sync record. The user name is the pinyin initials of the
     * real name followed by the mobile, and the role id comes from the student enum, not the role
     * table. The user is saved first so its id can go on the student.
     */
    private Student addSyncStudent(UserOperateLogStudentVO vo, Long clbumId, Long specId, Long gradeId) {
        User user=new User();
        user.setRealName(vo.getRealName());
        user.setSex(vo.getSex());
        user.setIdNo(vo.getIdNo());
        user.setMobile(vo.getMobile());
        user.setUserName(PinYinUtil.chinese2PinYinFirst(vo.getRealName())+vo.getMobile());
        user.setPassword(getPasswordDefault(vo.getIdNo()));
        user.setRoleId(RoleEnum.STUDENT.getId());
        user.setClbumId(clbumId);
        user.setSchoolId(SecurityUtil.getSchoolId());
        userService.save(user);
        Student student = new Student();
        student.setStudyCode(vo.getStudyCode());
        student.setUserId(user.getId());
        student.setAdministrativeGradeId(gradeId);
        student.setAdministrativeSpecialtyId(specId);
        student.setAdministrativeClbumId(clbumId);
        this.save(student);
        return student;
    }
    /**
     * Overwrites the synced personal fields and organisation ids of an existing student. User name
     * and password are left as they are.
     */
    private void updateSyncStudent(UserOperateLogStudentVO vo, Student student, Long clbumId, Long specId, Long gradeId) {
        User user = userService.getById(student.getUserId());
        user.setRealName(vo.getRealName());
        user.setSex(vo.getSex());
        user.setIdNo(vo.getIdNo());
        user.setMobile(vo.getMobile());
        user.setClbumId(clbumId);
        //同步不使用密码
        userService.updateById(user);

        student.setAdministrativeGradeId(gradeId);
        student.setAdministrativeSpecialtyId(specId);
        student.setAdministrativeClbumId(clbumId);
        this.updateById(student);
    }

    @Override
    public List<StudentPlusVO> listByClbumList(List<Long> clbumIds) {

        // Passes the class ids straight to the mapper, with no decryption or other changes to the
        // rows.
        return studentMapper.selectAllByClbumList(clbumIds);
    }

    /**
     * Returns a BCrypt hash. When either system parameter is missing, or the generation type is
     * "1", the hashed text is the last six characters of the ID number, for example "123456" for
     * an ID ending in those digits. Otherwise the teacher password parameter's value is hashed.
     * Each BCrypt hash uses a new salt, so the same input gives different stored strings.
     */
    private String getPasswordDefault(String idNo){
        SysParam passwordGenerateType = sysParamService.getByType(SysParamEnum.PASSWORD_GENERATE_TYPE.getType());
        SysParam passwordTeacher = sysParamService.getByType(SysParamEnum.PASSWORD_TEACHER.getType());
        if(null==passwordGenerateType||null==passwordTeacher){
            return new BCryptPasswordEncoder().encode(idNo.substring(idNo.length() - 6));
        }else if("1".equals(passwordGenerateType.getValue())){
            return new BCryptPasswordEncoder().encode(idNo.substring(idNo.length() - 6));
        }
        else {
            return new BCryptPasswordEncoder().encode(passwordTeacher.getValue());
        }

    }

    /**
     * 根据数据同步来源清洗数据
     */
    @Override
    public void physicalDeleteBySyncSource(Integer syncSource) {
        // Uses the inherited baseMapper to run the mapper's physical delete for the given sync
        // source.
        this.baseMapper.physicalDeleteBySyncSource(syncSource);
    }
}
