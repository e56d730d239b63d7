/*
 * Manages class records and the link table that records each class's head teacher, through
 * MyBatis-Plus mappers. Create, update and spreadsheet import each refuse a class name already
 * held by a row whose is_deleted is 0. They then write the class row and, when a leader id is
 * known, one head-teacher link row. Deletion is a soft delete that is refused while any student's
 * administrative class is among the ids, and it removes the link rows afterwards. Most read and
 * export paths pass their filters to mapper queries and wrap the result in a Result.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.constant.RoleEnum;
import com.caltanex.exam.converter.ClbumConverter;
import com.caltanex.exam.mapper.ClbumHeadTeacherMapper;
import com.caltanex.exam.mapper.ClbumMapper;
import com.caltanex.exam.mapper.ExamMapper;
import com.caltanex.exam.mapper.QuestionMapper;
import com.caltanex.exam.mapper.StudentMapper;
import com.caltanex.exam.mapper.UserMapper;
import com.caltanex.exam.model.dto.ClbumExcelDTO;
import com.caltanex.exam.model.entity.Clbum;
import com.caltanex.exam.model.entity.ClbumHeadTeacher;
import com.caltanex.exam.model.entity.Grade;
import com.caltanex.exam.model.entity.Specialty;
import com.caltanex.exam.model.entity.Staff;
import com.caltanex.exam.model.entity.Student;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.form.ClbumForm;
import com.caltanex.exam.model.vo.ClbumTreeVO;
import com.caltanex.exam.model.vo.ClbumVO;
import com.caltanex.exam.service.IClbumService;
import com.caltanex.exam.service.IGradeService;
import com.caltanex.exam.service.ISpecialtyService;
import com.caltanex.exam.service.IStaffService;
import com.caltanex.exam.util.CacheClient;
import com.caltanex.exam.util.ClassTokenGenerator;
import com.caltanex.exam.util.excel.ExcelUtils;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import lombok.SneakyThrows;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ClbumServiceImpl extends ServiceImpl<ClbumMapper, Clbum> implements IClbumService {

    @Resource
    private ClbumMapper clbumMapper;

    @Resource
    private ExamMapper examMapper;

    @Resource
    private QuestionMapper questionMapper;

    @Resource
    private ClbumConverter clbumConverter;

    @Resource
    private UserMapper userMapper;

    @Resource
    private IClbumService clbumService;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    @Resource
    private CacheClient cacheClient;

    @Resource
    private ClbumHeadTeacherMapper clbumHeadTeacherMapper;

    @Resource
    private IGradeService gradeService;

    @Resource
    private ISpecialtyService specialtyService;

    @Resource
    private IStaffService staffService;

    @Resource
    private StudentMapper studentMapper;

    /**
     * Creates one class and its head-teacher link, reporting a duplicate name or a zero-row insert
     * as an AppException rather than a failed Result.
     */
    @Override
    public Clbum addClbum(ClbumForm clbumForm) {
        // Only a null code is replaced, by a token from ClassTokenGenerator called with 18, so the
        // converted entity carries a code; a code supplied by the form is kept as given.
        if (null == clbumForm.getCode()){
            clbumForm.setCode(ClassTokenGenerator.generateClassToken(18));
        }
        Clbum clbum = clbumConverter.formToEntity(clbumForm);

        // 检查班级名称不能重复
        LambdaUpdateWrapper<Clbum> clbumUpdateWrapper = new LambdaUpdateWrapper<>();
        // Only rows with is_deleted 0 count, so the name of a soft-deleted class can be reused.
        clbumUpdateWrapper
                .eq(Clbum::getClbumName, clbum.getClbumName())
                .eq(Clbum::getIsDeleted, 0);
        boolean exists = clbumMapper.exists(clbumUpdateWrapper);
        if (exists) {
            throw new AppException("已存在相同的班级名称");
        }
        int rows = clbumMapper.insert(clbum);
        if (rows == 0) {
            throw new AppException("添加失败");
        }
        // The link row uses clbum.getId() read after the insert, so it depends on the insert
        // having filled in the generated id.
        if (null != clbumForm.getLeaderId()){
            ClbumHeadTeacher clbumHeadTeacher = new ClbumHeadTeacher();
            clbumHeadTeacher.setClbumId(clbum.getId());
            clbumHeadTeacher.setHeadTeacherId(clbumForm.getLeaderId());
            clbumHeadTeacherMapper.insert(clbumHeadTeacher);
        }
        return clbum;
    }

    /**
     * Unlike addClbum, conflicts and failures come back as Result.failed rather than exceptions.
     */
    @Override
    public Result<String> updateClbum(Long id, ClbumForm clbumForm) {
        LambdaUpdateWrapper<Clbum> clbumUpdateWrapper = new LambdaUpdateWrapper<>();
        clbumUpdateWrapper
                .eq(Clbum::getClbumName, clbumForm.getClbumName())
                .eq(Clbum::getIsDeleted, 0);
        // selectOne expects at most one live row with this name. A match is a conflict only when
        // it belongs to another id: renaming class 7 to a name held by class 3 fails, while saving
        // class 7 under its own name passes.
        Clbum exists = clbumMapper.selectOne(clbumUpdateWrapper);
        if (exists != null && !exists.getId().equals(id)) {
            return Result.failed("已存在相同的班级名称");
        }
        // Each set() writes its column even when the form value is null, so a form without
        // leaderId clears the leader column; the code column is not touched.
        LambdaUpdateWrapper<Clbum> updateWrapper = new LambdaUpdateWrapper<>();
        updateWrapper
                .set(Clbum::getClbumCount, clbumForm.getClbumCount())
                .set(Clbum::getClbumName, clbumForm.getClbumName())
                .set(Clbum::getGradeId, clbumForm.getGradeId())
                .set(Clbum::getLeaderId, clbumForm.getLeaderId())
                .set(Clbum::getSpecialtyId, clbumForm.getSpecialtyId())
                .eq(Clbum::getId, id);
        // Zero rows means no class has this id, and the link table is then left as it was.
        int rows = clbumMapper.update(updateWrapper);
        if (rows == 0) {
            return Result.failed("修改失败");
        }
        // All links for the class are deleted before at most one is inserted, so the class ends
        // with one link or, when leaderId is null, none.
        clbumHeadTeacherMapper.delete(new LambdaQueryWrapper<>(){{
            eq(ClbumHeadTeacher::getClbumId, id);
        }});
        if (null != clbumForm.getLeaderId()){
            ClbumHeadTeacher clbumHeadTeacher = new ClbumHeadTeacher();
            clbumHeadTeacher.setClbumId(id);
            clbumHeadTeacher.setHeadTeacherId(clbumForm.getLeaderId());
            clbumHeadTeacherMapper.insert(clbumHeadTeacher);
        }
        return Result.success("修改成功");
    }

    /**
     * The student check, soft delete and link removal run in one transaction, so the update and
     * the delete commit or roll back together.
     */
    @Override
    @Transactional
    public Result<String> deleteClbum(List<Long> ids) {
        // One student in any of the listed classes blocks the whole batch, and nothing is changed.
        LambdaQueryWrapper<Student> studentQueryWrapper = new LambdaQueryWrapper<>();
        studentQueryWrapper.in(Student::getAdministrativeClbumId, ids);
        Long studentCount = studentMapper.selectCount(studentQueryWrapper);
        if(studentCount > 0L){
            return Result.failed("班级下有学生，无法删除，请先删除学生");
        }
        // Classes are marked with is_deleted 1 instead of being removed; zero rows means none of
        // the ids matched.
        LambdaUpdateWrapper<Clbum> clbumLambdaUpdateWrapper = new LambdaUpdateWrapper<>();
        clbumLambdaUpdateWrapper
                .in(Clbum::getId, ids)
                .set(Clbum::getIsDeleted, 1);
        int rows = clbumMapper.update(clbumLambdaUpdateWrapper);
        if (rows == 0) {
            return Result.failed("删除失败");
        }
        // Link rows are physically deleted, unlike the class rows they point to.
        LambdaUpdateWrapper<ClbumHeadTeacher> clbumHeadTeacherWrapper = new LambdaUpdateWrapper<>();
        clbumHeadTeacherWrapper.in(ClbumHeadTeacher::getClbumId, ids);
        clbumHeadTeacherMapper.delete(clbumHeadTeacherWrapper);
        return Result.success("删除成功");
    }

    /**
     * Name, grade and specialty filtering happens inside the mapper query; null filters are passed
     * through unchanged.
     */
    @Override
    public Result<Page<ClbumVO>> getPaging(Page page, String clbumName, Long gradeId, Long specialtyId) {
        Page<ClbumVO> clbums = clbumMapper.selectPageForClbumName (page, clbumName, gradeId, specialtyId);
        return Result.success("查询成功", clbums);
    }

    @Override
    public Result<String> removeUserClbum(String ids) {
        // ids is a comma-separated string; a non-numeric part makes Long.parseLong throw
        // NumberFormatException before any update runs.
        List<Long> userIds = Arrays.stream(ids.split(",")).map(Long::parseLong).toList();
        Long rows = userMapper.removeUserClbum(userIds);
        if (rows == 0) {
            return Result.failed("移除失败");
        }
        return Result.success("移除成功");
    }

    @Override
    public Result<List<ClbumVO>> getAllClbum() {
        // A page size of Long.MAX_VALUE on page 1 makes the paged query return every class in one
        // page, reusing the same mapper query with all filters null.
        Page page = new Page();
        page.setSize(Long.MAX_VALUE);
        page.setCurrent(1L);
        Page<ClbumVO> clbumVOS = clbumMapper.selectPageForClbumName(page, null,null,null);
        List<ClbumVO> result = clbumVOS.getRecords();
        return Result.success("查询成功", result);
    }

    @Override
    public Result<List<ClbumTreeVO>> getAllClbumTree(Long clbumId,Long specialtyId,Long gradeId) {
        return Result.ok(clbumMapper.getAllClbumTree(clbumId,specialtyId,gradeId));
    }

    /**
     * Same tree query as above with examId passed as an extra argument to the mapper.
     */
    @Override
    public Result<List<ClbumTreeVO>> getAllClbumTreeForExam(Long examId,Long clbumId,Long specialtyId,Long gradeId) {
        return Result.ok(clbumMapper.getAllClbumTreeForExam(examId,clbumId,specialtyId,gradeId));
    }

    /**
     * The wrapper adds no is_deleted condition here, unlike getAllClbumFromSpecialtyAndgradeId.
     */
    @Override
    public Result<List<Clbum>> getAllClbumFromGrade(Long gradeId) {
        LambdaUpdateWrapper<Clbum> clbumLambdaUpdateWrapper = new LambdaUpdateWrapper<>();
        clbumLambdaUpdateWrapper.eq(Clbum::getGradeId, gradeId);
        List<Clbum> result = clbumMapper.selectList(clbumLambdaUpdateWrapper);
        return Result.success(result);
    }

    @Override
    public Result<List<Clbum>> getAllClbumFromSpecialty(Long specialtyId) {
        LambdaUpdateWrapper<Clbum> clbumLambdaUpdateWrapper = new LambdaUpdateWrapper<>();
        clbumLambdaUpdateWrapper.eq(Clbum::getSpecialtyId, specialtyId);
        List<Clbum> result = clbumMapper.selectList(clbumLambdaUpdateWrapper);
        return Result.success(result);
    }

    /**
     * specialtyId is always compared, gradeId only when it is non-null, and only rows with
     * is_deleted 0 are returned.
     */
    @Override
    public Result<List<Clbum>> getAllClbumFromSpecialtyAndgradeId(Long specialtyId,Long gradeId) {
        LambdaUpdateWrapper<Clbum> clbumLambdaUpdateWrapper = new LambdaUpdateWrapper<>();
        clbumLambdaUpdateWrapper.eq(Clbum::getSpecialtyId, specialtyId)
        .and( gradeId != null, e -> e.eq(Clbum::getGradeId, gradeId))
        .and(true,
                e -> e.eq(Clbum::getIsDeleted, 0));
        List<Clbum> result = clbumMapper.selectList(clbumLambdaUpdateWrapper);
        return Result.success(result);
    }

    @Override
    public List<Clbum> listByNotTeacher(Long userId) {
        return baseMapper.listByNotTeacher(userId);
    }

    /**
     * Validates the whole sheet, then inserts one class per row. rollbackFor Exception undoes
     * every insert if any row fails, and SneakyThrows lets checked exceptions from reading the
     * file escape without a throws clause.
     */
    @Override
    @SneakyThrows
    @Transactional(rollbackFor = Exception.class)
    public void importClbum(MultipartFile file) {
        // requireNonNull throws NullPointerException when the upload has no original filename;
        // only the name is checked, not the content.
        if (!ExcelUtils.isExcel(Objects.requireNonNull(file.getOriginalFilename()))) {
            throw new AppException("文件类型必须是xls或xlsx");
        }
        List<ClbumExcelDTO> list = ExcelUtils.readMultipartFile(file, ClbumExcelDTO.class);
        // Validation runs before any insert, so a blank or duplicate name anywhere in the file
        // stops the import with nothing written.
        checkImportSpecialty(list);
        for (ClbumExcelDTO dto : list) {
            Clbum clbum = new Clbum();
            clbum.setCode(ClassTokenGenerator.generateClassToken(18));
            clbum.setClbumName(dto.getName());
            // If converting the count with Integer.valueOf fails, the exception rolls back the
            // rows already inserted.
            clbum.setClbumCount(Integer.valueOf(dto.getClbumCount()));
            //年级
            if (StringUtils.isNotBlank(dto.getGradeName())){
                // Grade and specialty are matched by exact name among non-deleted rows, taking the
                // first match; an unknown name leaves the id null instead of failing the row.
                Grade grade = gradeService.getOne(new LambdaQueryWrapper<Grade>()
                        .eq(Grade::getName, dto.getGradeName())
                        .eq(Grade::getDeleted, false)
                        .last(" limit 1")
                );
                if (null != grade){
                    clbum.setGradeId(grade.getId());
                }
            }
            //专业
            if (StringUtils.isNotBlank(dto.getSpecialtyName())){
                Specialty specialty = specialtyService.getOne(new LambdaQueryWrapper<Specialty>()
                        .eq(Specialty::getName, dto.getSpecialtyName())
                        .eq(Specialty::getDeleted, false)
                        .last(" limit 1")
                );
                if (null != specialty){
                    clbum.setSpecialtyId(specialty.getId());
                }
            }
            //班主任
            Long staffId = null;
            // The head teacher is resolved in two steps: a non-deleted user with the teacher role
            // and this real name, then that user's non-deleted staff row. The staff id, not the
            // user id, becomes the leader.
            if (StringUtils.isNotBlank(dto.getHeadTeacherName())){
                //获取教师信息
                User user = userMapper.selectOne(new LambdaQueryWrapper<User>()
                        .eq(User::getRealName, dto.getHeadTeacherName())
                        .eq(User::getIsDeleted, false)
                        .eq(User::getRoleId, RoleEnum.TEACHER.getId())
                        .last(" limit 1")
                );
                if (null != user){
                    Staff staff = staffService.getOne(new LambdaQueryWrapper<Staff>()
                            .eq(Staff::getUserId, user.getId())
                            .eq(Staff::getDeleted, false)
                    );
                    if (null != staff){
                        staffId = staff.getId();
                    }
                }
            }
            // A null staffId is stored as no leader and also skips the link insert below.
            clbum.setLeaderId(staffId);
            clbumMapper.insert(clbum);

            if (null != staffId){
                ClbumHeadTeacher clbumHeadTeacher = new ClbumHeadTeacher();
                clbumHeadTeacher.setClbumId(clbum.getId());
                clbumHeadTeacher.setHeadTeacherId(staffId);
                clbumHeadTeacherMapper.insert(clbumHeadTeacher);
            }
        }
    }

    @Override
    public void exportClbum(HttpServletResponse response, String clbumName) {
        // The mapper builds the rows filtered by clbumName, and ExcelUtils writes them to the
        // response using the DTO's columns.
        List<ClbumExcelDTO> clbumExcelDTOS = clbumMapper.selectExcel(clbumName);
        ExcelUtils.export(response, "班级导出", clbumExcelDTOS, ClbumExcelDTO.class);
    }

    @Override
    public void exportClbumTemp(HttpServletResponse response) {
        // Null data is passed, so only ClbumExcelDTO defines the sheet layout.
        ExcelUtils.export(response, "班级导出模板", null, ClbumExcelDTO.class);
    }

    /**
     * 检验班级是否存在
     */
    private void checkImportSpecialty(List<ClbumExcelDTO> list) {
        // An empty or null list fails the whole import.
        if (CollectionUtils.isEmpty(list)) {
            throw new AppException("当前文件内容为空,导入失败");
        }
        Set<String> names = new HashSet<>();
        // Messages report i + 2: one for the header row and one because i starts at 0, so list
        // index 0 is sheet row 2.
        for (int i = 0; i < list.size(); i++) {
            ClbumExcelDTO dto = list.get(i);
            // 检查班级名称不能重复
            if (StringUtils.isBlank(dto.getName())){
                throw new AppException("班级名称不允许为空,行号：" + (i + 2));
            }
            // names catches repeats within the file, and the exists query below catches names
            // already held by live classes; both give the same message.
            if (!names.add(dto.getName())) {
                throw new AppException("已存在相同的班级名称,行号：" + (i + 2));
            }
            LambdaUpdateWrapper<Clbum> clbumUpdateWrapper = new LambdaUpdateWrapper<>();
            clbumUpdateWrapper
                    .eq(Clbum::getClbumName, dto.getName())
                    .eq(Clbum::getIsDeleted, 0);
            boolean exists = clbumMapper.exists(clbumUpdateWrapper);
            if (exists) {
                throw new AppException("已存在相同的班级名称,行号：" + (i + 2));
            }
        }
    }
}
