/*
 * Every 120 seconds, measures replication lag for each master/slave pair. It writes the current
 * epoch second into sharding_datasource on the master, waits slaveLimitTime seconds, and reads the
 * value back from the slave. A master whose slave returns a different value or fails is added to
 * DataUtil.closeMasterSlaveRouterList, and it is removed once a read matches. The data source map
 * is taken as masters ds0..ds(n/2-1) followed by their slaves in the same order. The check runs
 * only when master-slave rules exist and slaveLimitTime is positive, and the runner hook only
 * logs.
 */
package com.zalmevel.shardingspare.util;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.apache.shardingsphere.api.util.DataUtil;
import org.apache.shardingsphere.api.util.ShardingUtils;
import org.apache.shardingsphere.shardingjdbc.jdbc.core.statement.ShardingPreparedStatement;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(prefix = "weaver", name = "shardingspare.enabled", havingValue = "true", matchIfMissing = false)
public class CheckMasterSlave implements CommandLineRunner {

    /**
     * Seconds to wait between the master write and the slave read. A value of zero or less
     * disables the check.
     */
    public static int slaveLimitTime = 0;

    private static String ipStr = "";

    private static final Logger logger = LoggerFactory.getLogger("sys.sharding.log");

    @Override
    public void run(String... args) throws Exception {
        logger.info("===================CheckMasterSlave run====================");;

    }

    @Scheduled(fixedRate = 120000)
    public void checkData() {
        // Skips the check when no backup sharding rule exists or it has no master-slave configs.
        if (ShardingPreparedStatement.shardingRuleBak == null
                || ShardingPreparedStatement.shardingRuleBak.getMasterSlaveRuleConfigs().size() <= 0) {
            return;
        }
        Map<String, DataSource> dataSourceMap = ShardingDataCompareUtil.shardingDataSource.getDataSourceMap();
        logger.info("CheckMasterSlave checkData===>{}===>{}===>{}===>{}", slaveLimitTime, ipStr,
                DataUtil.closeMasterSlaveRouterList, dataSourceMap.size());
        // Integer division: with 5 data sources there are 2 pairs, ds0/ds2 and ds1/ds3, and ds4 is
        // never checked.
        int mastarSize = dataSourceMap.size() / 2;
        if (slaveLimitTime > 0) {
            // If the host lookup fails, ipStr stays empty and the key is just "master_slave_". The
            // lookup is retried on the next run.
            if (StringUtils.isEmpty(ipStr)) {
                try {
                    InetAddress address = InetAddress.getLocalHost();
                    String ip = address.getHostAddress();
                    ipStr = ip.replaceAll("\\.", "");
                } catch (Exception e) {
                    logger.error("getLocalHost error===>{}", e.toString());
                }
            }
            String key = "master_slave_" + ipStr;
            // Whole seconds as decimal text. Both sides are compared as strings.
            String timestampInSeconds = String.valueOf(System.currentTimeMillis() / 1000);
            // 数据源前一半为主库，后一半为对应的从库
            for (int i = 0; i < mastarSize; i++) {
                String dsName = "ds" + i;
                String slaveName = "ds" + (i + mastarSize);
                logger.info("checkData start===>{}===>{}===>{}===>{}===>{}===>{}", dsName, slaveName, slaveLimitTime,
                        timestampInSeconds, ipStr, DataUtil.closeMasterSlaveRouterList);
                DataSource dataSource = dataSourceMap.get(dsName);
                DataSource slaveDataSource = dataSourceMap.get(slaveName);
                Connection conn = null;
                PreparedStatement pst = null;
                Connection slaveConn = null;
                PreparedStatement slavePst = null;
                ResultSet slaveRs = null;
                try {
                    conn = dataSource.getConnection();
                    slaveConn = slaveDataSource.getConnection();
                    String insertSql = "insert into sharding_datasource(TABLE_NAME,tenant_key) VALUES('" + key
                            + "','" + timestampInSeconds + "')";
                    String updateSql = "update sharding_datasource set tenant_key='" + timestampInSeconds
                            + "' where TABLE_NAME='" + key + "'";
                    String selectSql = "select tenant_key from sharding_datasource where TABLE_NAME='" + key + "'";
                    // 插入主数据库
                    try {
                        pst = conn.prepareStatement(insertSql);
                        pst.execute();
                    } catch (Exception e) {
                        String msg = e.toString();
                        if (msg.contains("Unknown column")) {
                            // 添加缺失的tenant_key列
                            logger.error("CheckMasterSlave ddlSql===>{}", e.toString());
                            // Adds the missing tenant_key column and then retries the same insert
                            // on that statement.
                            String ddlSql = "alter table sharding_datasource add tenant_key varchar(20)";
                            Statement st = null;
                            try {
                                st = conn.createStatement();
                                st.execute(ddlSql);
                                st.execute(insertSql);
                            } catch (Exception et) {
                                logger.error("CheckMasterSlave ddlSql error===>{}", et.toString());
                            } finally {
                                ShardingUtils.closeAll(null, st, null);
                            }
                        }
                    } finally {
                        // This closes the insert statement before pst is reused for the update.
                        // The update statement is closed in the outer finally.
                        ShardingUtils.closeAll(null, pst, null);
                    }
                    // 更新主数据库
                    try {
                        pst = conn.prepareStatement(updateSql);
                        pst.execute();
                    } catch (Exception e) {
                        logger.error("updateSql error===>{}===>{}===>{}===>{}", updateSql, key, timestampInSeconds,
                                e.toString());
                    }
                    // 等待slave时间
                    Thread.sleep(slaveLimitTime * 1000);
                    // 查询从数据库中
                    try {
                        slavePst = slaveConn.prepareStatement(selectSql);
                        // Limits the slave read to 10 seconds, so a stalled slave fails the read
                        // instead of hanging the check.
                        slavePst.setQueryTimeout(10);
                        slaveRs = slavePst.executeQuery();
                        String timeStr = null;
                        // If several rows match the key, the last one read is compared.
                        while (slaveRs.next()) {
                            timeStr = slaveRs.getString("tenant_key");
                        }
                        logger.info("checkData delay===>{}===>{}===>{}===>{}===>{}", dsName, slaveName,
                                timestampInSeconds, timeStr, DataUtil.closeMasterSlaveRouterList);
                        // A match means the slave has replicated this run's write, so the master
                        // is taken off the close list. A missing or older value adds it, and the
                        // contains check keeps it from being listed twice.
                        if (StringUtils.isNotEmpty(timeStr) && timestampInSeconds.equals(timeStr)) {
                            DataUtil.closeMasterSlaveRouterList.remove(dsName);
                        } else {
                            // 尚未在关闭列表中则加入
                            if (!DataUtil.closeMasterSlaveRouterList.contains(dsName)) {
                                DataUtil.closeMasterSlaveRouterList.add(dsName);
                            }
                        }
                        logger.info("checkData delay end===>{}===>{}===>{}===>{}", dsName, slaveName, timeStr,
                                DataUtil.closeMasterSlaveRouterList);
                    } catch (Exception e) {
                        logger.error("selectSql error===>{}===>{}===>{}===>{}", selectSql, key, timestampInSeconds,
                                e.toString());
                        // 尚未在关闭列表中则加入
                        if (!DataUtil.closeMasterSlaveRouterList.contains(dsName)) {
                            DataUtil.closeMasterSlaveRouterList.add(dsName);
                        }
                    }

                } catch (Exception e) {
                    logger.error("CheckMasterSlave checkData error===>{}===>{}===>{}", dsName, slaveName,
                            e.getMessage());
                } finally {
                    ShardingUtils.closeAll(null, pst, conn);
                    ShardingUtils.closeAll(slaveRs, slavePst, slaveConn);
                }
            }
        }
    }

}
