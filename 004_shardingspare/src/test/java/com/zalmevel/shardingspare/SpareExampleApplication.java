/*
 * Starts Spring Boot with every bean the spare-table jobs look up: a sharding data source over
 * four databases, a thread pool, a cache, an in-memory lock, and a tenant service seeded with
 * three tenants. Building the data source also runs the schema script and fills
 * ShardingPreparedStatement.shardingRuleBak and ShardingEnvironmentConstant.connSize. In the
 * start-up bean, the weaver.* values are copied into statics before initProperties and
 * getMigrationTime run, so those calls find them in place.
 */
package com.zalmevel.shardingspare;

import com.zalmevel.common.cache.base.BaseCache;
import com.zalmevel.common.distribution.lock.DistributionLockInterface;
import com.zalmevel.common.distribution.lock.InMemoryDistributionLock;
import com.zalmevel.shardingspare.util.CheckMasterSlave;
import com.zalmevel.shardingspare.util.FlowCheckUtil;
import com.zalmevel.shardingspare.util.ShardingDataCompareUtil;
import com.zalmevel.teams.api.remote.RemoteTenantService;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.shardingsphere.api.config.masterslave.MasterSlaveRuleConfiguration;
import org.apache.shardingsphere.api.config.sharding.ShardingRuleConfiguration;
import org.apache.shardingsphere.api.config.sharding.TableRuleConfiguration;
import org.apache.shardingsphere.api.config.sharding.strategy.InlineShardingStrategyConfiguration;
import org.apache.shardingsphere.api.util.ShardingEnvironmentConstant;
import org.apache.shardingsphere.shardingjdbc.api.ShardingDataSourceFactory;
import org.apache.shardingsphere.shardingjdbc.jdbc.core.statement.ShardingPreparedStatement;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ScriptUtils;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * Example host: what an application running these jobs supplies. Its settings are in application.properties.
 */
@SpringBootApplication
public class SpareExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(SpareExampleApplication.class, args);
    }

    /** Masters ds0, ds1 with slaves ds2, ds3; wfc_requestbase is sharded over the two pairs by requestid. */
    @Bean
    public DataSource dataSource(@Value("${spare.url}") String url, @Value("${spare.username}") String user,
                                 @Value("${spare.password}") String password) throws SQLException {
        // Runs spare-schema.sql over a plain connection on the base URL before the four pools,
        // each pointed at url + "spare_dsN", are built.
        try (Connection conn = DriverManager.getConnection(url, user, password)) {
            ScriptUtils.executeSqlScript(conn, new ClassPathResource("spare-schema.sql"));
        }
        // LinkedHashMap keeps ds0 to ds3 in the order they are added.
        Map<String, DataSource> dataSources = new LinkedHashMap<>();
        for (int i = 0; i < 4; i++) {
            // The database name is appended directly, so spare.url must end where a name goes,
            // e.g. a URL ending in "/" gives ".../spare_ds0".
            dataSources.put("ds" + i, DataSourceBuilder.create().url(url + "spare_ds" + i).username(user).password(password).build());
        }
        ShardingRuleConfiguration rule = new ShardingRuleConfiguration();
        rule.getMasterSlaveRuleConfigs().add(new MasterSlaveRuleConfiguration("ms0", "ds0", List.of("ds2")));
        rule.getMasterSlaveRuleConfigs().add(new MasterSlaveRuleConfiguration("ms1", "ds1", List.of("ds3")));
        TableRuleConfiguration requests = new TableRuleConfiguration("wfc_requestbase", "ms${0..1}.wfc_requestbase");
        // requestid % 2 picks the pair: 100 goes to ms0 and 101 to ms1.
        requests.setDatabaseShardingStrategyConfig(new InlineShardingStrategyConfiguration("requestid", "ms${requestid % 2}"));
        rule.getTableRuleConfigs().add(requests);
        // the copy of the rules that the maker's patched ShardingSphere keeps for CheckMasterSlave
        ShardingPreparedStatement.shardingRuleBak = rule;
        // connSize becomes 2, the number of master-slave pairs, so the jobs walk masters ds0 and
        // ds1 only.
        ShardingEnvironmentConstant.connSize = rule.getMasterSlaveRuleConfigs().size();
        return ShardingDataSourceFactory.createDataSource(dataSources, rule, new Properties());
    }

    @Bean
    public ThreadPoolTaskExecutor shardingSyncExecutor() {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        // With the executor's default unbounded queue, no more than these 4 threads run at once.
        executor.setCorePoolSize(4);
        return executor;
    }

    @Bean
    public BaseCache baseCache() {
        return new BaseCache();
    }

    @Bean
    public DistributionLockInterface distributionLock() {
        // Locks taken through it are held only inside this process.
        return new InMemoryDistributionLock();
    }

    @Bean
    public RemoteTenantService remoteTenantService() {
        // The tests expect tenant_a and tenant_b back upper-cased, and vip_c left out once it is
        // in the VIP map.
        return new RemoteTenantService(Map.of("tenant_a", Timestamp.valueOf("2021-03-01 08:00:00"),
                "tenant_b", Timestamp.valueOf("2022-07-15 09:30:00"), "vip_c", Timestamp.valueOf("2020-01-02 10:00:00")));
    }

    /**
     * The weaver.* settings the jobs read from statics, then the spare-table start-up (loads sharding_history_detail)
     * and the migration time FlowCheckUtil.clearData waits for (sharding_history_spare.migration_time).
     */
    @Bean
    public InitializingBean spareSettings(ObjectProvider<ShardingDataCompareUtil> compare, @Value("${weaver.props.dbType}") String dbType,
                                          @Value("${weaver.props.enableCompareEnable}") boolean enableCompare,
                                          @Value("${weaver.props.slaveLimitTime}") int slaveLimitTime) {
        return () -> {
            ShardingEnvironmentConstant.dbType = dbType;
            ShardingEnvironmentConstant.enableCompareEnable = enableCompare;
            // The limit CheckMasterSlave compares slave lag against is taken from
            // weaver.props.slaveLimitTime like the other settings.
            CheckMasterSlave.slaveLimitTime = slaveLimitTime;
            // ifAvailable skips the start-up work when no ShardingDataCompareUtil bean exists.
            compare.ifAvailable(spare -> {
                spare.initProperties();
                FlowCheckUtil.getMigrationTime();
            });
        };
    }

    /** The tests turn the schedules off (spare.scheduling=false) and call the jobs themselves. */
    @Configuration
    @EnableScheduling
    @ConditionalOnProperty(name = "spare.scheduling", matchIfMissing = true)
    static class Scheduling {
    }
}
