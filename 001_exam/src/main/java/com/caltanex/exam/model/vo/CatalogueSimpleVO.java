/*
 * Catalogue plus a pathName string; Lombok @Data generates the accessors.
 */
package com.caltanex.exam.model.vo;

import com.caltanex.exam.model.entity.Catalogue;
import lombok.Data;

@Data
public class CatalogueSimpleVO extends Catalogue {
    private String pathName;
}
