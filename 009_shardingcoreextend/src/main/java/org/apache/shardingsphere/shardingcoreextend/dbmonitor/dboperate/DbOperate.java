/*
 * Polls every configured read database for its replication state and records the results for the
 * monitor. getDbStatusInfo walks the read names from DbMonitorDataHolder. For each name,
 * queryDbSyncData opens a fresh JDBC connection, runs SHOW SLAVE STATUS and maps the row through
 * dealQueryResult. getDbStatusAndSyncData then stores that data and appends a 0/1 snapshot to the
 * database's bounded status queue. Connection and SQL failures yield null data and status 1. The
 * queue length depends on whether the database is currently in the normal list.
 */
package org.apache.shardingsphere.shardingcoreextend.dbmonitor.dboperate;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Queue;
import java.util.Set;

import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.apache.shardingsphere.shardingcoreextend.context.dto.DbSyncData;
import org.apache.shardingsphere.shardingcoreextend.context.initbean.DBMonitorConfiguration;
import org.apache.shardingsphere.shardingcoreextend.context.runningbean.DbStatusData;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 操作数据库执行器
 */
public class DbOperate {

    private Logger logger = LoggerFactory.getLogger(DbOperate.class);

    /**
     * 获取从库运行状态信息
     */
    public void getDbStatusInfo() {

        //遍历配置的从库集合，逐个检查状态
        Set<String> readDbNameList = ShardingSphereExtendContext.getDbMonitorDataHolder().getInitReadDbList();
        // Each call replaces that database's entry in dbSyncDataMap and adds one snapshot, so one
        // pass adds one snapshot per read database.
        for (String readDbName : readDbNameList) {
            getDbStatusAndSyncData(readDbName);
        }
        logger.info("getDbStatusInfo completed");
    }

    /**
     * 获取从库信息
     */
    private void getDbStatusAndSyncData(String dbName) {
        //根据库名创建连接，并检查同步状态
        //从库heartBeat信息
        DbSyncData dbSyncData = queryDbSyncData(dbName, "SHOW SLAVE STATUS");
        // A null result is stored as well, so after a failed poll the map holds null for that
        // database rather than stale data.
        ShardingSphereExtendContext.getDbMonitorDataHolder().getDbSyncDataMap().put(dbName, dbSyncData);

        //当前库状态信息状态快照
        DbStatusData dbStatusData = new DbStatusData();
        dbStatusData.setDbName(dbName);
        // Health here only means the query returned an object: a reachable server with no
        // replication configured returns an empty result set, gets an empty DbSyncData and still
        // counts as status 0.
        if (null != dbSyncData) {
            dbStatusData.setDbStatus(0);
        } else {
            dbStatusData.setDbStatus(1);
        }

        //数据库信息,存放Queue
        //正常的数据库，下线监控数量；异常的数据库，上线监控数量
        int queueSize;
        Set<String> runningNormalDbList = ShardingSphereExtendContext.getDbMonitorDataHolder().getRunningNormalDbList();
        // Normal databases keep the last fail-monitor-count results and the others keep the last
        // recover-monitor-count results; with a fail count of 3, a normal database's queue holds
        // its three most recent polls.
        if (runningNormalDbList.contains(dbName)) {
            queueSize = ShardingSphereExtendContext.getDbFailMonitorNumbers();
        } else {
            queueSize = ShardingSphereExtendContext.getDbRecoverMonitorNumbers();
        }
        Queue<DbStatusData> dbStatusDataQueue = ShardingSphereExtendContext.getDbMonitorDataHolder().getDbStatusDataMap().get(dbName);
        //队列头元素的出队
        if (dbStatusDataQueue.size() == queueSize) {
            dbStatusDataQueue.poll();
        }
        //填充新的heartbeat数据
        dbStatusDataQueue.add(dbStatusData);
        ShardingSphereExtendContext.getDbMonitorDataHolder().getDbStatusDataMap().put(dbName, dbStatusDataQueue);
    }

    /**
     * 查询从库同步数据，连接失败时返回null
     */
    private DbSyncData queryDbSyncData(String dbName, String sql) {
        // Stays null when getDbConnection returns null or executeQuery throws, which the caller
        // records as status 1.
        DbSyncData dBSyncData = null;
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            conn = getDbConnection(dbName);
            if (null != conn) {
                //创建statement
                stmt = conn.createStatement();
                //执行sql
                rs = stmt.executeQuery(sql);
                // Created before the rows are read, so zero rows still yield a non-null, empty
                // object.
                dBSyncData = new DbSyncData();
                // Each row replaces the previous result, so with several rows only the last is
                // kept; a SQLException while reading leaves the last value assigned, which may be
                // the empty object.
                while (rs.next()){
                    dBSyncData = dealQueryResult(rs);
                }
            }
        } catch (SQLException e) {
            logger.error(e.getMessage());
        } finally {
            //关闭服务链接
            try {
                // Resources close in reverse order of opening, each in its own try, so a failure
                // closing one still lets the others close.
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException se) {
                logger.error(se.getMessage());
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException se) {
                logger.error(se.getMessage());
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException se) {
                logger.error(se.getMessage());
            }
        }
        return dBSyncData;
    }

    /**
     * 数据库连接，失败时返回null
     */
    private Connection getDbConnection(String dbName) throws SQLException {
        //数据库配置信息
        DBMonitorConfiguration dbMonitorConfiguration = ShardingSphereExtendContext.getDbMonitorConfigurationMap().get(dbName);
        //链接参数
        String dbUrl = dbMonitorConfiguration.getDbUrl();
        String dbPassword = dbMonitorConfiguration.getDbPassword();
        String dbUsername = dbMonitorConfiguration.getDbUsername();
        //动态注册Driver驱动会自动完成
        Connection connection = null;
        try {
            // Any connection error is swallowed here and null is returned, so queryDbSyncData
            // skips the query and the database is recorded as status 1.
            connection = DriverManager.getConnection(dbUrl, dbUsername, dbPassword);
        } catch (Exception e) {
        }
        return connection;
    }

    /**
     * 执行结果处理
     */
    private DbSyncData dealQueryResult(ResultSet resultSet) throws SQLException{
        // Columns are read by position, 1 to 54, except SQL_Delay, which is read by label, so the
        // positions must match the column order of the server's SHOW SLAVE STATUS output. If the
        // server returns fewer columns, getString throws an SQLException that queryDbSyncData
        // logs.
        DbSyncData dBSyncData = new DbSyncData();
        dBSyncData.setSlaveIoState(resultSet.getString(1));
        dBSyncData.setMasterHost(resultSet.getString(2));
        dBSyncData.setMasterUser(resultSet.getString(3));
        dBSyncData.setMasterPort(resultSet.getString(4));
        dBSyncData.setConnectRetry(resultSet.getString(5));
        dBSyncData.setMasterLogFile(resultSet.getString(6));
        dBSyncData.setReadMasterLogPos(resultSet.getString(7));
        dBSyncData.setRelayLogFile(resultSet.getString(8));
        dBSyncData.setRelayLogPos(resultSet.getString(9));
        dBSyncData.setRelayMasterLogFile(resultSet.getString(10));
        dBSyncData.setSlaveIoRunning(resultSet.getString(11));
        dBSyncData.setSlaveSqlRunning(resultSet.getString(12));
        dBSyncData.setReplicateDoDb(resultSet.getString(13));
        dBSyncData.setReplicateIgnoreDb(resultSet.getString(14));
        dBSyncData.setReplicateDoTable(resultSet.getString(15));
        dBSyncData.setReplicateIgnoreTable(resultSet.getString(16));
        dBSyncData.setReplicateWildDoTable(resultSet.getString(17));
        dBSyncData.setReplicateWildIgnoreTable(resultSet.getString(18));
        dBSyncData.setLastErrno(resultSet.getString(19));
        dBSyncData.setLastError(resultSet.getString(20));
        dBSyncData.setSkipCounter(resultSet.getString(21));
        dBSyncData.setExecMasterLogPos(resultSet.getString(22));
        dBSyncData.setRelayLogSpace(resultSet.getString(23));
        dBSyncData.setUntilCondition(resultSet.getString(24));
        dBSyncData.setUntilLogFile(resultSet.getString(25));
        dBSyncData.setUntilLogPos(resultSet.getString(26));
        dBSyncData.setMasterSslAllowed(resultSet.getString(27));
        dBSyncData.setMasterSslCaFile(resultSet.getString(28));
        dBSyncData.setMasterSslCaPath(resultSet.getString(29));
        dBSyncData.setMasterSslCert(resultSet.getString(30));
        dBSyncData.setMasterSslCipher(resultSet.getString(31));
        dBSyncData.setMasterSslKey(resultSet.getString(32));
        dBSyncData.setSecondsBehindMaster(resultSet.getString(33));
        dBSyncData.setMasterSslVerifyServerCert(resultSet.getString(34));
        dBSyncData.setLastIoErrno(resultSet.getString(35));
        dBSyncData.setLastIoError(resultSet.getString(36));
        dBSyncData.setLastSqlErrno(resultSet.getString(37));
        dBSyncData.setLastSqlError(resultSet.getString(38));
        dBSyncData.setReplicateIgnoreServerIds(resultSet.getString(39));
        dBSyncData.setMasterServerId(resultSet.getString(40));
        dBSyncData.setMasterUuid(resultSet.getString(41));
        dBSyncData.setMasterInfoFile(resultSet.getString(42));
        dBSyncData.setSqlDelay(resultSet.getString("SQL_Delay"));
        dBSyncData.setSqlRemainingDelay(resultSet.getString(44));
        dBSyncData.setSlaveSqlRunningState(resultSet.getString(45));
        dBSyncData.setMasterRetryCount(resultSet.getString(46));
        dBSyncData.setMasterBind(resultSet.getString(47));
        dBSyncData.setLastIoErrorTimestamp(resultSet.getString(48));
        dBSyncData.setLastSqlErrorTimestamp(resultSet.getString(49));
        dBSyncData.setMasterSslCrl(resultSet.getString(50));
        dBSyncData.setMasterSslCrlpath(resultSet.getString(51));
        dBSyncData.setRetrievedGtidSet(resultSet.getString(52));
        dBSyncData.setExecutedGtidSet(resultSet.getString(53));
        dBSyncData.setAutoPosition(resultSet.getString(54));
        return dBSyncData;
    }
}
