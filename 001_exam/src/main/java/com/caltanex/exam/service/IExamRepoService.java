/*
 * Generic MyBatis-Plus CRUD service for ExamRepo rows, adding no methods.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.ExamRepo;

public interface IExamRepoService extends IService<ExamRepo> {
}
