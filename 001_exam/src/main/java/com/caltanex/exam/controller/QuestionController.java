/*
 * Serves the question bank under /api/questions: adding, batch deleting, paging, detail lookups,
 * updates, text import, editor image upload, grouping by type, counts and approval. Nearly every
 * method checks one or more authorities with @PreAuthorize and passes its inputs to
 * IQuestionService, which does the real work. Most methods wrap the service value in Result.ok.
 * deleteBatchQuestion and the update methods return the service's own Result, and uploadImageForUE
 * and getAutoType return the raw value. Several methods share the names updateQuestion or detail
 * and differ only by path and parameter types.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.caltanex.exam.annotation.SysLog;
import com.caltanex.exam.annotation.enums.BusinessType;
import com.caltanex.exam.common.group.QuestionGroup;
import com.caltanex.exam.common.result.Key2Value;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.QuestionApproveDto;
import com.caltanex.exam.model.dto.ExaminationAutoTypeDTO;
import com.caltanex.exam.model.form.question.QuestionExportFrom;
import com.caltanex.exam.model.form.question.QuestionFrom;
import com.caltanex.exam.model.form.question.QuestionImportResult;
import com.caltanex.exam.model.form.question.QuestionOnlyContentFrom;
import com.caltanex.exam.model.form.question.QuestionPageQuery;
import com.caltanex.exam.model.vo.QuestionVO;
import com.caltanex.exam.service.IQuestionService;
import com.caltanex.exam.service.ISubjectService;

import io.swagger.v3.oas.annotations.Operation;

import jakarta.annotation.Resource;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/api/questions")
public class QuestionController {
    @Resource
    private IQuestionService questionService;

    @Resource
    @Lazy
    private ISubjectService subjectService;


    /**
     * 添加试题
     *
     * @param questionFrom
     * @param belong
     * @return
     */
    @PostMapping("/add")
    @PreAuthorize("hasAnyAuthority('questions-add','question-person-add')")
    @SysLog(title = "题目添加",businessType = BusinessType.INSERT)
    public Result<List<Long>> addSingleQuestion(@Validated(QuestionGroup.QuestionAddGroup.class) @RequestBody List<QuestionFrom> questionFrom, Integer belong) {
        // belong has no annotation, so it is an optional query parameter and arrives as null when
        // absent. The whole list of forms is validated with the add group before this call.
        List<Long> ids = questionService.addQuestion(questionFrom, belong);

        return Result.ok(ids);
    }


    /**
     * 批量删除多个实体
     *
     * @param ids
     * @return
     */
    @DeleteMapping("/batch/{ids}")
    @PreAuthorize("hasAnyAuthority('questions-batch-delete','question-person-batch-delete')")
    @SysLog(title = "题目批量删除",businessType = BusinessType.DELETE)
    public Result<String> deleteBatchQuestion(@PathVariable("ids") String ids) {
        // Splits the path segment on commas and parses each part, so "3,7,12" becomes [3, 7, 12].
        // An empty or non-numeric part, such as the middle of "3,,7", makes Long.parseLong throw
        // before the service is reached.
        List<Long> list = Arrays.stream(ids.split(",")).map(Long::parseLong).toList();
        // The service builds the Result itself, so the response message is chosen there.
        return questionService.deleteBatchByIds(list);
    }


    /**
     * 试题分页
     *
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GetMapping("/paging")
    @PreAuthorize("hasAnyAuthority('questions-paging')")
    public Result<IPage<QuestionVO>> pagingQuestion(@RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                    @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize,
                                                    QuestionPageQuery query
    ) {
        // pageNum defaults to 1 and pageSize to 10 when omitted. The remaining request parameters
        // are bound onto the QuestionPageQuery filter.
        return Result.ok(this.questionService.pagingQuestion(pageNum, pageSize, query));
    }


    /**
     * 公用模式分页
     *
     * @param pageNum
     * @param pageSize
     * @param query
     * @return
     */
    @GetMapping("/demoPaging")
    @PreAuthorize("hasAnyAuthority('questions-demoPaging')")
    public Result<IPage<QuestionVO>> demoPaging(@RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize,
                                                QuestionPageQuery query
    ) {
        // Uses the same defaults and query binding as pagingQuestion, but the page comes from
        // demoPreviewModePagingQuestion and needs a separate authority.
        return Result.ok(this.questionService.demoPreviewModePagingQuestion(pageNum, pageSize, query));
    }


    /**
     * 按照共有与研究室题库根据目录返回数量
     * @param query
     * @return
     */
    @GetMapping("/getNumByCatalogue")
    @PreAuthorize("hasAnyAuthority('questions-getNumByCatalogue')")
    public Result<List<Key2Value>> getNumByCatalogue(QuestionPageQuery query
    ) {
        return Result.ok(this.questionService.getNumByCatalogue(query));
    }


    /**
     * 根据Id获得试题详细
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    @PreAuthorize("hasAnyAuthority('questions-detail','questions-person-detail','questions-approve-detail')")
    public Result<QuestionVO> detail(@PathVariable("id") Long id) {
        return Result.ok(this.questionService.detail(id));
    }


    /**
     * 个人试题转共享试题
     * @param id
     * @return
     */
    @GetMapping("/personalBelongShare2School/{id}")
    @PreAuthorize("hasAnyAuthority('questions-personalBelongShare2School')")
    @Operation(summary = "将个人库试题共享到学校库")
    public Result personalBelongShare2School(@PathVariable("id") Long id) {
       questionService.personalBelongShare2School(id);
       return Result.ok();
    }


    /**
     * Overloads detail by signature only. Here ids stays an unsplit string and parsing is left to
     * batchDetail, unlike deleteBatchQuestion, which parses its ids itself.
     */
    @GetMapping("/batch-detail")
    @PreAuthorize("hasAnyAuthority('questions-batch-detail')")
    public Result<List<QuestionVO>> detail(String ids) {
        return Result.ok(this.questionService.batchDetail(ids));
    }

    /**
     * 修改试题
     *
     * @param id
     * @param questionFrom
     * @return
     */
    @PutMapping("/{id}")
    @PreAuthorize("hasAnyAuthority('questions-update','questions-approve-update','questions-feedback-update')")
    @SysLog(title = "修改试题",businessType = BusinessType.UPDATE)
    public Result<String> updateQuestion(@PathVariable("id") Long id, @RequestBody QuestionFrom questionFrom) {
        // The path id overwrites any id sent in the body, so the URL decides which question is
        // updated.
        questionFrom.setId(id);
        return questionService.updateQuestion(questionFrom);
    }

    /**
     * 修改个人试题试题
     *
     * @param id
     * @param questionFrom
     * @return
     */
    @PutMapping("/person/{id}")
    @PreAuthorize("hasAnyAuthority('questions-person-update')")
    @SysLog(title = "修改试题",businessType = BusinessType.UPDATE)
    public Result<String> updatePersonQuestion(@PathVariable("id") Long id, @RequestBody QuestionFrom questionFrom) {
        // Runs the same service update as updateQuestion; only the route and the required
        // authority differ.
        questionFrom.setId(id);
        return questionService.updateQuestion(questionFrom);
    }

    @PutMapping("/updateOnlyContent/{id}")
    @PreAuthorize("hasAnyAuthority('questions-updateOnlyContent')")
    @SysLog(title = "修改试题 仅仅修改文字内容",businessType = BusinessType.UPDATE)
    public Result<String> updateQuestion(@PathVariable("id") Long id, @RequestBody QuestionOnlyContentFrom questionFrom) {
        // Applies the same rule that the path id overrides the body id, but routes the form to
        // updateQuestionOnlyContent instead of the full update.
        questionFrom.setId(id);
        return questionService.updateQuestionOnlyContent(questionFrom);
    }


    /**
     * 导入
     *
     * @return
     */
    @PostMapping("/import")
    @PreAuthorize("hasAnyAuthority('questions-import','questions-person-import')")
    @SysLog(title = "题目导入",businessType = BusinessType.IMPORT)
    public Result<QuestionImportResult> importQuestion(@RequestBody QuestionExportFrom form) {
        // The import form is unpacked into repository id, raw text, mastery level and belong, in
        // that argument order, and the service's import result is returned.
        return Result.ok(questionService.importQuestion(form.getRepoId(), form.getText(),form.getMasteryLevel(), form.getBelong()));
    }


    /**
     * 编辑器上传图片 UE 版本
     *
     * @param action
     * @param file
     * @param uploadType
     * @return 上传结果
     */
    @RequestMapping(value = "/uploadImageForUE/{uploadType}")
    @PreAuthorize("hasAnyAuthority('questions-uploadImageForUE')")
    public Object uploadImageForUE(@PathVariable("uploadType") Integer uploadType, @RequestParam("action") String action, MultipartFile file) {
        // The mapping sets no HTTP method, so any method reaches it. action and uploadType are
        // forwarded unchanged, and whatever the service returns is sent back without a Result
        // wrapper.
        return questionService.uploadImageForUE(action, file, uploadType);
    }

    /**
     * 按照给定的目录Id数组按照 科目-试题类型进行分组
     *
     * @param catalogueIds catalogueIds
     * @return 　list
     */
    @PostMapping("/getAutoType")
    @PreAuthorize("hasAnyAuthority('questions-getAutoType')")
    public List<ExaminationAutoTypeDTO> getAutoType(@RequestBody List<Long> catalogueIds) {
        // Returns the DTO list directly rather than inside a Result.
        return questionService.getAutoType(catalogueIds);
    }

    @GetMapping("/groupByType")
    @PreAuthorize("hasAnyAuthority('questions-groupByType')")
    public Result<List<HashMap<String, Integer>>> groupByType(String subjectCode) {
        return Result.ok(questionService.groupByType(subjectCode));
    }


    /**
     * 按照科目删选试题
     * 　
     * @param subjectCode subjectCode
     * @return　list
     */
    @GetMapping("/getAutoTypeBySubject")
    public Result<List<ExaminationAutoTypeDTO>> getAutoTypeBySubject(String subjectCode) {
        // This method carries no @PreAuthorize, so no authority is checked at method level.
        return Result.ok(questionService.getAutoTypeBySubject(subjectCode));
    }

    /**
     * 根据科目获得可用试题的数量
     *
     * @return 逗号分隔的字符串
     * [0]  总的可用试题数量
     * [1]  学校题库
     * [2]  课题组
     */
    @GetMapping("/getTotalCount")
    @PreAuthorize("hasAnyAuthority('questions-getTotalCount')")
    public Result<String> getTotalCount(String subjectCode) {

        // isPass is fixed to true, so both counts use the same flag and differ only in the first
        // argument: true fills schoolCount and false fills groupCount.
        Boolean isPass = true;
        // 查询学校试题数量
        long schoolCount = this.questionService.countBySubject(true, isPass,subjectCode);
        long groupCount = this.questionService.countBySubject(false, isPass,subjectCode);
        // 总数量
        String counts = String.format("%s,%s,%s", schoolCount + groupCount, schoolCount, groupCount);
        // The string is total, school, group: 40 school and 15 group questions give "55,40,15".
        return Result.ok(counts);
    }

    /**
     * 审核试题
     * @param dto dto
     * @return
     */
    @PutMapping("/approve")
    @SysLog(title = "审核试题",businessType = BusinessType.UPDATE)
    @PreAuthorize("hasAnyAuthority('questions-approve')")
    public Result approve(@RequestBody QuestionApproveDto dto) {
        // Approval happens entirely in the service; the controller answers with an empty Result.ok
        // once the call returns without throwing.
        questionService.approve(dto);
        return Result.ok();
    }

    @GetMapping("/getMaxSerialNumber/{repoId}")
    public Result<String> getMaxSerialNumber(@PathVariable("repoId") Long repoId){
       String maxSerialNumber = questionService.getMaxSerialNumber(repoId);
       return Result.ok(maxSerialNumber);
    }

}
