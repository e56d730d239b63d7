package org.apache.shardingsphere.shardingcoreextend.functionextend.hintmaster;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 加载此注解的方法内所有sql语句均使用主库，方法结束后清除线程内运行数据。
 * 作用域为方法级别
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface EnableHintMaster {
}
