/*
 * Empty Spring bean implementing OptionConverter that adds no conversion behaviour.
 */
package com.caltanex.exam.converter;

import org.springframework.stereotype.Component;

@Component
public class OptionConverterImpl implements OptionConverter {
}
