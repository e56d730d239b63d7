/*
 * Serves the exercise catalogue tree, where each row stores parentId, level and a comma-separated
 * path that ends with its own id, e.g. "5,8" for row 8 under root 5. Teachers see only catalogues
 * of their subject codes, while other roles get an unfiltered query. add inserts first to get the
 * generated id and then writes the path. update recomputes path and level from the new parent and
 * shifts descendants by prefix. Removal blocks any id that still has descendants or exercises, and
 * codes must be unique across the whole table.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.constant.RoleEnum;
import com.caltanex.exam.mapper.ExerciseCatalogueMapper;
import com.caltanex.exam.model.entity.Exercise;
import com.caltanex.exam.model.entity.ExerciseCatalogue;
import com.caltanex.exam.model.vo.exercise.ExerciseCatalogueDTO;
import com.caltanex.exam.model.vo.exercise.ExerciseCatalogueTreeListVO;
import com.caltanex.exam.service.IExerciseCatalogueService;
import com.caltanex.exam.service.IExerciseService;
import com.caltanex.exam.service.IRoleService;
import com.caltanex.exam.service.ISubjectService;
import com.caltanex.exam.util.SecurityUtil;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExerciseCatalogueServiceImpl extends ServiceImpl<ExerciseCatalogueMapper, ExerciseCatalogue> implements IExerciseCatalogueService {

    @Autowired
    ExerciseCatalogueMapper exerciseCatalogueMapper;

    @Autowired
    private IExerciseService exerciseService;

    @Autowired
    private ISubjectService subjectService;

    @Autowired
    private IRoleService roleService;

    @Override
    public ExerciseCatalogue getExerciseCatalogue(Long id) {
        return exerciseCatalogueMapper.selectById(id);
    }

    @Override
    public List<ExerciseCatalogueTreeListVO> getAllExerciseCatalogue() {
        // Only the TEACHER role narrows the query; subjectCodes stays null for everyone else.
        List<String> roles = roleService.getCurrentRoles();
        List<String> subjectCodes = null;
        if (roles.contains(RoleEnum.TEACHER.getCode())) {
            // 老师权限只查询该老师科目的题库分类
            subjectCodes = SecurityUtil.getSubjectCode();
        } else if (!roles.contains(RoleEnum.ADMIN.getCode()) && roles.contains(RoleEnum.SUPER_ADMIN.getCode())) {
            // 其他角色不按科目过滤
        }

        // 查询当前科目对应的分类数据
        List<ExerciseCatalogueTreeListVO> vos = exerciseCatalogueMapper.queryList(subjectCodes);
        // No rows means no tree, so the empty result is returned directly.
        if (CollectionUtils.isEmpty(vos)) {
            return vos;
        }
        // 选出parentid为null的数据
        List<ExerciseCatalogueTreeListVO> pList = vos.stream().filter(item -> null == item.getParentId()).collect(Collectors.toList());
        //递归
        return treeList(pList, vos);
    }

    @Override
    public void add(ExerciseCatalogueDTO dto) {
        ExerciseCatalogue exerciseCatalogue = new ExerciseCatalogue();
        BeanUtils.copyProperties(dto, exerciseCatalogue);
        // The code must be unique across all rows, with no subject or deleted filter.
        ExerciseCatalogue exerciseCatalogueOld = baseMapper.selectOne(new LambdaQueryWrapper<ExerciseCatalogue>()
                .eq(ExerciseCatalogue::getCode, dto.getCode()));
        if (null != exerciseCatalogueOld) {
            throw new AppException("编码重复");
        }

        // path collects the parent's path plus a comma; this row's id is appended once the insert
        // has assigned it.
        String path = "";
        if (null != exerciseCatalogue.getParentId()) {
            ExerciseCatalogue parentExam = getById(exerciseCatalogue.getParentId());
            // Parent path "5" gives the prefix "5,", and the level becomes the parent's level + 1.
            path += parentExam.getPath() + ",";

            exerciseCatalogue.setLevel(parentExam.getLevel() + 1);
        } else {
            exerciseCatalogue.setLevel(1);
        }

        // The insert fills the generated id into the entity, which the path needs, so a second
        // write stores it: "5," + 8 = "5,8", or just "8" for a root.
        exerciseCatalogueMapper.insert(exerciseCatalogue);
        exerciseCatalogue.setPath(path + exerciseCatalogue.getId());
        updateById(exerciseCatalogue);
    }

    @Override
    public void update(ExerciseCatalogueDTO dto) {
        if (null == dto.getId()) {
            throw new AppException("参数错误");
        }
        // Another row with the same code blocks the update, and this row itself is excluded by id.
        ExerciseCatalogue exerciseCatalogueOld = baseMapper.selectOne(new LambdaQueryWrapper<ExerciseCatalogue>()
                .eq(ExerciseCatalogue::getCode, dto.getCode())
                .ne(ExerciseCatalogue::getId, dto.getId()));

        if (null != exerciseCatalogueOld) {
            throw new AppException("编码重复");
        }
        ExerciseCatalogue exerciseCatalogue = getById(dto.getId());
        // Old path and level are read before the copy below overwrites the entity with dto values.
        String oldPath = exerciseCatalogue.getPath();
        Integer oldLevel = exerciseCatalogue.getLevel();
        BeanUtils.copyProperties(dto, exerciseCatalogue);

        if (null != dto.getParentId()) {
            ExerciseCatalogue pExam = getById(dto.getParentId());
            // The path is the parent's path plus this row's id, and the level is the parent's
            // level + 1. Descendants are moved along below.
            exerciseCatalogue.setPath(pExam.getPath() + "," + exerciseCatalogue.getId());
            exerciseCatalogue.setLevel(pExam.getLevel() + 1);
        } else {
            // A root's path is its own id alone.
            exerciseCatalogue.setLevel(1);
            exerciseCatalogue.setPath(exerciseCatalogue.getId() + "");
        }

        exerciseCatalogueMapper.updateById(exerciseCatalogue);
        // Descendants are only touched when the path changed; a null old path skips them.
        if (null != oldPath && !oldPath.equals(exerciseCatalogue.getPath())) {
            // Since each path ends with its own id, the prefix oldPath + "," matches just this
            // row's descendants: for oldPath "5,8", "5,8,11" matches but "5,80" does not.
            List<ExerciseCatalogue> descendants = baseMapper.selectList(new LambdaQueryWrapper<ExerciseCatalogue>()
                    .likeRight(ExerciseCatalogue::getPath, oldPath + ","));
            for (ExerciseCatalogue child : descendants) {
                // Swaps the prefix: moving row 8 under root 2 gives new path "2,8", so "5,8,11"
                // becomes "2,8" + ",11" = "2,8,11".
                child.setPath(exerciseCatalogue.getPath() + child.getPath().substring(oldPath.length()));
                // Levels shift by the row's own change: moving from level 2 to level 1 turns a
                // level-3 child into level 2.
                child.setLevel(child.getLevel() - oldLevel + exerciseCatalogue.getLevel());
                exerciseCatalogueMapper.updateById(child);
            }
        }
    }

    @Override
    public void remove(String ids) {
        // ids is comma-separated, and every id is checked before the batch delete.
        List<String> list = Arrays.asList(ids.split(","));
        if (!CollectionUtils.isEmpty(list)) {
            for (String id : list) {
                // The row's own path contains its id, so it is excluded. Any other row whose path
                // contains the id as a non-final path segment counts as a child.
                List<ExerciseCatalogue> children = baseMapper.selectList(new LambdaQueryWrapper<ExerciseCatalogue>()
                        .and(w -> w.likeRight(ExerciseCatalogue::getPath, id + ",")
                                .or().like(ExerciseCatalogue::getPath, "," + id + ","))
                        .ne(ExerciseCatalogue::getId, id)
                );
                // 如果该分类数据时父级,则不能删除
                if (CollectionUtils.isNotEmpty(children)) {
                    // With id 8, rows with paths "8,11" or "5,8,11" block removal, while a path
                    // such as "18,3" does not match.
                    throw new AppException("当前目录有下级目录,不能删除");
                }
                // 该分类下有习题
                List<Exercise> exercises = exerciseService.list(new LambdaQueryWrapper<Exercise>()
                        .eq(Exercise::getCatalogueId, id));
                // Any exercise whose catalogueId equals this id blocks removal.
                if (CollUtil.isNotEmpty(exercises)) {
                    throw new AppException("当前目录有关联的练习,不能删除");
                }
            }
            // Runs only after all ids passed, so one blocked id stops the whole batch.
            exerciseCatalogueMapper.deleteBatchIds(list);
        }
    }

    //递归封装树结构
    private List<ExerciseCatalogueTreeListVO> treeList(List<ExerciseCatalogueTreeListVO> calalogueTree, List<ExerciseCatalogueTreeListVO> all) {
        // Same recursive build as the exam catalogue: children are matched by parentId against the
        // full flat list, filled in place, and the root list is returned. Parent links must not
        // form a cycle, or the recursion never ends.
        if (CollectionUtils.isEmpty(calalogueTree)) {
            return calalogueTree;
        }
        for (ExerciseCatalogueTreeListVO vo : calalogueTree) {
            List<ExerciseCatalogueTreeListVO> children = all
                    .stream()
                    .filter(item -> vo.getId().equals(item.getParentId()))
                    .collect(Collectors.toList());
            vo.setChildren(children);
            treeList(children, all);
        }
        return calalogueTree;
    }


}
