/*
 * Rewrites SQL so that queries read the "_all" copy of configured tables, reads the migration time
 * for this module, and recomputes the spare cutoff date each midnight. conversionSql decides from
 * WeaverCommonContext, checked in this order: an explicit spare type, where "1" rewrites every
 * historyMap table; a per-request table map, where matched tables are rewritten; or a record
 * creation time compared with ShardingEnvironmentConstant.spareTimeData. refreshTime keeps that
 * cutoff current from spareTime, and conversionSql reads it. All shared state lives in static
 * fields of ShardingEnvironmentConstant.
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
import java.util.Calendar;
import java.util.Date;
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
 * 所有表的过滤重新映射
 */
@Component
@AopClass
public class AllCheckUtil {

    // 每天零点重置为true
    public static Boolean startClear = true;

    @Autowired
    private DistributionLockInterface distributionLock;

    private static final Logger logger = LoggerFactory.getLogger("sys.sharding.log");


    /**
     * 读取配置表中迁移的时间
     * @return
     */
    public static String getMigrationTime() {
        // Reads the migration time recorded for the current module name, which is concatenated
        // into the SQL text.
        String selectSql = "select migration_time from sharding_history_spare where module_name='"+ShardingEnvironmentConstant.moduleName+"'";
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs=null;
        try {
            logger.info("getMigrationTime===>{}",
                    ShardingEnvironmentConstant.migrationTime);
            // Needs ShardingDataCompareUtil.shardingDataSource to be set already, and only the
            // "ds0" data source is queried.
            Map<String, DataSource> dataSourceMap =  ShardingDataCompareUtil.shardingDataSource.getDataSourceMap();
    
            conn = dataSourceMap.get("ds0").getConnection();
            pst = conn.prepareStatement(selectSql);
            rs = pst.executeQuery();
            // With several rows the last one wins. With no rows, or with an error, the value
            // already in ShardingEnvironmentConstant.migrationTime is returned unchanged.
            while (rs.next()) {
                ShardingEnvironmentConstant.migrationTime = rs.getString("migration_time");

            }
        } catch (Exception e) {
            logger.error("getSpareTime error===>{}===>{}", ShardingEnvironmentConstant.migrationTime,
                    e.toString());
        } finally {
            ShardingUtils.closeAll(rs, pst, conn);
        }
        return ShardingEnvironmentConstant.migrationTime;
    }

    /**
     * sql语句转换
     * 
     * @param sql
     * @return
     */
    public static String conversionSql(String sql) {

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StringBuffer stackTraceSB = new StringBuffer();

        for (StackTraceElement stackTraceElement : stackTrace) {
            if (stackTraceSB.length() > 0) {
                stackTraceSB.append(System.getProperty("line.separator"));
            }
            stackTraceSB.append(stackTraceElement);
        }
        // The branches are exclusive. A non-blank spare type takes precedence over the table map,
        // and the table map takes precedence over the create time. A type other than "0" or "1"
        // leaves the SQL unchanged.
        if (WeaverCommonContext.getCommonContext()
                .getKeyWfcSpareType() != null
                && !WeaverCommonContext.getCommonContext()
                        .getKeyWfcSpareType().toString().trim().equals("")) {
            // 1. 获取当前的查询标识，0时是当前表，1时是所有表
            String type = WeaverCommonContext.getCommonContext()
                    .getKeyWfcSpareType().toString();
            if (type.equals("0")) {
                logger.info(
                        "AllCheckUtil type conversionSql is nowTable--->{}--->{}",
                        type, sql);
            } else if (type.equals("1")) {
                logger.info(
                        "AllCheckUtil type conversionSql is allTable--->{}--->{}",
                        type, sql);
                // Type "1" rewrites every table in historyMap, not just the ones named in this
                // SQL.
                sql = autoReplace(sql);
            }
        }
        // 通过表名在历史表中执行转化
        else if (WeaverCommonContext.getCommonContext().getContextSpareTableMap() != null
                && WeaverCommonContext.getCommonContext().getContextSpareTableMap().size() > 0) {
            for (Map.Entry<String, String> entry : WeaverCommonContext.getCommonContext()
                    .getContextSpareTableMap().entrySet()) {
                String tableName = entry.getKey();
                // Map keys are compared with lower-cased SQL, so a key that contains upper-case
                // letters never matches here.
                if (sql.toLowerCase().contains(tableName)) {
                    logger.info("AllCheckUtil type conversionSql is allTableMap--->{}--->{}", tableName, sql);
                    sql = autoReplace(sql, tableName);
                }
            }
            // Sets type "1" even when no table matched. If the context keeps this value, later
            // calls take the first branch and rewrite every historyMap table.
            WeaverCommonContext.setKeyWfcSpareType("1");
            // 2. 通过创建时间进行判断
        } else if (WeaverCommonContext.getCommonContext().getKeyWfcCreateTime() != null
                && !WeaverCommonContext.getCommonContext().getKeyWfcCreateTime().toString().trim().equals("")) {
            String createTime = WeaverCommonContext.getCommonContext().getKeyWfcCreateTime().toString();
            // The create time must match this pattern. If parsing fails, the error is logged and
            // the SQL is returned unchanged.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date createTimeDate = dateFormat.parse(createTime);
                // Only records created strictly before the cutoff are read from the "_all" tables.
                // A create time equal to the cutoff stays on the current table.
                if (ShardingEnvironmentConstant.spareTimeData.getTime() > createTimeDate.getTime()) {
                    sql = autoReplace(sql);
                    logger.info("AllCheckUtil createTime conversionSql is allTable===>{}===>{}===>{}",
                            createTimeDate.getTime(),
                            ShardingEnvironmentConstant.spareTimeData.getTime(),
                            sql);
                } else {
                    logger.info("AllCheckUtil createTime conversionSql is nowTable===>{}===>{}===>{}",
                            createTimeDate.getTime(),
                            ShardingEnvironmentConstant.spareTimeData.getTime(),
                            sql);
                }
            } catch (Exception e) {
                logger.error("FlowCheckUtil getKeyWfcCreateTime error===>{}===>{}", sql, e);
            }
        }
        return sql;
    }


    /**
     * 自适应替换
     * 
     * @param sql
     * @return
     */
    public static String autoReplace(String sql, String tableName) {

        // A name is replaced only when a space or comma sits on each side. With t_order, "from
        // t_order where" becomes "from t_order_all where" and "from a,t_order,b" becomes "from
        // a,t_order_all,b". "from t_order" at the end of the string, or a mixed-case "T_Order", is
        // left alone. An already rewritten "t_order_all" no longer matches.
        sql = sql.replaceAll(" " + tableName.toLowerCase() + " ", " " + tableName.toLowerCase() + "_all ");
        sql = sql.replaceAll(" " + tableName.toLowerCase() + ",", " " + tableName.toLowerCase() + "_all,");
        sql = sql.replaceAll("," + tableName.toLowerCase() + " ", "," + tableName.toLowerCase() + "_all ");
        sql = sql.replaceAll("," + tableName.toLowerCase() + ",", "," + tableName.toLowerCase() + "_all,");
        sql = sql.replaceAll(" " + tableName.toUpperCase() + " ", " " + tableName.toUpperCase() + "_ALL ");
        sql = sql.replaceAll(" " + tableName.toUpperCase() + ",", " " + tableName.toUpperCase() + "_ALL,");
        sql = sql.replaceAll("," + tableName.toUpperCase() + " ", "," + tableName.toUpperCase() + "_ALL ");
        sql = sql.replaceAll("," + tableName.toUpperCase() + ",", "," + tableName.toUpperCase() + "_ALL,");

        return sql;
    }

    /**
     * 自适应替换
     * 
     * @param sql
     * @return
     */
    public static String autoReplace(String sql) {

        // Applies the same eight space- and comma-bounded patterns as the two-argument overload to
        // every historyMap key, in lower case and upper case. historyMap must not be null.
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
     * 每天刷新备份时间点
     */

    @Scheduled(cron = "0 0 0 * * ?")
    public void refreshTime() {
        // Runs each midnight. It resets startClear before anything that could fail.
        startClear = true;
        logger.info("AllCheckUtil start refreshTime===>{}===>{}",
                ShardingEnvironmentConstant.spareTime, ShardingEnvironmentConstant.spareTimeData.getTime());
        // The cutoff is recomputed only in spare mode 2 and for module names containing "module_".
        // Otherwise spareTimeData keeps its old value.
        if (ShardingEnvironmentConstant.enableSpareTable == 2 && ShardingEnvironmentConstant.moduleName.contains("module_")) {
            try {
                if (StringUtils.isNotEmpty(ShardingEnvironmentConstant.spareTime)) {
                    // spareTime is read as years, or as years "." tenths of a year. "2" shifts
                    // back 2 years. "1.5" gives year -1 and month -5*12/10 = -6. "1.3" gives
                    // -36/10 = -3 months, because integer division truncates toward zero.
                    String[] split = ShardingEnvironmentConstant.spareTime.split("\\.");
                    int year = 0;
                    int month = 0;
                    java.util.Calendar calendar = java.util.Calendar.getInstance();
                    // Digits are not pattern letters, so formatting writes a literal 00:00:00.
                    // Formatting and then parsing with the same pattern therefore truncates the
                    // shifted date to local midnight.
                    DateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                    calendar.setTime(new Date());
                    // 如果只是年份
                    if (split.length == 1) {
                        // The minus sign is prefixed, so an already negative value such as "-1"
                        // becomes "--1". That throws, and the exception handler below logs it and
                        // keeps the previous cutoff.
                        year = Integer.valueOf("-" + split[0]).intValue();
                        calendar.add(java.util.Calendar.YEAR, year);
                    }
                    // 如果是年加月份
                    else if (split.length == 2) {
                        year = Integer.valueOf("-" + split[0]).intValue();
                        month = Integer.valueOf("-" + split[1]).intValue() * 12 / 10;
                        calendar.add(java.util.Calendar.YEAR, year);
                        calendar.add(java.util.Calendar.MONTH, month);
                    }
                    // With more than two dot-separated parts, no shift is applied and the cutoff
                    // becomes today's midnight.
                    String dateTime = dFormat.format(calendar.getTime());
                    Date timeData = dFormat.parse(dateTime);

                    ShardingEnvironmentConstant.spareTimeData = timeData;
                    logger.info("AllCheckUtil end refreshTime===>{}===>{}===>{}",
                            ShardingEnvironmentConstant.spareTime, dateTime,
                            ShardingEnvironmentConstant.spareTimeData.getTime());
                }
            } catch (Exception e) {
                // On any failure spareTimeData keeps the value it had before this run.
                logger.error("AllCheckUtil checkRequestId error===>{}===>{}===>{}",
                        ShardingEnvironmentConstant.spareTime,
                        ShardingEnvironmentConstant.spareTimeData.getTime(),
                        e.getMessage());
            }
        }

    }

}
