/*
 * Registers MyBatis-Plus pagination for MariaDB and the shared snowflake id generator. As the meta
 * object handler, it also fills audit fields. Insert fill sets the creation time and the current
 * user's id. It then runs the update fill as well, so updateTime can be set on the first insert
 * too.
 */
package com.caltanex.exam.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.core.incrementer.DefaultIdentifierGenerator;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.caltanex.exam.util.SecurityUtil;
import org.apache.ibatis.reflection.MetaObject;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import java.time.LocalDateTime;
import java.util.Date;

/**
 * Pagination, the snowflake id generator GenerateIdUtils looks up, and the fill of createTime/updateTime/userId/creatorId.
 */
@Configuration
public class MybatisPlusConfig implements MetaObjectHandler {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }

    @Bean
    public DefaultIdentifierGenerator idGenerator() {
        // Returns the library's singleton generator, so every id comes from one generator
        // instance.
        return DefaultIdentifierGenerator.getInstance();
    }

    @Override
    public void insertFill(MetaObject metaObject) {
        // strictInsertFill only sets a property whose type matches, so both date types can be offered
        this.strictInsertFill(metaObject, "createTime", LocalDateTime::now, LocalDateTime.class);
        this.strictInsertFill(metaObject, "createTime", Date::new, Date.class);
        // userId and creatorId are both filled from SecurityUtil.getUserId when the row is
        // inserted, and only where the property is a Long.
        this.strictInsertFill(metaObject, "userId", SecurityUtil::getUserId, Long.class);
        this.strictInsertFill(metaObject, "creatorId", SecurityUtil::getUserId, Long.class);
        // Reusing updateFill here lets updateTime be filled during insert as well, instead of
        // staying empty until the first update.
        updateFill(metaObject);
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        this.strictUpdateFill(metaObject, "updateTime", LocalDateTime::now, LocalDateTime.class);
        this.strictUpdateFill(metaObject, "updateTime", Date::new, Date.class);
    }
}
