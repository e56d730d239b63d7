/*
 * Decides whether workflow SQL should use the live tables or their _all copies, and runs the
 * scheduled jobs that move old, finished requests out of the live tables. A nightly run turns the
 * configured spare time (years, with an optional fraction) into a cut-off date and the largest
 * request id created on or before it. Both are kept in static fields that the routing checks
 * compare against. Routing reads an explicit type, a request id or a create time from the
 * per-thread context, and may ask every data source ds0 to ds(connSize-1) whether a request still
 * exists before rewriting table names through autoReplace. Settings live in the
 * sharding_history_spare row for module flow: they are read from ds0 only and written to every
 * data source. A 30-second timer copies qualifying rows into the suffixed tables and deletes them
 * from the live ones at the configured migration time, once a day and under a distributed lock.
 */
package com.zalmevel.shardingspare.util;

import com.zalmevel.common.distribution.lock.DistributionLockInterface;
import com.zalmevel.framework.context.WeaverCommonContext;
import com.zalmevel.framework.spring.annotation.AopClass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.apache.shardingsphere.api.util.ShardingEnvironmentConstant;
import org.apache.shardingsphere.api.util.ShardingUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 流程校验,校验数据是表设置的时间范围
 */
@Component
@AopClass
public class FlowCheckUtil {
    /**
     * 当天是否还可执行清理
     */
    public static Boolean startClear = true;
    //要判断的表
    private static String checkTableName = "wfc_requestbase" + ShardingEnvironmentConstant.allStr;
    //修改表的时间
    private static String time;
    //修改表的requestId
    private static Long requestId = 0L;

    /**
     * Cut-off request id computed by checkRequestId: the largest requestid, over all data sources,
     * among non-deleted rows created on or before the cut-off date. It starts at 0, so until the
     * first successful run only ids of 0 or less are ever looked up in the database.
     */
    public static Long getRequestId() {
        return requestId;
    }

    //logger输出
    private final static Logger logger = LoggerFactory.getLogger("sys.sharding.log");
    /**
     * Per-thread flag handed out through getSpareTableThreadLocal; each thread sees only its own
     * value, which is null until that thread sets it.
     */
    private final static ThreadLocal<Boolean> SPARE_TABLE_THREAD_LOCAL = new ThreadLocal<>();

    public static ThreadLocal<Boolean> getSpareTableThreadLocal() {
        return SPARE_TABLE_THREAD_LOCAL;
    }


    /**
     * Injected by Spring; clearData uses it so that only the node holding the lock runs the daily
     * migration.
     */
    @Autowired
    private DistributionLockInterface distributionLock;
    //取得spareTime
    public static double getSpareTime() {
        // Reads spare_time for module flow from ds0 only, stores it in the shared
        // ShardingEnvironmentConstant.spareTime and parses that. With several rows the last one
        // read wins. With no row or a failed query the previously cached text is returned, and
        // text that is not a number makes Double.valueOf throw to the caller.
        String selectSql = "select spare_time from sharding_history_spare where module_name='flow'";
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            logger.info("getSpareTime===>{}", ShardingEnvironmentConstant.spareCacheTime);
            Map<String, DataSource> dataSourceMap = ShardingDataCompareUtil.shardingDataSource.getDataSourceMap();
            conn = dataSourceMap.get("ds0").getConnection();
            pst = conn.prepareStatement(selectSql);
            rs = pst.executeQuery();
            while (rs.next()) {
                ShardingEnvironmentConstant.spareTime = rs.getString("spare_time");
            }
        } catch (Exception e) {
            logger.error("getSpareTime error===>{}===>{}", ShardingEnvironmentConstant.spareTime, e.toString());
        } finally {
            //关闭连接
            ShardingUtils.closeAll(rs, pst, conn);
        }
        return Double.valueOf(ShardingEnvironmentConstant.spareTime);
    }

    /**
     * Same lookup as getSpareTime but for spare_cache_time, the column setSpareTime writes; the
     * result lands in ShardingEnvironmentConstant.spareCacheTime, which checkRequestId later
     * promotes to the live spare time.
     */
    public static double getSpareCacheTime() {
        String selectSql = "select spare_cache_time from sharding_history_spare where module_name='flow'";
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            logger.info("getSpareCacheTime===>{}", ShardingEnvironmentConstant.spareCacheTime);
            Map<String, DataSource> dataSourceMap = ShardingDataCompareUtil.shardingDataSource.getDataSourceMap();
            conn = dataSourceMap.get("ds0").getConnection();
            pst = conn.prepareStatement(selectSql);
            rs = pst.executeQuery();
            while (rs.next()) {
                ShardingEnvironmentConstant.spareCacheTime = rs.getString("spare_cache_time");
            }
        } catch (Exception e) {
            logger.error("getSpareCacheTime error===>{}===>{}", ShardingEnvironmentConstant.spareCacheTime, e.toString());
        } finally {
            //关闭连接
            ShardingUtils.closeAll(rs, pst, conn);
        }
        return Double.valueOf(ShardingEnvironmentConstant.spareCacheTime);
    }

    //更新spareTime
    public static void setSpareTime(String timeStr) {

        // The in-memory cache changes before any write, so it holds the new value even if every
        // database update fails. Only spare_cache_time is written; the spare time used for routing
        // changes at the next checkRequestId run. Each source is updated on its own connection and
        // a failure is only logged while the loop goes on, so sources can end up holding different
        // values.
        ShardingEnvironmentConstant.spareCacheTime = timeStr;

        Map<String, DataSource> dataSourceMap = ShardingDataCompareUtil.shardingDataSource.getDataSourceMap();
        for (int i = 0; i < ShardingEnvironmentConstant.connSize; i++) {
            String dsName = "ds" + i;
            Connection conn = null;
            PreparedStatement pst = null;
            try {
                conn = dataSourceMap.get(dsName).getConnection();
                String updateSql = "update sharding_history_spare set spare_cache_time = ? where module_name='flow'";
                pst = conn.prepareStatement(updateSql);
                pst.setString(1, timeStr);
                pst.executeUpdate();
            } catch (Exception e) {
                logger.error("FlowCheckUtil setSpareTime updateSpare error===>{}===>{}", dsName, e.getMessage());
            } finally {
                ShardingUtils.closeAll(null, pst, conn);
            }
        }
    }

    /**
     * The value 2 is the one the scheduled jobs and syncDataByRequestIdList require before they do
     * anything.
     */
    public static Integer getEnableSpareTable() {
        return ShardingEnvironmentConstant.enableSpareTable;
    }

    public static void openSpareTable() {
    }

    /**
     * 判断ID是否在区间内
     */
    public static Integer checkTableByID(Long id) {
        // Returns 1 only when the id is at or below the cut-off and no data source has a
        // wfc_requestbase row for it, the same test conversionSql uses before rewriting to the
        // _all tables; otherwise 0. With requestId 1000: id 1500 gives 0 with no query, id 900
        // found on any source gives 0, and id 900 found nowhere gives 1.
        if (id <= requestId) {
            if (!checkDataExist(id)) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * 判断ID是否在区间内
     */
    public static HashMap<Long, Integer> checkTableByIDList(List<Long> idList) {
        // Ids above the cut-off are settled as 0 without a query. The rest are checked together by
        // checkDataExistList, which puts them in the same map as 0 when found and 1 when not. With
        // cut-off 100 and ids 50, 80 and 200, where only 80 exists, the result is 200 to 0, 80 to
        // 0 and 50 to 1.
        HashMap<Long, Integer> resultMap = new HashMap<Long, Integer>();
        List<Long> list = new ArrayList<Long>();
        for (Long id : idList) {
            if (id > requestId) {
                resultMap.put(id, 0);
            } else {
                list.add(id);
            }
        }
        resultMap = checkDataExistList(list, resultMap);
        return resultMap;
    }

    /**
     * 判断表是否满足条件
     */
    public static Integer checkTableByTime(String createTime) {
        // Compares createTime with the cut-off string time that checkRequestId sets, both in
        // yyyy-MM-dd HH:mm:ss form. A creation time strictly later than the cut-off gives 0, and
        // an equal or earlier one gives 1. Any parse failure also gives 1, including time still
        // being null before checkRequestId has run, because the exception is only printed.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date timeData = dateFormat.parse(time);
            Date createTimeDate = dateFormat.parse(createTime);
            if (createTimeDate.getTime() > timeData.getTime()) {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 获取清理时间
     */
    public static String getMigrationTime() {
        // Loads migration_time from ds0 into the shared ShardingEnvironmentConstant.migrationTime
        // and returns it. clearData calls this on each qualifying tick, so a new value in the
        // database is seen within about 30 seconds. On a failed query or no row the cached value
        // is returned unchanged.
        String selectSql = "select migration_time from sharding_history_spare where module_name='flow'";
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            logger.info("getMigrationTime===>{}", ShardingEnvironmentConstant.migrationTime);
            Map<String, DataSource> dataSourceMap = ShardingDataCompareUtil.shardingDataSource.getDataSourceMap();
            conn = dataSourceMap.get("ds0").getConnection();
            pst = conn.prepareStatement(selectSql);
            rs = pst.executeQuery();
            while (rs.next()) {
                ShardingEnvironmentConstant.migrationTime = rs.getString("migration_time");
            }
        } catch (Exception e) {
            logger.error("getSpareTime error===>{}===>{}", ShardingEnvironmentConstant.migrationTime, e.toString());
        } finally {
            //关闭连接
            ShardingUtils.closeAll(rs, pst, conn);
        }
        return ShardingEnvironmentConstant.migrationTime;
    }

    /**
     * 更新清理时间
     */
    public static void updateMigrationTime(String time) {
        // Trims first so that padded input such as " 02:30 " still parses in clearData, where
        // Integer.valueOf would reject a leading space. Every source is written on its own
        // connection and failures are only logged. The in-memory value is replaced after the loop
        // whether or not the writes succeeded, and a null argument throws before anything is
        // written.
        String migrationTime = time.trim();
        String updateSql = "update sharding_history_spare set migration_time = ?  where module_name='flow'";
        Map<String, DataSource> dataSourceMap = ShardingDataCompareUtil.shardingDataSource.getDataSourceMap();
        for (int i = 0; i < ShardingEnvironmentConstant.connSize; i++) {
            String dsName = "ds" + i;
            Connection conn = null;
            PreparedStatement pst = null;
            try {
                conn = dataSourceMap.get(dsName).getConnection();
                pst = conn.prepareStatement(updateSql);
                pst.setString(1, migrationTime);
                pst.executeUpdate();
            } catch (Exception e) {
                logger.error("FlowCheckUtil updateMigrationTime error===>{}===>{}", dsName, e.getMessage());
            } finally {
                ShardingUtils.closeAll(null, pst, conn);
            }
        }
        ShardingEnvironmentConstant.migrationTime = migrationTime;
    }

    /**
     * 转换sql语句
     */
    public static String conversionDMLSql(String sql) {

        // An explicit DML spare type in the context wins: 1 rewrites through autoReplace, while 0
        // or any other value leaves the SQL as is. Otherwise a request id in the context decides.
        // With neither present the SQL is returned unchanged, unlike conversionSql, which rewrites
        // by default.
        if (WeaverCommonContext.getCommonContext().getContextWfcDMLSpareType() != null &&
                !WeaverCommonContext.getCommonContext().getContextWfcDMLSpareType().toString().trim().equals("")) {
            //1:所有路由 0:直接查询
            String type = WeaverCommonContext.getCommonContext().getContextWfcDMLSpareType().toString();
            if (type.equals("0")) {
                logger.info("FlowCheckUtil type conversionDMLSql is nowTable--->{}--->{}", type, sql);
            } else if (type.equals("1")) {
                logger.info("FlowCheckUtil type conversionDMLSql is allTable--->{}--->{}", type, sql);
                sql = autoReplace(sql);
            }
        } else if (WeaverCommonContext.getCommonContext().getKeyWfcRequestId() != null &&
                !WeaverCommonContext.getCommonContext().getKeyWfcRequestId().toString().trim().equals("")) {
            //判断requestId
            Long appointRequestID = Long.valueOf((String) WeaverCommonContext.getCommonContext().getKeyWfcRequestId());
            // -1 means no particular request and keeps the live tables; other ids follow the
            // checkTableByID rule. The String cast and Long.valueOf above throw to the caller if
            // the context holds anything but decimal text.
            if (appointRequestID != -1) {
                if (appointRequestID <= requestId) {
                    if (!checkDataExist(appointRequestID)) {
                        sql = autoReplace(sql);
                        logger.info("FlowCheckUtil conversionDMLSql conversionSql is allTable--->{}--->{}--->{}", appointRequestID, requestId, sql);
                    } else {
                        logger.info("FlowCheckUtil conversionDMLSql conversionSql is nowTable--->{}--->{}--->{}", appointRequestID, requestId, sql);
                    }
                } else {
                    logger.info("FlowCheckUtil conversionDMLSql conversionSql is nowTable--->{}--->{}--->{}", appointRequestID, requestId, sql);
                }
            } else {
                logger.info("FlowCheckUtil conversionDMLSql conversionSql is nowTable--->{}--->{}--->{}", appointRequestID, requestId, sql);
            }
        }
        return sql;
    }

    /**
     * 转换sql语句
     */
    public static String conversionSql(String sql) {

        // The caller's stack trace is rendered up front, one frame per line, but it is only logged
        // in the final branch, where no context hint exists, to show which code path issued SQL
        // without one.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StringBuffer stackTraceSB = new StringBuffer();

        for (final StackTraceElement stackTraceElement : stackTrace) {
            if (stackTraceSB.length() > 0) {
                stackTraceSB.append(System.getProperty("line.separator"));
            }
            stackTraceSB.append(stackTraceElement);
        }

        // Hints are checked in a fixed order and the first one present decides: spare type, then
        // request id, then create time. Type 1 rewrites to the _all tables and any other type
        // leaves the SQL alone.
        if (WeaverCommonContext.getCommonContext().getKeyWfcSpareType() != null &&
                !WeaverCommonContext.getCommonContext().getKeyWfcSpareType().toString().trim().equals("")) {
            //1:所有路由 0:直接查询
            String type = WeaverCommonContext.getCommonContext().getKeyWfcSpareType().toString();
            if (type.equals("0")) {
                logger.info("FlowCheckUtil type conversionSql is nowTable--->{}--->{}", type, sql);
            } else if (type.equals("1")) {
                logger.info("FlowCheckUtil type conversionSql is allTable--->{}--->{}", type, sql);
                sql = autoReplace(sql);
            }
        } else if (WeaverCommonContext.getCommonContext().getKeyWfcRequestId() != null &&
                !WeaverCommonContext.getCommonContext().getKeyWfcRequestId().toString().trim().equals("")) {
            //判断requestId
            Long appointRequestID = Long.valueOf((String) WeaverCommonContext.getCommonContext().getKeyWfcRequestId());
            // Same rule as checkTableByID, with no -1 exception here: -1 is at or below any
            // non-negative cut-off, so it leads to a lookup and, if no row is found, a rewrite.
            if (appointRequestID <= requestId) {
                if (!checkDataExist(appointRequestID)) {
                    sql = autoReplace(sql);
                    logger.info("FlowCheckUtil appointRequestID conversionSql is allTable--->{}--->{}--->{}", appointRequestID, requestId, sql);
                } else {
                    logger.info("FlowCheckUtil appointRequestID conversionSql is nowTable--->{}--->{}--->{}", appointRequestID, requestId, sql);
                }
            } else {
                logger.info("FlowCheckUtil appointRequestID conversionSql is nowTable--->{}--->{}--->{}", appointRequestID, requestId, sql);
            }
        } else if (WeaverCommonContext.getCommonContext().getKeyWfcCreateTime() != null &&
                !WeaverCommonContext.getCommonContext().getKeyWfcCreateTime().toString().trim().equals("")) {
            //表更新时间
            String createTime = WeaverCommonContext.getCommonContext().getKeyWfcCreateTime().toString();
            // A create time strictly after the cut-off keeps the live tables, and one at or before
            // it is rewritten. If either date cannot be parsed, including before checkRequestId
            // has set time, the error is logged and the SQL goes out unchanged.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date timeData = dateFormat.parse(time);
                Date createTimeDate = dateFormat.parse(createTime);
                if (createTimeDate.getTime() > timeData.getTime()) {
                    logger.info("FlowCheckUtil createTime conversionSql is nowTable--->{}--->{}--->{}", createTimeDate.getTime(), timeData.getTime(), sql);
                } else {
                    sql = autoReplace(sql);
                    logger.info("FlowCheckUtil createTime conversionSql is allTable--->{}--->{}--->{}", createTimeDate.getTime(), timeData.getTime(), sql);
                }
            } catch (Exception e) {
                logger.error("FlowCheckUtil getKeyWfcCreateTime error--->{}--->{}", sql, e);
            }
        } else {
            // With no hint at all the SQL is rewritten to the _all tables by default, and the
            // stack trace is logged so the caller can be traced.
            logger.info("FlowCheckUtil checkContainsTable is null--->{}--->{}", sql, stackTraceSB.toString());
            sql = autoReplace(sql);
        }
        return sql;
    }

    /**
     * 将sql根据数据库中的表进行替换
     */
    public static String autoReplace(String sql) {
        // Each historyMap key is tried in its all-lowercase and all-uppercase spelling, and only
        // where a space or comma stands on both sides. With a key wfc_requestbase, "select * from
        // wfc_requestbase where" becomes "select * from wfc_requestbase_all where". A name at the
        // very end of the string, before a bracket or newline, or in mixed case is left as is. A
        // rewritten name is followed by _all rather than a space or comma, so a second call
        // changes nothing.
        for (Map.Entry<String, String> entry : ShardingEnvironmentConstant.historyMap.entrySet()) {
            String tableName = entry.getKey();
            sql = sql.replaceAll(" " + tableName.toLowerCase() + " ", " " + tableName.toLowerCase() + "_all ");
            sql = sql.replaceAll(" " + tableName.toLowerCase() + ",", " " + tableName.toLowerCase() + "_all,");
            sql = sql.replaceAll("," + tableName.toLowerCase() + " ", "," + tableName.toLowerCase() + "_all ");
            sql = sql.replaceAll("," + tableName.toLowerCase() + ",", "," + tableName.toLowerCase() + "_all,");

            sql = sql.replaceAll(" " + tableName.toUpperCase() + " ", " " + tableName.toUpperCase() + "_ALL ");
            sql = sql.replaceAll(" " + tableName.toUpperCase() + ",", " " + tableName.toUpperCase() + "_ALL,");
            sql = sql.replaceAll("," + tableName.toUpperCase() + " ", "," + tableName.toUpperCase() + "_ALL ");
            sql = sql.replaceAll("," + tableName.toUpperCase() + ",", "," + tableName.toUpperCase() + "_ALL,");
        }
        return sql;
    }

    /**
     * Asks every data source whether wfc_requestbase has the id, without stopping at the first
     * hit, and returns true if any did. A source whose query fails is logged and counts as not
     * having the row. If every source fails the answer is false, which the routing methods treat
     * as a reason to use the _all tables.
     */
    public static boolean checkDataExist(Long id) {
        boolean check = false;
        Map<String, DataSource> dataSourceMap = ShardingDataCompareUtil.shardingDataSource.getDataSourceMap();
        for (int i = 0; i < ShardingEnvironmentConstant.connSize; i++) {
            String dsName = "ds" + i;
            Connection conn = null;
            PreparedStatement pst = null;
            try {
                conn = dataSourceMap.get(dsName).getConnection();
                String checkSql = "select 1 from wfc_requestbase where requestid = " + id;
                pst = conn.prepareStatement(checkSql);
                ResultSet rs = pst.executeQuery();
                while (rs.next()) {
                    check = true;
                }
            } catch (Exception e) {
                logger.error("FlowCheckUtil checkDataExist error===>{}===>{}", dsName, e.getMessage());
            } finally {
                ShardingUtils.closeAll(null, pst, conn);
            }
        }
        return check;
    }

    /**
     * Runs one IN query over all the ids on every data source. Each id found is put as 0 and
     * removed from idList, and whatever is left after the last source is put as 1. The caller's
     * list is changed in place and the same map is returned. With ids 5, 7 and 9, where ds0 holds
     * 7 and ds1 holds 9, 7 and 9 map to 0 and 5 maps to 1.
     */
    public static HashMap<Long, Integer> checkDataExistList(List<Long> idList, HashMap<Long, Integer> resultMap) {
        Map<String, DataSource> dataSourceMap = ShardingDataCompareUtil.shardingDataSource.getDataSourceMap();
        // The IN list is built once, so later sources still query ids already found; putting 0
        // again and a remove that finds nothing leave the result the same.
        String idStr = StringUtils.join(idList.toArray(), ",");
        for (int i = 0; i < ShardingEnvironmentConstant.connSize; i++) {
            String dsName = "ds" + i;
            Connection conn = null;
            PreparedStatement pst = null;
            try {
                conn = dataSourceMap.get(dsName).getConnection();
                String checkSql = "select requestid from wfc_requestbase where requestid in (" + idStr + ")";
                pst = conn.prepareStatement(checkSql);
                ResultSet rs = pst.executeQuery();
                while (rs.next()) {
                    Long id = rs.getLong("requestid");
                    resultMap.put(id, 0);
                    // id is a Long, so List.remove(Object) runs and removes the matching value,
                    // not the element at that index.
                    idList.remove(id);
                }
            } catch (Exception e) {
                logger.error("FlowCheckUtil checkDataExist error===>{}===>{}", dsName, e.getMessage());
            } finally {
                ShardingUtils.closeAll(null, pst, conn);
            }
        }

        for (Long id : idList) {
            resultMap.put(id, 1);
        }

        return resultMap;
    }

    /**
     * Works on every history table (key is the table name, value is its key column) and every data
     * source. It pages through the rows of the given requests in key order and refreshes their
     * copies in the table named with the allStr suffix: those keys are deleted there, then the
     * current rows are inserted from the live table. It acts only when the spare table setting is
     * 2 and the module is flow.
     */
    public void syncDataByRequestIdList(List<Long> requestIdList) {
        //历史表是否开启
        if (ShardingEnvironmentConstant.enableSpareTable == 2 && ShardingEnvironmentConstant.moduleName.equals("flow")) {
            Map<String, DataSource> dataSourceMap = ShardingDataCompareUtil.shardingDataSource.getDataSourceMap();
            String requestIdStr = StringUtils.join(requestIdList.toArray(), ",");
            for (Map.Entry<String, String> entry : ShardingEnvironmentConstant.historyMap.entrySet()) {
                String tableName = entry.getKey();
                String keyStr = entry.getValue();
                logger.info("syncDataByRequestIdList===>{}===>{}===>{}===>{}", tableName, keyStr, ShardingEnvironmentConstant.connSize, requestIdList);
                for (int i = 0; i < ShardingEnvironmentConstant.connSize; i++) {
                    String dsName = "ds" + i;
                    // Keyset paging: each query asks for keys above the last one seen, so a page
                    // of fewer than 500 ends the loop. With 1200 matching rows the pages hold 500,
                    // 500 and 200. With exactly 1000, a third, empty page is read before stopping.
                    int compareSize = 500;
                    Long maxId = -1L;
                    boolean flag = true;
                    while (flag) {
                        Connection conn = null;
                        PreparedStatement pst = null;
                        ResultSet rs = null;
                        // pageStartId keeps the key the page started from, so the catch below can
                        // tell whether the read moved forward.
                        Long pageStartId = maxId;
                        try {
                            conn = dataSourceMap.get(dsName).getConnection();
                            // The key column is aliased to id so rs.getLong("id") works whatever
                            // the column is called; because of the ascending order, maxId ends as
                            // the page's largest key.
                            String selectIdSql = "select " + keyStr + " id from " + tableName + " where " + keyStr + " > " + maxId + " and requestId in(" + requestIdStr + ") ORDER BY " + keyStr + " asc limit " + compareSize;
                            logger.info("syncDataByRequestIdList selectIdSql===>{}===>{}===>{}", dsName, maxId, selectIdSql);
                            pst = conn.prepareStatement(selectIdSql);
                            rs = pst.executeQuery();
                            List<Long> idList = new ArrayList<Long>();
                            while (rs.next()) {
                                Long id = rs.getLong("id");
                                idList.add(id);
                                maxId = id;
                            }
                            if (idList.size() < compareSize) {
                                flag = false;
                            }
                            if (idList.size() > 0) {
                                String idStr = StringUtils.join(idList.toArray(), ",");
                                String deleteSql = "delete from " + tableName + ShardingEnvironmentConstant.allStr + " where " + keyStr + "=?";
                                logger.info("syncDataByRequestIdList deleteSql===>{}===>{}===>{}", dsName, deleteSql, idList);
                                // The batch delete is committed on its own and autocommit is
                                // turned back on before the insert, so the insert runs as a
                                // separate statement. If the insert fails, the page's keys stay
                                // deleted from the copy table, and since maxId has already moved,
                                // the loop carries on past this page.
                                conn.setAutoCommit(false);
                                pst = conn.prepareStatement(deleteSql);
                                for (Long id : idList) {
                                    pst.setLong(1, id);
                                    pst.addBatch();
                                }
                                pst.executeBatch();
                                conn.commit();
                                conn.setAutoCommit(true);
                                String insertSql = "insert into " + tableName + ShardingEnvironmentConstant.allStr + " select * from " + tableName + " where " + keyStr + " in(" + idStr + ")";
                                logger.info("syncDataByRequestIdList sql===>{}===>{}", dsName, insertSql);
                                pst = conn.prepareStatement(insertSql);
                                pst.executeUpdate();
                            }
                        } catch (Exception e) {
                            logger.info("syncDataByRequestIdList error===>{}===>{}===>{}", dsName, tableName, e.getMessage());
                            // A page that failed before reading a key would fail the same way again.
                            if (maxId.equals(pageStartId)) {
                                flag = false;
                            }
                        } finally {
                            ShardingUtils.closeAll(rs, pst, conn);
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新requestId
     * wfc_requestbase表中，创建时间早于spareTime对应时间点的最大requestId
     */
    @Scheduled(cron = "0 0 0 * * ?")
    public void checkRequestId() {
        //根据日期获取不同数据节点的requestID
        startClear = true;
        //历史表是否开启
        if (ShardingEnvironmentConstant.enableSpareTable == 2 && ShardingEnvironmentConstant.moduleName.equals("flow")) {
            // Runs at midnight every day from the cron expression, and also from clearData. Before
            // this block, startClear is set back to true so clearData may run again. The cached
            // spare time is reloaded from ds0, made the live spare time and written to spare_time
            // on every data source; a per-source failure is logged and the rest go on.
            try {
                getSpareCacheTime();
                ShardingEnvironmentConstant.spareTime = ShardingEnvironmentConstant.spareCacheTime;
                //更新所有datasource的spare_time
                Map<String, DataSource> dataSourceMap = ShardingDataCompareUtil.shardingDataSource.getDataSourceMap();
                for (int i = 0; i < ShardingEnvironmentConstant.connSize; i++) {
                    String dsName = "ds" + i;
                    Connection conn = null;
                    PreparedStatement pst = null;
                    try {
                        conn = dataSourceMap.get(dsName).getConnection();
                        String updateSql = "update sharding_history_spare set spare_time = ?  where module_name='flow'";
                        pst = conn.prepareStatement(updateSql);
                        pst.setString(1, ShardingEnvironmentConstant.spareTime);
                        pst.executeUpdate();
                    } catch (Exception e) {
                        logger.error("FlowCheckUtil checkRequestId updateSpare error===>{}===>{}", dsName, e.getMessage());
                    } finally {
                        ShardingUtils.closeAll(null, pst, conn);
                    }
                }
                logger.info("FlowCheckUtil start checkRequestId===>{}===>{}", ShardingEnvironmentConstant.spareTime, requestId);
                if (StringUtils.isNotEmpty(ShardingEnvironmentConstant.spareTime)) {
                    // The spare time is read as years with an optional fraction after one point,
                    // and the cut-off is today's midnight moved back by that much. "3" moves back
                    // 3 years. Text with more than one point, such as "1.2.3", moves nothing, so
                    // the cut-off is today's midnight. Text with nothing before the point makes
                    // Integer.valueOf("-") throw, which the outer catch logs while time and
                    // requestId keep their old values.
                    String[] split = ShardingEnvironmentConstant.spareTime.split("\\.");

                    Calendar calendar = Calendar.getInstance();
                    // Hours, minutes and seconds are literal zeros in the pattern, so the
                    // formatted cut-off is always midnight.
                    DateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                    calendar.setTime(new Date());
                    if (split.length == 1) {
                        int year = Integer.valueOf("-" + split[0]);
                        calendar.add(Calendar.YEAR, year);
                    } else if (split.length == 2) {
                        int year = Integer.valueOf("-" + split[0]);
                        // The digits after the point are read as a decimal fraction of a year and
                        // truncated to whole months. "2.5" moves back 2 years and 6 months, "1.3"
                        // gives 3.6, truncated to 3 months, and "1.25" gives 3 months.
                        int month = (int) (Double.valueOf("-0." + split[1]) * 12);
                        calendar.add(Calendar.YEAR, year);
                        calendar.add(Calendar.MONTH, month);
                    }
                    String dateTime = dFormat.format(calendar.getTime());
                    // time is set before the queries run, so checkTableByTime and conversionSql
                    // use the new cut-off even if every query below fails.
                    time = dateTime;
                    String sql = "select max(requestid) id from " + checkTableName + " where create_time <= '" + dateTime + "' and delete_type = 0";
                    for (int i = 0; i < ShardingEnvironmentConstant.connSize; i++) {
                        String dsName = "ds" + i;
                        Connection conn = null;
                        PreparedStatement pst = null;
                        try {
                            conn = dataSourceMap.get(dsName).getConnection();
                            pst = conn.prepareStatement(sql);
                            ResultSet rs = pst.executeQuery();
                            while (rs.next()) {
                                Long id = rs.getLong("id");
                                logger.info("FlowCheckUtil get maxID===>{}===>{}===>{}", dsName, sql, id);
                                // max over no matching rows is SQL NULL, which getLong reads as 0,
                                // so a source with nothing old enough never raises requestId. The
                                // largest id across sources wins, and requestId is only ever
                                // raised. A longer spare time, which gives a smaller maximum,
                                // leaves the old larger value in place for as long as the process
                                // runs.
                                if (id > requestId) {
                                    requestId = id;
                                }
                            }
                        } catch (Exception e) {
                            logger.error("FlowCheckUtil checkRequestId check error===>{}===>{}", dsName, e.getMessage());
                        } finally {
                            ShardingUtils.closeAll(null, pst, conn);
                            logger.info("FlowCheckUtil maxID===>{}===>{}===>{}", dsName, sql, requestId);
                        }
                    }
                }
                logger.info("FlowCheckUtil end checkRequestId--->{}--->{}", ShardingEnvironmentConstant.spareTime, requestId);
            } catch (Exception e) {
                logger.error("FlowCheckUtil checkRequestId error===>{}", e.getMessage());
            }
        }
    }

    /**
     * 到达迁移时间时，将历史数据复制到_all表并从原表删除
     * 每30秒检查一次
     */
    @Scheduled(fixedRate = 30000)
    public void clearData() {
        //开启自动Compare,历史表是否开启
        if (ShardingEnvironmentConstant.enableCompareEnable && ShardingEnvironmentConstant.enableSpareTable == 2 && StringUtils.isNotEmpty(ShardingEnvironmentConstant.migrationTime) && ShardingEnvironmentConstant.moduleName.equals("flow")) {
            // Does the work only in the configured hour and minute. The 30-second rate sees a
            // matching minute about twice, and startClear, cleared below and set back by the
            // midnight run, stops the second pass. The entry test reads the cached migration time,
            // which is then reloaded from ds0. An ASCII or a full-width colon may separate hour
            // and minute, so "02:30" and "02：30" both mean 2:30.
            String[] split = null;
            //获取迁移时间
            getMigrationTime();
            if (ShardingEnvironmentConstant.migrationTime.contains(":")) {
                split = ShardingEnvironmentConstant.migrationTime.split(":");
            } else if (ShardingEnvironmentConstant.migrationTime.contains("：")) {
                split = ShardingEnvironmentConstant.migrationTime.split("：");
            }
            GregorianCalendar calendar = new GregorianCalendar();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);//小时
            int minute = calendar.get(Calendar.MINUTE);//分
            //当前时间和迁移时间相同，每天只会运行一次
            if (Integer.valueOf(split[0]) == hour && Integer.valueOf(split[1]) == minute && startClear) {
                // checkRequestId refreshes the cut-off first and sets startClear back to true.
                // startClear must therefore be cleared after the call, not before, or the next
                // tick in the same minute would run again.
                checkRequestId();
                startClear = false;
                String distributionLockkey = ShardingEnvironmentConstant.applicationName + "_clearData";
                // Only the node that wins the lock named after the application migrates. The
                // others log the failure and, because startClear is already false, do not try
                // again until the flag is reset.
                Boolean successTryLock = distributionLock.isSuccessTryLock(distributionLockkey, 12000);
                if (successTryLock) {
                    try {
                        DateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                        calendar.setTime(new Date());
                        //当天零点
                        String dateTime = "'" + dFormat.format(calendar.getTime()) + "'";
                        Map<String, DataSource> dataSourceMap = ShardingDataCompareUtil.shardingDataSource.getDataSourceMap();
                        for (int i = 0; i < ShardingEnvironmentConstant.connSize; i++) {
                            String dsName = "ds" + i;
                            Connection conn = null;
                            PreparedStatement pst = null;
                            try {
                                // For each data source, every history table is first copied on an
                                // auto-committing connection, and only then are the deletes run,
                                // in one transaction. Other tables copy only rows whose request is
                                // already gone from wfc_requestbase. Rows of requests removed in
                                // this same run are therefore neither copied nor deleted now, and
                                // move in the next day's run.
                                conn = dataSourceMap.get(dsName).getConnection();
                                for (Map.Entry<String, String> entry : ShardingEnvironmentConstant.historyMap.entrySet()) {
                                    String tableName = entry.getKey();
                                    if (tableName.equalsIgnoreCase("wfc_requestbase")) {
                                        // Base rows are copied when requestid is at or below the
                                        // cut-off, flowstatus is 3, 4 or 5 and no wfc_operate_todo
                                        // row with delete_type 0 exists for the request. Ids
                                        // already in the copy table are skipped, so a rerun does
                                        // not duplicate them.
                                        String insertSql = "insert into wfc_requestbase" + ShardingEnvironmentConstant.allStr +
                                                " select * from " + tableName + " where requestid<=" + requestId + " and flowstatus in(3,4,5)" +
                                                " and not exists(select 1 from wfc_operate_todo t where t.requestid =  wfc_requestbase.requestid and t.delete_type = 0)" +
                                                " and requestid not in(select requestid from " + tableName + ShardingEnvironmentConstant.allStr +
                                                " where requestid<=" + requestId + ")";
                                        logger.info("clearData insertSql table===>{}===>{}===>{}", dsName, tableName, insertSql);
                                        pst = conn.prepareStatement(insertSql);
                                        pst.executeUpdate();
                                    } else {
                                        // Other tables copy rows at or below the cut-off whose
                                        // request no longer exists in wfc_requestbase, skipping
                                        // ids already copied.
                                        String insertSql = "insert into " + tableName + ShardingEnvironmentConstant.allStr +
                                                " select * from " + tableName + " WHERE requestid<=" + requestId +
                                                " and requestid not in (select requestid from wfc_requestbase)" +
                                                " and id not in(select id from " + tableName + ShardingEnvironmentConstant.allStr + " where requestid<=" + requestId + ")";
                                        logger.info("clearData insertSql table===>{}===>{}===>{}", dsName, tableName, insertSql);
                                        pst = conn.prepareStatement(insertSql);
                                        pst.executeUpdate();
                                    }
                                }
                                // From here the deletes share one transaction, committed only
                                // after every table is done; an exception skips the commit and
                                // goes straight to the log and close.
                                conn.setAutoCommit(false);
                                //删除历史表中已迁移的数据
                                for (Map.Entry<String, String> entry : ShardingEnvironmentConstant.historyMap.entrySet()) {
                                    String tableName = entry.getKey();
                                    if (tableName.equalsIgnoreCase("wfc_requestbase")) {
                                        String sqlDelete = "delete from " + tableName + " where requestid<=" + requestId + " and flowstatus in(3,4,5)" +
                                                " and not exists(select 1 from wfc_operate_todo t where t.requestid =  wfc_requestbase.requestid and t.delete_type = 0)" +
                                                " and update_time<= " + dateTime + " limit 2000";
                                        logger.info("clearData table===>{}===>{}===>{}", dsName, tableName, sqlDelete);
                                        pst = conn.prepareStatement(sqlDelete);
                                        // Deletes in chunks of 2000 and reruns the same statement
                                        // until one run removes nothing; 4500 matching rows take
                                        // four runs that remove 2000, 2000, 500 and 0.
                                        boolean flag = true;
                                        while (flag) {
                                            flag = false;
                                            int count = pst.executeUpdate();
                                            if (count > 0) {
                                                flag = true;
                                            }
                                        }
                                    } else {
                                        // Rows of other tables are deleted only when a row with
                                        // the same id is already in the copy table and their
                                        // request is gone from wfc_requestbase.
                                        String sqlDelete = "delete from " + tableName + " WHERE requestid<=" + requestId +
                                                " and requestid not in (select requestid from wfc_requestbase)" +
                                                " and id in(select id from " + tableName + ShardingEnvironmentConstant.allStr + ") limit 2000";
                                        logger.info("clearData table===>{}===>{}===>{}", dsName, tableName, sqlDelete);
                                        pst = conn.prepareStatement(sqlDelete);
                                        boolean flag = true;
                                        while (flag) {
                                            flag = false;
                                            int count = pst.executeUpdate();
                                            if (count > 0) {
                                                flag = true;
                                            }
                                        }
                                    }
                                }
                                conn.commit();
                            } catch (Exception e) {
                                logger.error("FlowCheckUtil clearData error===>{}===>{}", dsName, e.toString());
                            } finally {
                                ShardingUtils.closeAll(null, pst, conn);
                            }
                        }
                    } catch (Exception e) {
                        logger.error("successTryLock execute error===>{}", e.toString());
                    } finally {
                        try {
                            // Release failures are swallowed so they cannot escape the scheduled
                            // method.
                            distributionLock.unLock(distributionLockkey);
                        } catch (Exception e1) {

                        }
                    }
                } else {
                    logger.error("============clearData fail tryLock============{}", distributionLockkey);
                }
            }
        }
    }
}
