/*
 * Spring mapper bean for options that declares no conversion methods.
 */
package com.caltanex.exam.converter;

import org.mapstruct.Mapper;
import org.springframework.stereotype.Component;

@Component
@Mapper(componentModel = "spring")
public interface OptionConverter {

}
