/*
 * Turns a certificate form into a new Certificate entity by copying name, id, image and
 * certificationNuit field by field; a null form yields null instead of an empty entity.
 */
package com.caltanex.exam.converter;

import com.caltanex.exam.model.entity.Certificate;
import com.caltanex.exam.model.form.CertificateForm;

import org.springframework.stereotype.Component;

/**
 * 证书转化器
 */
@Component
public class CertificateConverterImpl implements CertificateConverter {


    @Override
    public Certificate fromToEntity(CertificateForm certificateForm) {
        // Null in gives null out, so callers have to check the result before using it.
        if ( certificateForm == null ) {
            return null;
        }

        Certificate certificate = new Certificate();

        certificate.setCertificateName( certificateForm.getCertificateName() );
        certificate.setId( certificateForm.getId() );
        certificate.setImage( certificateForm.getImage() );
        certificate.setCertificationNuit( certificateForm.getCertificationNuit() );

        return certificate;
    }
}
