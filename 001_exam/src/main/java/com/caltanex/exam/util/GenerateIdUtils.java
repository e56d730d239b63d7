/*
 * Looks up the Spring bean named idGenerator on every call and returns its next snowflake-style ID
 * for the given entity.
 */
package com.caltanex.exam.util;

import com.baomidou.mybatisplus.core.incrementer.DefaultIdentifierGenerator;

/**
 * 获取雪花算法ID
 *
 */
public class GenerateIdUtils {

  public static Long generateId(Object object) {
    DefaultIdentifierGenerator idGenerator = (DefaultIdentifierGenerator) SpringUtils.getApplicationContext().getBean("idGenerator");
    return idGenerator.nextId(object);
  }
}
