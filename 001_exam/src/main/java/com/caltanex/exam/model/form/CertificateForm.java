/*
 * Holds certificate fields, with id identifying an existing certificate.
 */
package com.caltanex.exam.model.form;

import lombok.Data;

/**
 * Certificate form.
 */
@Data
public class CertificateForm {
    private Long id;
    private String certificateName;
    private String image;
    private String certificationNuit;
}
