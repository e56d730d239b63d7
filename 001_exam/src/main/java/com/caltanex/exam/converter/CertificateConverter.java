/*
 * Declares a MapStruct mapper, exposed as a Spring bean, that turns a certificate form into a
 * certificate entity, mapping certificateName onto the field of the same name.
 */
package com.caltanex.exam.converter;

import com.caltanex.exam.model.entity.Certificate;
import com.caltanex.exam.model.form.CertificateForm;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.springframework.stereotype.Component;

/**
 * 证书转化器
 */
@Mapper(componentModel = "spring")
@Component
public interface CertificateConverter {


    @Mappings(@Mapping(target = "certificateName", source = "certificateName"))
    Certificate fromToEntity(CertificateForm certificateForm);

}
