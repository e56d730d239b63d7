/*
 * Manages a tree of catalogue rows, each holding a parent id, a level, an id path such as
 * "1/5/16/" and a code path that joins the codes of every level with the full-width dash '－'.
 * getTree filters rows by type, by the subjects the current role may see and by subjects that
 * still exist, then assembles them into a tree. add and modify derive path, code path, level and
 * subject code from the parent and reject duplicate codes; modify also rewrites the code paths of
 * descendants. remove refuses rows that have children or linked questions. importExcel turns
 * spreadsheet rows into levels 2 to 4 through lsonMap, which reuses existing rows or inserts
 * through add, and getAllPathName caches path names in Redis.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.constant.RoleEnum;
import com.caltanex.exam.mapper.CatalogueMapper;
import com.caltanex.exam.model.dto.CatalogueExcelDTO;
import com.caltanex.exam.model.entity.Catalogue;
import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.model.entity.Subject;
import com.caltanex.exam.model.vo.CatalogueSimpleVO;
import com.caltanex.exam.model.vo.catalog.CatalogueTreeVo;
import com.caltanex.exam.model.vo.kp.KnowledgePointsTreeDetailVO;
import com.caltanex.exam.model.vo.kp.KwQuTypeDetailVO;
import com.caltanex.exam.service.ICatalogueService;
import com.caltanex.exam.service.IQuestionService;
import com.caltanex.exam.service.IRoleService;
import com.caltanex.exam.service.ISubjectService;
import com.caltanex.exam.util.SecurityUtil;
import com.caltanex.exam.util.excel.ExcelUtils;
import com.caltanex.exam.util.tree.TreeNodeBuilder;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 题库目录操作
 */

@Service
public class CatalogueServiceImpl extends ServiceImpl<CatalogueMapper, Catalogue> implements ICatalogueService {
    @Autowired
    private CatalogueMapper catalogueMapper;

    /**
     * Injected as a lazy proxy that is resolved on first use; only modify and remove call it, to
     * look for questions linked to catalogue rows.
     */
    @Resource
    @Lazy
    private IQuestionService questionService;

    /**
     * Used only by getAllPathName, as a ten-minute cache of path names.
     */
    @Resource
    private StringRedisTemplate stringRedisTemplate;

    @Resource
    private IRoleService roleService;

    @Resource
    private ISubjectService subjectService;

    /**
     * Cache key prefix; the full key is this prefix plus the id path, for example
     * "catalogue_all_path_name_1/5/16/".
     */
    public static String REDIS_CATALOGUE_NAME = "catalogue_all_path_name_";

    /**
     * Teachers are limited to their own subject codes, while other roles see every subject; demo
     * set to true lifts the teacher limit entirely.
     */
    @Override
    public List<CatalogueTreeVo> getTree(String type, String pathCode, Boolean demo) {
        // Stays null for non-teacher roles, which means no per-subject restriction is added.
        List<String> subjectCodes = null;
        List<Subject> subjectList = subjectService.list();
        List<String> allSubjectCodes = subjectList.stream().map(Subject::getCode).toList();
        List<String> roles = roleService.getCurrentRoles();
        //严格管理员和一般管理员查询的是所有科目
        if (roles.contains(RoleEnum.TEACHER.getCode())) {
            //非管理员可访问科目code
            subjectCodes = SecurityUtil.getSubjectCode();
            // A teacher with no subject codes gets an empty tree without any query, unless demo is
            // true.
            if (CollectionUtils.isEmpty(subjectCodes) && (null == demo || !demo)) {
                return new ArrayList<>();
            }
        }
        LambdaQueryWrapper<Catalogue> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(Catalogue::getType, type);
        // The in-condition is added only when subjectCodes is non-empty, so a null or empty list
        // adds no subject limit here.
        if (null == demo || !demo) {
            wrapper.in(CollectionUtils.isNotEmpty(subjectCodes), Catalogue::getSubjectCode, subjectCodes);
        }

        //仅保留已存在科目下的目录
        wrapper.in(Catalogue::getSubjectCode, allSubjectCodes);
        // REPLACE turns "A01－001－002" into "A01,001,002", so FIND_IN_SET matches only when
        // pathCode equals one whole level code, such as "001", and never a part of one such as
        // "00". The value is bound through the {0} placeholder.
        if (StringUtils.isNotBlank(pathCode)) {
            wrapper.apply("FIND_IN_SET({0},REPLACE(path_code,'－',',')) >0", pathCode);
        }
        List<Catalogue> list = this.list(wrapper);
        // Ids and parent ids are carried as strings in the view objects; collecting a parallel
        // stream with toList still keeps the order of the query result.
        List<CatalogueTreeVo> listVo = list.parallelStream().map(db -> {
            CatalogueTreeVo vo = new CatalogueTreeVo();
            vo.setId(db.getId() + "");
            vo.setPId(db.getPId() + "");
            vo.setType(db.getType());
            vo.setName(db.getName());
            vo.setCode(db.getCode());
            vo.setSubjectCode(db.getSubjectCode());
            vo.setLevel(db.getLevel());
            vo.setPath(db.getPath());
            return vo;
        }).collect(Collectors.toList());
        return TreeNodeBuilder.assembleTree(listVo);
    }

    @Override
    public Catalogue getCatalogue(Long id) {
        // Returns null when no row has this id.
        return catalogueMapper.selectById(id);
    }

    @Override
    public List<Catalogue> getListByPathCode(String pathCode) {
        LambdaQueryWrapper<Catalogue> qw = new LambdaQueryWrapper<>();
        qw.eq(Catalogue::getPathCode, pathCode);
        return this.list(qw);
    }


    @Override
    public List<Catalogue> getAllCatalogue() {
        // A null wrapper adds no conditions, so every row the mapper returns is loaded.
        return catalogueMapper.selectList(null);
    }

    @Override
    public List<Catalogue> getBySubject(List<String> subjectList) {
        LambdaQueryWrapper<Catalogue> qw = new LambdaQueryWrapper<>();
        // A null or empty subject list returns an empty list without running a query.
        if (CollUtil.isEmpty(subjectList)) {
            return new ArrayList<>();
        }
        qw.in(Catalogue::getSubjectCode, subjectList);
        return catalogueMapper.selectList(qw);
    }

    @Override
    public void add(Catalogue catalogue, Boolean isWeb) {
        //path 为各级目录id拼接而成，例如：1/5/16/
        //如果父节点为空时表示添加一级目录
        StringBuffer pathBuffer = new StringBuffer();
        // The code path is built as the parent's code path plus '－' plus this code; for parent
        // "A01－001" and code "002" the result is "A01－001－002".
        StringBuffer pathCodeBuffer = new StringBuffer();
        Long pId = catalogue.getPId();
        // A parent id of null or 0 marks a level-1 row.
        if (null != pId && 0 != pId) {
            //非第一层节点，查找父节点
            Catalogue fCatalogue = getById(pId);
            if (null == fCatalogue) {
                throw new AppException("无法找到对应的父节点层级");
            }
            // The own id is unknown until save, so the path begins as the parent's path and gets
            // the new id appended after the insert.
            pathBuffer.append(fCatalogue.getPath());
            pathCodeBuffer.append(fCatalogue.getPathCode()).append("－");
            catalogue.setPath(pathBuffer.toString());
            catalogue.setLevel(fCatalogue.getLevel() + 1);
            //继承父节点的科目code
            catalogue.setSubjectCode(fCatalogue.getSubjectCode());
            // Level is parent level + 1, so a "repo" row whose parent is already at level 4 is
            // refused; repo rows stop at level 4.
            if (catalogue.getType().equals("repo") && catalogue.getLevel() > 4) {
                //仅对知识点的层次进行判断
                throw new AppException("知识点后无法再增加层级");
            }
        } else {
            // Level-1 rows may be added only when isWeb is false, as the spreadsheet import path
            // does; such a row uses its own code as its subject code.
            if (isWeb) {
                throw new AppException("不允许增加学科分类，请到学科管理中添加");
            }
            catalogue.setSubjectCode(catalogue.getCode());
            catalogue.setLevel(1);
            catalogue.setSort(1);
        }
        pathCodeBuffer.append(catalogue.getCode());
        catalogue.setPathCode(pathCodeBuffer.toString());
        //查询是否重复
        LambdaQueryWrapper<Catalogue> qw = new LambdaQueryWrapper<>();
        // Duplicates are checked on the full code path, so the same code may appear under
        // different parents.
        qw.eq(Catalogue::getPathCode, catalogue.getPathCode());
        List<Catalogue> list = this.list(qw);
        if (CollUtil.isNotEmpty(list)) {
            throw new AppException("该分类的编码重复,请修改后再录入");
        }
        catalogue.setCreatorId(SecurityUtil.getUserId());
        // Save fills the generated id into the entity, which the next lines need to finish the
        // path.
        this.save(catalogue);
        Long id = catalogue.getId();
        Catalogue db = getById(id);
        // For a parent path of "1/5/" and a new id of 16, the stored path becomes "1/5/16/"; a
        // level-1 row with id 16 gets "16/".
        pathBuffer.append(id).append("/");
        db.setPath(pathBuffer.toString());
        this.updateById(db);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int modify(Catalogue catalogue) {
        // Only name and code are taken from the argument; all other fields keep their stored
        // values.
        Catalogue db = getById(catalogue.getId());
        String oldCode = db.getCode();
        String newCode = catalogue.getCode();
        String oldPathCode = db.getPathCode();
        Boolean isChangeCode = !oldCode.equals(newCode);
        db.setName(catalogue.getName());
        db.setCode(newCode);
        //查询所有下级目录,修改code时下级目录不能有关联的试题
        List<Catalogue> sonDbList = baseMapper.selectList(new LambdaQueryWrapper<Catalogue>()
                .like(Catalogue::getPathCode, oldPathCode).ne(Catalogue::getId, catalogue.getId()));
        // sonDbList holds every other row whose code path contains the old code path. When the
        // code changes, any question linked to one of those rows blocks the whole change.
        if (isChangeCode) {
            List<Long> sonIdList = sonDbList.stream().map(Catalogue::getId).collect(Collectors.toList());
            if (CollUtil.isNotEmpty(sonIdList)) {
                List<Question> list = questionService.list(new LambdaQueryWrapper<Question>()
                        .in(Question::getRepoId, sonIdList));
                if (CollUtil.isNotEmpty(list)) {
                    throw new AppException("当前目录有关联的试题,不能修改");
                }
            }
        }
        Long pId = db.getPId();
        StringBuffer pathCodeBuffer = new StringBuffer();
        // The code path is rebuilt from the parent's current code path; a row with a parent id of
        // null or 0 gets only its new code.
        if (null != pId && pId > 0) {
            //非第一层节点，查找父节点
            Catalogue fCatalogue = getById(pId);
            pathCodeBuffer.append(fCatalogue.getPathCode()).append("－");
        }
        pathCodeBuffer.append(newCode);
        db.setPathCode(pathCodeBuffer.toString());
        //查询是否重复
        LambdaQueryWrapper<Catalogue> qw = new LambdaQueryWrapper<>();
        // This duplicate check looks for the same code under the same parent, excluding the row
        // itself; when pId is null the parent condition is dropped and any parent counts.
        qw.eq(Catalogue::getCode, newCode)
                .eq(null != pId, Catalogue::getPId, pId)
                .ne(null != catalogue.getId(), Catalogue::getId, catalogue.getId());
        List<Catalogue> list = this.list(qw);
        if (CollUtil.isNotEmpty(list)) {
            throw new AppException("该分类的编码重复,请修改后再录入");
        }
        // Each descendant's code path has the old text replaced by the new one, so with old
        // "A01－001" and new "A01－009", "A01－001－0002" becomes "A01－009－0002". Id paths need no
        // change because ids stay the same.
        if (isChangeCode && CollUtil.isNotEmpty(sonDbList)) {
            sonDbList.forEach(sonDb -> {
                String pathCode = sonDb.getPathCode();
                sonDb.setPathCode(pathCode.replace(oldPathCode, db.getPathCode()));
            });
            this.updateBatchById(sonDbList);
        }
        // Returns the number of rows updated; because of rollbackFor, a failure at any step also
        // undoes the descendant updates.
        return catalogueMapper.updateById(db);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void remove(String ids) {
        // ids is a comma list such as "3,7"; a part that is not a number makes parseLong throw
        // before anything is deleted.
        if (StringUtils.isNotEmpty(ids)) {
            //逐个校验是否有下级目录或关联的试题
            List<Long> list = Arrays.stream(ids.split(",")).map(Long::parseLong).toList();
            list.forEach(id -> {
                // Children are found by their path text containing the id as a whole segment.
                List<Catalogue> catalogues = baseMapper.selectList(new LambdaQueryWrapper<Catalogue>()
                        .and(w -> w.like(Catalogue::getPath, "/" + id + "/").or().likeRight(Catalogue::getPath, id + "/"))
                        .ne(Catalogue::getId, id));
                // For id 5, a row with path "1/5/16/" matches "/5/", and one with "5/16/" matches
                // the "5/" prefix. Row 5 itself, with a path such as "1/5/", also matches, which
                // is why it is excluded by id.
                if (CollectionUtils.isNotEmpty(catalogues)) {
                    throw new AppException("当前目录有下级目录,不能删除");
                }
                // Any question whose repoId equals this catalogue id blocks the delete.
                List<Question> questions = questionService.list(new LambdaQueryWrapper<Question>()
                        .eq(Question::getRepoId, id));
                if (CollUtil.isNotEmpty(questions)) {
                    throw new AppException("当前目录有关联的试题,不能删除");
                }
            });
            // Deletion runs only after every id has passed both checks, so a single refused id
            // leaves all rows in place.
            catalogueMapper.deleteBatchIds(list);
        }
    }

    @Override
    public Page<KnowledgePointsTreeDetailVO> getTreeKpDetails(Page page, Long repoId, String subjectCode, String name) {
        // Paging and filtering are done entirely by the mapper query; the page object carries the
        // page number and size in and the results back.
        return catalogueMapper.getTreeKpDetails(page, repoId, subjectCode, name);
    }

    @Override
    public Page<KwQuTypeDetailVO> getDataTreePageByQuType(Page page, Long repoId, String subjectCode, String type) {

        return catalogueMapper.getDataTreePageByQuType(page, repoId, subjectCode, type);
    }

    @Override
    public List<String> getQuTypePageByQuType(Page page, Long repoId, String subjectCode, String type) {
        // Takes a page argument but returns a plain list of strings from the mapper.
        return catalogueMapper.getQuTypePageByQuType(page, repoId, subjectCode, type);
    }

    @Override
    public List<CatalogueSimpleVO> getByNameAndLevel(String name, Integer level, String pathCode) {
        // Only rows at the given level that are not flagged deleted are searched.
        LambdaQueryWrapper<Catalogue> wrapper = new LambdaQueryWrapper<Catalogue>().eq(Catalogue::getLevel, level)
                .eq(Catalogue::getDeleted, false);
        //此种格式名称 xxx(sss)
        String newName = getStringBetween(name, "(", ")");
        // The extracted text matches either part of a name or a whole code path, so "Algebra(001)"
        // searches for "001" in both ways.
        wrapper.and(wrap -> wrap.like(Catalogue::getName, newName).or()
                .eq(Catalogue::getPathCode, newName));
        if (StringUtils.isNotEmpty(pathCode)) {
            wrapper.apply("FIND_IN_SET({0},REPLACE(path_code,'－',',')) >0", pathCode);
        }
        List<Catalogue> catalogues = baseMapper.selectList(wrapper);
        List<CatalogueSimpleVO> catalogueSimpleVOS = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(catalogues)) {
            // Every non-deleted row is loaded once, so each result's path name is built in memory
            // rather than with a query per result.
            List<Catalogue> list = baseMapper.selectList(new LambdaQueryWrapper<Catalogue>().eq(Catalogue::getDeleted, false));
            for (Catalogue catalogue : catalogues) {
                CatalogueSimpleVO vo = new CatalogueSimpleVO();
                BeanUtils.copyProperties(catalogue, vo);
                // pathCodes holds the code path of the row and of each ancestor, and a row's name
                // enters the path name when its code path is in that list.
                List<String> pathCodes = getStringList(catalogue.getPathCode());
                List<Catalogue> pathCatalogues = list.stream().filter(item -> pathCodes.contains(item.getPathCode())).collect(Collectors.toList());
                // Names are joined with '－' in the order the rows came back from the query.
                String pathName = pathCatalogues.stream().map(Catalogue::getName).collect(Collectors.joining("－"));
                vo.setPathName(pathName);
                catalogueSimpleVOS.add(vo);
            }
        }
        return catalogueSimpleVOS;
    }

    /**
     * Returns each prefix of a code path that ends at a separator, plus the whole path. For
     * "A01－001－0002", dashes sit at indexes 3 and 7, so the result is "A01", "A01－001" and
     * "A01－001－0002".
     */
    private List<String> getStringList(String pathCode) {
        Integer lastIndex = 0;
        List<String> list = new ArrayList<>();
        while (true) {
            // Searching from lastIndex + 1 skips the separator just found, so each loop moves on to
            // the next one.
            int index = pathCode.indexOf("－", lastIndex + 1);
            // Once no separator is left, the whole code path is added as the last element and the
            // loop ends.
            if (index < 0) {
                list.add(pathCode);
                lastIndex = index;
                break;
            } else {
                list.add(pathCode.substring(0, index));
            }
            lastIndex = index;
        }
        return list;
    }

    //提取指定字符
    public static String getStringBetween(String str, String start, String end) {
        // Uses the first start marker and the first end marker; for "Algebra(001)" the indexes are
        // 7 and 11, giving substring(8, 11) = "001". If the end marker comes before the start
        // marker, substring throws StringIndexOutOfBoundsException.
        int startIndex = str.indexOf(start);
        int endIndex = str.indexOf(end);
        if (startIndex == -1 || endIndex == -1) {
            // 如果没有找到指定的分隔符，返回原字符串
            return str;
        }

        return str.substring(startIndex + start.length(), endIndex);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String importExcel(MultipartFile file) {
        // Only the file name is checked; a null original file name throws from requireNonNull.
        if (!ExcelUtils.isExcel(Objects.requireNonNull(file.getOriginalFilename()))) {
            throw new AppException("文件类型必须是xls或xlsx");
        }
        // Collects problems found in rows; the method returns it, so an empty result means no
        // problem was recorded.
        StringBuffer bf = new StringBuffer();
        try {
            List<Catalogue> updateList = new ArrayList<>();
            List<CatalogueExcelDTO> list = ExcelUtils.readMultipartFile(file, CatalogueExcelDTO.class);
            // Keys take the form "parentId-code", so a row created earlier in this import can be
            // found again for later spreadsheet rows.
            HashMap<String, Catalogue> l2Map = new HashMap<>();
            HashMap<String, Catalogue> l3Map = new HashMap<>();
            HashMap<String, Catalogue> l4Map = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                CatalogueExcelDTO dto = list.get(i);
                String l1Name = dto.getL1Name();
                String l1Code = dto.getL1Code();
                String l2Name = dto.getL2Name();
                String l2Code = dto.getL2Code();
                String l3Name = dto.getL3Name();
                String l3Code = dto.getL3Code();
                String l4Name = dto.getL4Name();
                String l4Code = dto.getL4Code();
                // Blank names are only recorded; the row is still processed.
                if (StrUtil.isBlank(l2Name)) {
                    bf.append("课程/模块名称为空,请校验");
                }
                if (StrUtil.isBlank(l3Name)) {
                    bf.append("单元/章节名称为空,请校验");
                }
                if (StrUtil.isBlank(l4Name)) {
                    bf.append("知识点/技能名称为空,请校验");
                }

                // Level-2 and level-3 codes must be numeric with length 3, and level-4 codes
                // numeric with length 4. A null code throws inside the try and is reported as a
                // parse failure that includes the messages gathered so far.
                if (3 == l2Code.length() && NumberUtil.isNumber(l2Code)) {
                    if (3 == l3Code.length() && NumberUtil.isNumber(l3Code)) {
                        if (4 == l4Code.length() && NumberUtil.isNumber(l4Code)) {
                            //获取 一级
                            Catalogue catalogue1 = getByCode(l1Code, 1, null);
                            if (null == catalogue1) {
                                bf.append("没有找到科目【").append(l1Name).append("】对应的编码【").append(l1Code).append("】请在科目管理中添加");
                            } else {
                                Long p1id = catalogue1.getId();
                                //P2
                                Catalogue catalogue2 = l2Map.get(p1id + "-" + l2Code);
                                if (catalogue2 == null) {
                                    catalogue2 = new Catalogue();
                                    catalogue2.setName(l2Name);
                                    catalogue2.setCode(l2Code);
                                    catalogue2.setLevel(2);
                                    catalogue2.setPId(p1id);
                                    catalogue2.setSubjectCode(l1Code);
                                }
                                catalogue2 = lsonMap(catalogue2, l2Map, updateList, bf);
                                // A null id means inserting the level-2 row failed, so its levels
                                // 3 and 4 are skipped for this row.
                                Long p2id = catalogue2.getId();
                                //P3
                                if (null != p2id) {
                                    Catalogue catalogue3 = l3Map.get(p2id + "-" + l3Code);
                                    if (catalogue3 == null) {
                                        catalogue3 = new Catalogue();
                                        catalogue3.setName(l3Name);
                                        catalogue3.setCode(l3Code);
                                        catalogue3.setLevel(3);
                                        catalogue3.setPId(p2id);
                                        catalogue3.setSubjectCode(l1Code);
                                    }
                                    catalogue3 = lsonMap(catalogue3, l3Map, updateList, bf);
                                    Long p3id = catalogue3.getId();
                                    //P4
                                    if (null != p3id) {
                                        Catalogue catalogue4 = l4Map.get(p3id + "-" + l4Code);
                                        if (catalogue4 == null) {
                                            catalogue4 = new Catalogue();
                                            catalogue4.setName(l4Name);
                                            catalogue4.setCode(l4Code);
                                            catalogue4.setLevel(4);
                                            catalogue4.setPId(p3id);
                                            catalogue4.setSubjectCode(l1Code);
                                        }
                                        catalogue4 = lsonMap(catalogue4, l4Map, updateList, bf);
                                    }
                                }
                            }
                        } else {
                            bf.append(l4Name).append("的知识点/技能编码必须是长度为4的数字,例如：0001,0002，0003...");
                        }
                    } else {
                        bf.append(l3Name).append("的单元/章节编码必须是长度为3的数字,例如：001,002，003...");
                    }
                } else {
                    bf.append(l2Name).append("的课程/模块编码必须是长度为3的数字,例如：001,002，003...");
                }
            }
            // Renamed rows are written in one batch at the end; new rows were already inserted by
            // add inside lsonMap.
            this.updateBatchById(updateList);

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception that escapes the loop rolls back the whole import, and the message
            // includes the collected errors.
            throw new AppException("解析excel失败" + bf);
        }
        return bf.toString();
    }

    @Override
    public String getAllPathName(String path) {
        // A blank cached value counts as a miss: the name is read from the database and cached for
        // 10 minutes.
        String pathName = stringRedisTemplate.opsForValue().get(REDIS_CATALOGUE_NAME + path);
        if (StrUtil.isBlank(pathName)) {
            pathName = baseMapper.getAllPathName(path);
            stringRedisTemplate.opsForValue().set(REDIS_CATALOGUE_NAME + path, pathName, 10, TimeUnit.MINUTES);
        }
        return pathName;
    }

    /**
     * The stored row is looked up again by code, level and parent even when the argument came from
     * cacheMap. New rows go through add with isWeb false and type "repo", so add sets the path,
     * the code path, the level (parent + 1) and the parent's subject code. Only inserted rows go
     * into cacheMap. When add fails, the returned row has no id, which makes the caller skip the
     * deeper levels.
     */
    Catalogue lsonMap(Catalogue catalogue, HashMap<String, Catalogue> cacheMap, List<Catalogue> updateList, StringBuffer errorInfo) {
        //先从数据库中查找,查到时名称有变化则加入更新列表,没找到则插入数据库并加入缓存
        String name = catalogue.getName();
        String code = catalogue.getCode();
        String subjectCode = catalogue.getSubjectCode();
        Integer level = catalogue.getLevel();
        Long pid = catalogue.getPId();
        catalogue = getByCode(code, level, pid);
        if (null != catalogue) {
            //名称不同时更新
            if (!catalogue.getName().equals(name)) {
                catalogue.setName(name);
                //更新list
                updateList.add(catalogue);
            }
        } else {
            catalogue = new Catalogue();
            catalogue.setName(name);
            catalogue.setCode(code);
            catalogue.setType("repo");
            catalogue.setLevel(level);
            catalogue.setPId(pid);
            catalogue.setSubjectCode(subjectCode);
            try {
                this.add(catalogue, Boolean.FALSE);
                cacheMap.put(pid + "-" + code, catalogue);
            } catch (Exception e) {
                errorInfo.append("导入【").append(name).append("】失败:").append(e.getMessage());
            }
        }
        return catalogue;
    }

    /**
     * A null pid leaves out the parent condition, which is how level-1 subjects are found; getOne
     * fails when more than one row matches.
     */
    Catalogue getByCode(String code, Integer level, Long pid) {
        //查询code
        LambdaQueryWrapper<Catalogue> qw = new LambdaQueryWrapper<>();
        // Prints a marker to standard output on every lookup.
        System.out.println("-------查询-----");
        qw.eq(Catalogue::getCode, code)
                .eq(Catalogue::getLevel, level)
                .eq(null != pid, Catalogue::getPId, pid);
        return getOne(qw);
    }
}
