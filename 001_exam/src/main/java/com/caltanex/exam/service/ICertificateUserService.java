/*
 * Generic MyBatis-Plus CRUD service for CertificateUser rows, adding no methods.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.CertificateUser;

public interface ICertificateUserService extends IService<CertificateUser> {
}
