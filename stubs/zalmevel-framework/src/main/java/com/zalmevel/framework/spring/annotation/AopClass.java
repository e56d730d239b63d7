// Stand-in for the maker's @AopClass (com.zalmevel.framework.spring.annotation.AopClass):
// the marker its AOP looks for on a class; nothing here weaves it.
package com.zalmevel.framework.spring.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AopClass {
}
