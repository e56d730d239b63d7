/*
 * Serves the exam catalogue, a tree of rows where each row keeps a parentId, a level and a
 * comma-separated path of its ancestors' ids. Reads fetch a flat list scoped by the caller's
 * subject codes and build the tree in memory. add and update derive path and level from the parent
 * row, and update also rewrites each descendant whose path starts with the moved row's prefix.
 * Removal refuses any id that still has descendants or linked papers. Codes must be unique per
 * subject among non-deleted rows.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.constant.RoleEnum;
import com.caltanex.exam.mapper.ExaminationCatalogueMapper;
import com.caltanex.exam.model.dto.ExaminationCatalogueDTO;
import com.caltanex.exam.model.entity.ExaminationCatalogue;
import com.caltanex.exam.model.entity.ExaminationPaper;
import com.caltanex.exam.model.vo.ExaminationCatalogueTreeListVO;
import com.caltanex.exam.service.IExaminationCatalogueService;
import com.caltanex.exam.service.IExaminationPaperService;
import com.caltanex.exam.service.IRoleService;
import com.caltanex.exam.service.ISubjectService;
import com.caltanex.exam.util.SecurityUtil;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
public class ExaminationCatalogueServiceImpl extends ServiceImpl<ExaminationCatalogueMapper, ExaminationCatalogue> implements IExaminationCatalogueService {

    @Autowired
    ExaminationCatalogueMapper examinationCatalogueMapper;

    @Autowired
    private ISubjectService subjectService;

    @Autowired
    @Lazy
    private IExaminationPaperService examinationPaperService;

    @Autowired
    private IRoleService roleService;

    @Override
    public ExaminationCatalogue getExaminationCatalogue(Long id) {
        return examinationCatalogueMapper.selectById(id);
    }

    @Override
    public List<ExaminationCatalogueTreeListVO> getAllExaminationCatalogue(String examinationName) {
        // Subject codes come from the security context and scope the query below.
        List<String> subjectCodes = SecurityUtil.getSubjectCode();
        List<String> roles = roleService.getCurrentRoles();
        // Only ADMIN and SUPER_ADMIN may go on with no subject codes; anyone else needs at least
        // one, or the call fails before any query runs.
        if (!roles.contains(RoleEnum.ADMIN.getCode()) && !roles.contains(RoleEnum.SUPER_ADMIN.getCode()) && CollectionUtils.isEmpty(subjectCodes))
            throw new AppException("当前账号没有教学科目");

        // examinationName is passed to the mapper along with the subject codes, and the rows come
        // back flat.
        List<ExaminationCatalogueTreeListVO> vos = examinationCatalogueMapper.queryList(subjectCodes, examinationName);
        // A null or empty result is returned as is, so no tree is built.
        if (CollectionUtils.isEmpty(vos))
            return vos;
        // 选出parentid为null的数据
        List<ExaminationCatalogueTreeListVO> pList = vos.stream().filter(item -> null == item.getParentId()).collect(Collectors.toList());
        //递归
        return treeList(pList, vos);
    }

    @Override
    public void add(ExaminationCatalogueDTO dto) {
        ExaminationCatalogue examinationCatalogue = new ExaminationCatalogue();
        BeanUtils.copyProperties(dto, examinationCatalogue);
        // Duplicate check: another non-deleted row with the same code and subject code blocks the
        // insert, while the same code under another subject is allowed.
        ExaminationCatalogue examinationCatalogueOld = baseMapper.selectOne(new LambdaQueryWrapper<ExaminationCatalogue>()
                .eq(ExaminationCatalogue::getIsDeleted, false)
                .eq(ExaminationCatalogue::getCode, dto.getCode())
                .eq(ExaminationCatalogue::getSubjectCode, dto.getSubjectCode()));
        if (null != examinationCatalogueOld) {
            throw new AppException("编码重复");
        }
        // A row's path lists its ancestors' ids, not its own: under a parent with id 7 and path
        // "3" the new row gets path "3,7" and the parent's level + 1.
        if (null != examinationCatalogue.getParentId()) {
            ExaminationCatalogue parentExam = getById(examinationCatalogue.getParentId());
            if (null != parentExam) {
                if (StringUtils.isNotBlank(parentExam.getPath())) {
                    examinationCatalogue.setPath(parentExam.getPath() + "," + parentExam.getId());
                } else {
                    // The parent is a root with a blank path, so the path is just its id, e.g.
                    // "7".
                    examinationCatalogue.setPath(parentExam.getId() + "");
                }

                examinationCatalogue.setLevel(parentExam.getLevel() + 1);
            } else {
                // A parentId that matches no row is treated as a root for the level, but the path
                // keeps whatever the dto copied in.
                examinationCatalogue.setLevel(1);
            }
        } else {
            // A root row gets level 1 and keeps the dto's path.
            examinationCatalogue.setLevel(1);
        }

        examinationCatalogueMapper.insert(examinationCatalogue);
    }

    @Override
    public void update(ExaminationCatalogueDTO dto) {
        if (null == dto.getId()) {
            throw new AppException("参数错误");
        }
        // Same duplicate rule as add, but the row being edited is excluded by its id so it may
        // keep its own code.
        ExaminationCatalogue examinationCatalogueOld = baseMapper.selectOne(new LambdaQueryWrapper<ExaminationCatalogue>()
                .eq(ExaminationCatalogue::getIsDeleted, false)
                .eq(ExaminationCatalogue::getSubjectCode, dto.getSubjectCode())
                .eq(ExaminationCatalogue::getCode, dto.getCode())
                .ne(ExaminationCatalogue::getId, dto.getId()));

        if (null != examinationCatalogueOld) {
            throw new AppException("编码重复");
        }
        ExaminationCatalogue examinationCatalogue = getById(dto.getId());
        // oldPrefix is what every descendant's path starts with: this row's path plus its own id.
        // Id 9 with path "3,7" gives "3,7,9"; a root with id 9 gives "9".
        String oldPrefix = StringUtils.isNotBlank(examinationCatalogue.getPath()) ? examinationCatalogue.getPath() + "," + examinationCatalogue.getId() : "" + examinationCatalogue.getId();
        // The old level is read before the copy below overwrites the row, since descendant levels
        // are shifted by the difference.
        int oldLevel = examinationCatalogue.getLevel();
        // Every dto property, including nulls, overwrites the loaded row. Path and level are then
        // recomputed, and its descendants are moved along below.
        BeanUtils.copyProperties(dto, examinationCatalogue);
        if (null != dto.getParentId()) {
            ExaminationCatalogue pExam = getById(dto.getParentId());
            if (null != pExam) {
                if (StringUtils.isNotBlank(pExam.getPath())) {
                    examinationCatalogue.setPath(pExam.getPath() + "," + pExam.getId());
                } else {
                    examinationCatalogue.setPath(pExam.getId() + "");
                }
                examinationCatalogue.setLevel(pExam.getLevel() + 1);
            } else {
                // An unknown parent, like a null parentId below, makes the row a root with an
                // empty path and level 1.
                examinationCatalogue.setPath("");
                examinationCatalogue.setLevel(1);
            }
        } else {
            examinationCatalogue.setPath("");
            examinationCatalogue.setLevel(1);
        }

        examinationCatalogueMapper.updateById(examinationCatalogue);
        // newPrefix is built the same way from the recomputed path; moving row 9 under root 4
        // gives "4,9".
        String newPrefix = StringUtils.isNotBlank(examinationCatalogue.getPath()) ? examinationCatalogue.getPath() + "," + examinationCatalogue.getId() : "" + examinationCatalogue.getId();
        // The SQL prefix match on oldPrefix also catches paths like "3,7,90", so the check below
        // keeps only paths equal to the prefix or continuing with a comma.
        for (ExaminationCatalogue child : baseMapper.selectList(new LambdaQueryWrapper<ExaminationCatalogue>().eq(ExaminationCatalogue::getIsDeleted, false).likeRight(ExaminationCatalogue::getPath, oldPrefix))) {
            if (child.getPath().equals(oldPrefix) || child.getPath().startsWith(oldPrefix + ",")) {
                // The prefix is swapped and the rest kept: "3,7,9,12" becomes "4,9" + ",12" =
                // "4,9,12".
                child.setPath(newPrefix + child.getPath().substring(oldPrefix.length()));
                // Levels move by the same amount as the row: with old level 3 and new level 2, a
                // level-4 child becomes level 3.
                child.setLevel(child.getLevel() - oldLevel + examinationCatalogue.getLevel());
                examinationCatalogueMapper.updateById(child);
            }
        }
    }

    @Override
    public void remove(String ids) {
        // ids is a comma-separated list, and each id is checked before anything is deleted.
        List<String> list = Arrays.asList(ids.split(","));
        if (!CollectionUtils.isEmpty(list)) {
            for (String id : list) {
                // Any non-deleted row whose path holds the id as a whole element counts as a child.
                List<ExaminationCatalogue> children = baseMapper.selectList(new LambdaQueryWrapper<ExaminationCatalogue>()
                        .eq(ExaminationCatalogue::getIsDeleted, false)
                        .and(w -> w.eq(ExaminationCatalogue::getPath, id)
                                .or().likeRight(ExaminationCatalogue::getPath, id + ",")
                                .or().likeLeft(ExaminationCatalogue::getPath, "," + id)
                                .or().like(ExaminationCatalogue::getPath, "," + id + ","))
                );
                // With id 7, paths "7", "7,12", "3,7" and "3,7,9" all match, but "17" or "70" do
                // not.
                if (CollectionUtils.isNotEmpty(children)) {
                    throw new AppException("当前目录有下级目录,不能删除");
                }
                // Only non-deleted papers pointing at this catalogue id block the removal.
                List<ExaminationPaper> examinationPapers = examinationPaperService.list(new LambdaQueryWrapper<ExaminationPaper>()
                        .eq(ExaminationPaper::getExaminationCatalogueId, id)
                        .eq(ExaminationPaper::getDeleted, false));
                if (CollectionUtils.isNotEmpty(examinationPapers)) {
                    throw new AppException("当前目录关联了试卷,不能删除");
                }
            }
            // Reached only when every id passed both checks, so one blocked id stops the whole
            // batch before any delete.
            examinationCatalogueMapper.deleteBatchIds(list);
        }
    }

    //递归封装树结构
    private List<ExaminationCatalogueTreeListVO> treeList(List<ExaminationCatalogueTreeListVO> calalogueTree, List<ExaminationCatalogueTreeListVO> all) {
        // Attaches to each node the rows whose parentId equals its id, then recurses into those
        // children. Each node scans the whole flat list, so work grows with nodes times rows. Rows
        // whose parent is not in the list are never reached, and parent links must not form a
        // cycle or the recursion never ends. The passed list is filled in place and returned.
        if (CollectionUtils.isEmpty(calalogueTree)) {
            return calalogueTree;
        }
        for (ExaminationCatalogueTreeListVO vo : calalogueTree) {
            List<ExaminationCatalogueTreeListVO> children = all
                    .stream()
                    .filter(item -> vo.getId().equals(item.getParentId()))
                    .collect(Collectors.toList());
            vo.setChildren(children);
            treeList(children, all);
        }
        return calalogueTree;
    }


}
