/*
 * Keeps a copy of each source table listed in sharding_history_detail in step with the source, on
 * one or more data sources named "ds0", "ds1" and so on. The copy is tableName + "_now" for the
 * doc and odoc modules and tableName + allStr otherwise. initProperties loads the table-to-key map
 * and other settings into static fields of ShardingEnvironmentConstant, and checkDataCompare
 * triggers that load on its first one-second tick. About every delayTime ticks, checkDataCompare
 * takes a distributed lock and starts one task per table and data source; each task aligns the
 * copy's columns with compareDescTable, then refreshes recently updated rows with compareData. The
 * nightly compensateScheduled job rescans the previous day one minute at a time, completeData
 * fills in missing keys on demand, and rows are refreshed by deleting their keys from the copy
 * with deleteDataForId and re-inserting them from the source with insertBatch.
 */
package com.zalmevel.shardingspare.util;

import com.zalmevel.common.cache.base.BaseCache;
import com.zalmevel.common.distribution.lock.DistributionLockInterface;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.apache.shardingsphere.api.util.ShardingEnvironmentConstant;
import org.apache.shardingsphere.api.util.ShardingUtils;
import org.apache.shardingsphere.shardingjdbc.jdbc.core.datasource.ShardingDataSource;
import org.apache.shardingsphere.shardingjdbc.spring.boot.util.TableStruInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;

/**
 * Spring creates this bean only when the enableSpareTable property is exactly "true"; when the
 * property is absent, none of the scheduling in this class happens.
 */
@Component
@ConditionalOnProperty(value = "weaver.props.enableSpareTable", havingValue = "true", matchIfMissing = false)
public class ShardingDataCompareUtil {

    /**
     * Tick counter held in a static field, so all instances share it. checkDataCompare raises it
     * once per eligible tick and resets it to 0 when it reaches
     * ShardingEnvironmentConstant.delayTime. With delayTime 30 and a 1000 ms rate, the comparison
     * body runs about every 30 seconds.
     */
    private  static long index=0;

    /**
     * Set by initProperties when the injected DataSource is a ShardingDataSource. While it is
     * null, each method that needs data sources builds a one-entry map holding the injected
     * DataSource under "ds0".
     */
    public static ShardingDataSource shardingDataSource;

    public void initBean(){
    }

    /**
     * Namespace under which baseCache stores the end time of the last checkDataCompare window.
     */
    public static final String moduleKey = "shardingCompare";

    private String ip = null;

    /**
     * Page size for compensateScheduled: a key list longer than this is deleted and re-inserted in
     * slices of at most 2000 keys.
     */
    private final int countLimit = 2000;

    /**
     * Lets checkDataCompare call initProperties on its first tick only; if that call leaves the
     * flag at 0, later ticks do not call it again.
     */
    private boolean firstExecute =true;

    /**
     * Only the trimmed value "true" makes initProperties do its work; with the default "1" it only
     * logs.
     */
    @Value("${weaver.props.enableSpareTable:1}")
    private String enableSpareTable;

    /**
     * Filters the sharding_history_detail rows. "doc" and "odoc" send copies to tableName +
     * "_now", and a value containing "module_" enables both scheduled jobs without
     * enableCompareEnable.
     */
    @Value("${weaver.props.tableSpare.historySpare.moduleName:1}")
    private String moduleName;

    @Value("${spring.application.name}")
    private String applicationName;

    /**
     * String flag; the value "true" enables both scheduled jobs whatever the module name.
     */
    @Value("${weaver.props.enableCompareEnable:false}")
    private String enableCompareEnable;

    /**
     * Runs the per-table, per-data-source comparison tasks that checkDataCompare submits.
     */
    @Resource(name = "shardingSyncExecutor")
    private ThreadPoolTaskExecutor threadPoolExecutor;

    /**
     * Holds the start time for the next checkDataCompare window, stored under moduleKey.
     */
    @Autowired
    BaseCache baseCache;

    @Autowired
    private DataSource dataSource;

    /**
     * Keeps each scheduled job to one node at a time; each job releases its lock in a finally
     * block.
     */
    @Autowired
    private DistributionLockInterface distributionLock;

    private static final Logger logger = LoggerFactory.getLogger("sys.sharding.log");

    /**
     * Reads the history table map and publishes it, together with the other settings, through
     * static fields of ShardingEnvironmentConstant. The scheduled jobs read those fields on every
     * run.
     */
    public void initProperties() {
        logger.info("initProperties===>{}===>{}===>{}",enableSpareTable,shardingDataSource,applicationName);
        if (StringUtils.isNotEmpty(enableSpareTable)&& enableSpareTable.trim().equals("true")) {
            // Set to 2 before the query, and the catch below puts it back to 0. Both scheduled
            // jobs act only while it is 2.
            ShardingEnvironmentConstant.enableSpareTable = 2;
            ShardingEnvironmentConstant.applicationName = applicationName;
            // Number of one-second ticks between comparisons in checkDataCompare; it also widens
            // the first comparison window there.
            ShardingEnvironmentConstant.delayTime = 30;
            ShardingEnvironmentConstant.moduleName = moduleName;
            // Maps table_name to table_key_str; a later row with the same table_name overwrites
            // the earlier one.
            HashMap<String, String> historyMap = new HashMap<>();
            String selectDetailSql = "select table_name,table_key_str from sharding_history_detail where module_name = '" + moduleName+"'";
            logger.info("select history selectSql===>{}",selectDetailSql);
            DataSource realDataSource;
            // With sharding, the detail table is read from the physical source "ds0". Without
            // sharding, connSize is forced to 1 so that loops over "ds" + i touch only "ds0".
            if(dataSource instanceof ShardingDataSource){
                shardingDataSource = (ShardingDataSource)dataSource;
                realDataSource = shardingDataSource.getDataSourceMap().get("ds0");
            }else{
                realDataSource = dataSource;
                ShardingEnvironmentConstant.connSize = 1;
            }
            Connection conn = null;
            PreparedStatement pst = null;
            ResultSet rs = null;
            try {
                conn = realDataSource.getConnection();
                pst = conn.prepareStatement(selectDetailSql);
                rs = pst.executeQuery();
                while (rs.next()) {
                    String tableName =rs.getString("table_name");
                    String tableKey = rs.getString("table_key_str");
                    logger.info("sharding_history_detail===>{}===>{}",tableName,tableKey);
                    historyMap.put(tableName,tableKey);
                }
            }catch (Exception e) {
                logger.error("initProperties error===>{}", e.toString());
                // Turns the feature off, so checkDataCompare and compensateScheduled stop acting.
                ShardingEnvironmentConstant.enableSpareTable = 0;
            } finally {
                ShardingUtils.closeAll(rs, pst, conn);
            }
            // Published even after a failed query, so the map may hold only the rows read before
            // the error, or none.
            ShardingEnvironmentConstant.historyMap = historyMap;

        }
        logger.info("end initProperties===>{}===>{}===>{}===>{}",enableSpareTable,shardingDataSource,ShardingEnvironmentConstant.historyMap,applicationName);
    }

    /**
     * Copies into tableName + allStr every source row whose key is missing there. The update_time
     * bounds are passed as text, and a null bound drops that condition. Each data source is paged
     * by key: each query returns up to 1000 ascending keys above maxId. For example, 2500 missing
     * keys take pages of 1000, 1000 and 500, and the short last page ends the loop.
     */
    public void completeData(String tableName , String keyName ,  String startTime , String endTime){
        Map<String, DataSource> dataSourceMap;
        // Without sharding, connSize is set to 1 here, and the scheduled jobs later read that same
        // value.
        if(shardingDataSource==null){
            dataSourceMap = new HashMap<>();
            dataSourceMap.put("ds0",this.dataSource);
            ShardingEnvironmentConstant.connSize = 1;
        }else {
            dataSourceMap = shardingDataSource.getDataSourceMap();
        }
        logger.info("completeData===>{}===>{}===>{}===>{}",tableName,keyName,startTime,endTime);
        // Data sources are looked up by the names "ds0" through "ds" + (connSize - 1).
        for (int i = 0; i < ShardingEnvironmentConstant.connSize; i++) {
            String dsName = "ds" + i;
            DataSource dataSource = dataSourceMap.get(dsName);
            boolean flag = true;
            // Starts below any real key. Afterwards it holds the last key of the previous page,
            // and the subquery on the copy is bounded by the same value so it only scans keys
            // above it.
            Long maxId = -1L;
            while (flag) {
                Connection dbConnection = null;
                Statement sm = null;
                ResultSet rs = null;
                try {
                    List<Long> idList = new ArrayList<>();
                    String selectIdSql;
                    // The four variants differ only in which update_time bounds they add. All
                    // share the NOT IN check against the copy, the ascending order and the
                    // 1000-row limit.
                    if (startTime != null && endTime != null) {
                        selectIdSql = "select " + keyName + " from " + tableName
                                + " where " + keyName + "> " + maxId + " and update_time>= '" + startTime + "' and update_time<= '" + endTime + "' and " + keyName + " not in (select " + keyName + " from " + tableName + ShardingEnvironmentConstant.allStr + " where " + keyName + " > " + maxId + " ) order by " + keyName + " asc limit 1000";
                    } else if (startTime != null) {
                        selectIdSql = "select " + keyName + " from " + tableName
                                + " where " + keyName + "> " + maxId + " and update_time>= '" + startTime + "' and " + keyName + " not in (select " + keyName + " from " + tableName + ShardingEnvironmentConstant.allStr + " where " + keyName + " > " + maxId + " ) order by " + keyName + " asc limit 1000";
                    } else if (endTime != null) {
                        selectIdSql = "select " + keyName + " from " + tableName
                                + " where " + keyName + "> " + maxId + " and update_time<= '" + endTime + "' and " + keyName + " not in (select " + keyName + " from " + tableName + ShardingEnvironmentConstant.allStr + " where " + keyName + " > " + maxId + " ) order by " + keyName + " asc limit 1000";
                    } else {
                        selectIdSql = "select " + keyName + " from " + tableName + " where " + keyName + "> " + maxId
                                + " and " + keyName + " not in (select " + keyName + " from " + tableName + ShardingEnvironmentConstant.allStr + " where " + keyName + " > " + maxId + " ) order by " + keyName + " asc limit 1000";
                    }
                    // A new connection for every page; the finally block closes it together with
                    // the statement and result set.
                    dbConnection = dataSource.getConnection();
                    sm = dbConnection.createStatement();
                    rs = sm.executeQuery(selectIdSql);
                    while (rs.next()) {
                        // Rows arrive in ascending key order, so the last one read becomes the
                        // next page's lower bound.
                        Long id = rs.getLong(keyName);
                        idList.add(id);
                        maxId = id;
                    }
                    // A page shorter than 1000 means no more keys remain; this page's keys are
                    // still copied below before the loop stops.
                    if (idList.size() < 1000) {
                        flag = false;
                    }
                    if (idList.size() > 0) {
                        String idStr = StringUtils.join(idList.toArray(), ",");
                        // Reuses the same Statement after its ResultSet has been fully read. The
                        // copy takes whole rows, so source and copy need matching column lists.
                        String sql = "insert into " + tableName + ShardingEnvironmentConstant.allStr + " select * from " + tableName
                                + " WHERE " + keyName + " in( "+ idStr + " )";
                        sm.execute(sql);
                    } else {
                        flag = false;
                    }
                } catch (Exception e) {
                    // Any failure ends the loop for this data source only; the for loop goes on to
                    // the next one.
                    logger.error("startComplete execute error===>{}",e.toString());
                    flag = false;
                } finally {
                    ShardingUtils.closeAll(rs, sm, dbConnection);
                }
            }
        }
    }

    /**
     * Runs daily at 02:00:00 and rechecks the whole previous day one minute at a time.
     */
    @Scheduled(cron = "0 0 2 * * ?")
    public void compensateScheduled(){
        logger.info("start compensateScheduled===>{}===>{}",ShardingEnvironmentConstant.enableSpareTable,ShardingEnvironmentConstant.applicationName+"_compensateScheduled");
        // Same enabling rule as checkDataCompare, except that an empty historyMap does not block
        // it; the loop below then simply does nothing.
        if (ShardingEnvironmentConstant.enableSpareTable == 2&&(ShardingEnvironmentConstant.moduleName.contains("module_")||(enableCompareEnable!=null&&enableCompareEnable.equals("true")))) {
            String distributionLockkey = ShardingEnvironmentConstant.applicationName+"_compensateScheduled";
            try {
                // Only the node that gets the lock does the work. The unlock in the finally block
                // runs even when the lock was not obtained, and any error from it is ignored.
                Boolean successTryLock = distributionLock.isSuccessTryLock(distributionLockkey, 60*1000);
                if (successTryLock) {
                    Map<String, DataSource> dataSourceMap;
                    // Same one-entry fallback as completeData, but connSize is left as it is.
                    if(shardingDataSource==null){
                        dataSourceMap = new HashMap<>();
                        dataSourceMap.put("ds0",this.dataSource);
                    }else {
                        dataSourceMap = shardingDataSource.getDataSourceMap();
                    }
                    logger.info("compensateScheduled===>{}===>{}",ShardingEnvironmentConstant.historyMap,ShardingEnvironmentConstant.connSize);
                    // Each table is checked on each data source, and one connection serves all
                    // 1440 minute queries for that table and data source.
                    for (Map.Entry<String, String> entry : ShardingEnvironmentConstant.historyMap.entrySet()) {
                        String tableName = entry.getKey();
                        String keyStr = entry.getValue();
                        for (int i = 0; i < ShardingEnvironmentConstant.connSize; i++) {
                            Connection conn = null;
                            PreparedStatement pst = null;
                            ResultSet rs = null;
                            try {
                                String dsName = "ds" + i;
                                DataSource dataSource = dataSourceMap.get(dsName);
                                conn = dataSource.getConnection();
                                DateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd");
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DAY_OF_MONTH, -1);
                                String timeStr = dFormat.format(calendar.getTime());
                                // The date is yesterday in yyyy-MM-dd form, and the first window
                                // starts at its 00:00:00.
                                String oldTime = timeStr + " 00:00:00";
                                // k is the hour and j the minute, and single digits get a leading
                                // zero. For example, k = 3 and j = 7 give the upper bound
                                // "yyyy-MM-dd 03:07:59", and the last window ends at 23:59:59.
                                for (int k = 0; k < 24; k++) {
                                    for (int j = 0; j < 60; j++) {
                                        String newTime = "";
                                        try {
                                            if (String.valueOf(k).length() == 1) {
                                                newTime = timeStr + " 0" + k + ":";
                                            } else {
                                                newTime = timeStr + " " + k + ":";
                                            }
                                            if (String.valueOf(j).length() == 1) {
                                                newTime += "0" + j + ":59";
                                            } else {
                                                newTime += j + ":59";
                                            }
                                            String syncSelectSql = "";
                                            // For doc and odoc the copy is tableName + "_now";
                                            // otherwise it is tableName + allStr. The query
                                            // returns source keys, aliased as id, for rows updated
                                            // inside the window that have no copy row with the
                                            // same key inside the same window. That covers both
                                            // missing rows and copies whose update_time lies
                                            // outside the window.
                                            if(ShardingEnvironmentConstant.moduleName.equals("doc")||ShardingEnvironmentConstant.moduleName.equals("odoc")){
                                                syncSelectSql = "select " + keyStr + " id from " + tableName + " WHERE update_time>=? and update_time<=? and " + keyStr + " not in(select " + keyStr + " from " + tableName + "_now WHERE update_time>=? and update_time<=?)";
                                            }else {
                                                syncSelectSql = "select " + keyStr + " id from " + tableName + " WHERE update_time>=? and update_time<=? and " + keyStr + " not in(select " + keyStr + " from " + tableName + ShardingEnvironmentConstant.allStr + " WHERE update_time>=? and update_time<=?)";
                                            }
                                            logger.info("sync addData===>{}===>{}===>{}===>{}===>{}",tableName,dsName,oldTime,newTime,syncSelectSql);
                                            pst = conn.prepareStatement(syncSelectSql);
                                            // The source and the copy both use the window
                                            // [oldTime, newTime]. The bounds are inclusive, so a
                                            // row stamped exactly at a boundary such as 00:00:59
                                            // is checked in two adjacent windows.
                                            pst.setString(1, oldTime);
                                            pst.setString(2, newTime);
                                            pst.setString(3, oldTime);
                                            pst.setString(4, newTime);
                                            rs = pst.executeQuery();
                                            List<Long> list = new ArrayList<>();
                                            while (rs.next()) {
                                                list.add(rs.getLong("id"));
                                            }
                                            if (list.size() > 0) {
                                                logger.info("sync addData list--->{}--->{}--->{}",tableName,dsName,list);
                                                if(ShardingEnvironmentConstant.moduleName.equals("doc")||ShardingEnvironmentConstant.moduleName.equals("odoc")){
                                                    // Lists above countLimit go in pages. For example,
                                                    // 4500 keys give totalPage = 4500 / 2000 + 1 = 3,
                                                    // with pages of 2000, 2000 and 500 keys.
                                                    if (list.size() > countLimit) {
                                                        int totalPage = list.size() / countLimit + (list.size() % countLimit == 0 ? 0 : 1);
                                                        for (int index = 1; index <= totalPage; index++) {
                                                            List<Long> currentPageList = page(list, countLimit, index);
                                                            // Deleting first means insertBatch adds fresh copies
                                                            // of these keys rather than meeting existing rows.
                                                            deleteDataForId(tableName + "_now", currentPageList, dataSource,keyStr);
                                                            insertBatch(tableName, tableName + "_now", currentPageList, dataSource,keyStr);
                                                        }
                                                    } else {
                                                        deleteDataForId(tableName + "_now", list, dataSource,keyStr);
                                                        insertBatch(tableName, tableName + "_now", list, dataSource,keyStr);
                                                    }
                                                }else {
                                                    // Same paging as the doc branch, but against
                                                    // tableName + allStr.
                                                    if (list.size() > countLimit) {
                                                        int totalPage = list.size() / countLimit + (list.size() % countLimit == 0 ? 0 : 1);
                                                        for (int index = 1; index <= totalPage; index++) {
                                                            List<Long> currentPageList = page(list, countLimit, index);
                                                            deleteDataForId(tableName + ShardingEnvironmentConstant.allStr, currentPageList, dataSource,keyStr);
                                                            insertBatch(tableName, tableName + ShardingEnvironmentConstant.allStr, currentPageList, dataSource,keyStr);
                                                        }
                                                    } else {
                                                        deleteDataForId(tableName + ShardingEnvironmentConstant.allStr, list, dataSource,keyStr);
                                                        insertBatch(tableName, tableName + ShardingEnvironmentConstant.allStr, list, dataSource,keyStr);
                                                    }
                                                }
                                            }
                                        }catch (Exception e){
                                            // A failing minute is logged and skipped; the next
                                            // minute still runs on the same connection.
                                            logger.error("ShardingDataCompareUtil sync error===>{}===>{}===>{}===>{}===>{}",dsName,tableName,k,j,e.getMessage());
                                        }finally {
                                            // Runs even after an error, so the next window starts
                                            // at this window's upper bound and the day is covered
                                            // without gaps.
                                            oldTime = newTime;
                                            // Closes only this minute's statement and result set,
                                            // and the connection stays open for the next minute.
                                            // Setting them to null keeps the outer finally from
                                            // closing them again.
                                            ShardingUtils.closeAll(rs, pst, null);
                                            rs = null;
                                            pst = null;
                                        }
                                    }
                                }
                            }catch (Exception e){
                                // Reached mainly when getting the connection fails, which skips
                                // the whole day for this table and data source.
                                logger.error("ShardingDataCompareUtil sync error===>{}===>{}",tableName,e.getMessage());
                            }finally {
                                ShardingUtils.closeAll(rs, pst, conn);
                            }
                        }
                    }
                }
            }catch (Exception e){
                logger.error("compensateScheduled error===>{}",e.getMessage());
            }finally {
                try{
                    distributionLock.unLock(distributionLockkey);
                }catch (Exception e){}
            }
        }
    }

    /**
     * Fires every 1000 ms; most ticks only count toward delayTime.
     */
    @Scheduled(fixedRate = 1000)
    public void checkDataCompare(){
        // One-time lazy setup: the first tick loads the settings if nothing has moved
        // enableSpareTable away from 0.
        if(firstExecute&&ShardingEnvironmentConstant.enableSpareTable == 0){
            firstExecute = false;
            initProperties();
        }
        // Requires the feature to be on, at least one history table, and either a module name
        // containing "module_" or enableCompareEnable set to "true".
        if (ShardingEnvironmentConstant.enableSpareTable == 2 && ShardingEnvironmentConstant.historyMap.size() > 0&&(ShardingEnvironmentConstant.moduleName.contains("module_")||(enableCompareEnable!=null&&enableCompareEnable.equals("true")))) {
            index++;
            if(index>=ShardingEnvironmentConstant.delayTime){
                index=0;
                // The lock key includes the first table in historyMap's iteration order, so one
                // lock covers this run for all tables.
                String tableKey = ShardingEnvironmentConstant.historyMap.entrySet().iterator().next().getKey();
                String distributionLockkey = ShardingEnvironmentConstant.applicationName+"_checkDataCompare"+"_"+tableKey;
                String dateCacheKey = ShardingEnvironmentConstant.applicationName+"_dateStr";
                try {
                    // A failed lock attempt skips this round. The counter has already been reset,
                    // so the next attempt comes delayTime ticks later.
                    Boolean successTryLock = distributionLock.isSuccessTryLock(distributionLockkey, 800);
                    if(successTryLock){
                        DateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar calendar = Calendar.getInstance();
                        // The window ends 10 seconds before now, and this end time is stored as
                        // the next start in the finally block.
                        calendar.add(Calendar.SECOND, -10);
                        String timeStr = dFormat.format(calendar.getTime());
                        try {
                            // The window starts at the end of the previous run, taken from the
                            // cache; if there is none, a default further back is used.
                            Object object = baseCache.get(moduleKey, dateCacheKey);
                            String dateStr;
                            if (object != null) {
                                dateStr = (String) object;
                            } else {
                                // With delayTime 30 this is -1230 seconds on top of the earlier
                                // -10, so a run without a cached start looks back 1240 seconds, or
                                // 20 minutes 40 seconds.
                                int time = 0 - (ShardingEnvironmentConstant.delayTime + 60 * 20);
                                calendar.add(Calendar.SECOND, time);
                                dateStr = dFormat.format(calendar.getTime());
                            }
                            logger.info("checkDataCompare dateStrA===>{}===>{}==={}===>{}===>{}", dateStr, timeStr, ShardingEnvironmentConstant.delayTime, ShardingEnvironmentConstant.moduleName, dateCacheKey);
                            Map<String, DataSource> dataSourceMap;
                            if (shardingDataSource == null) {
                                dataSourceMap = new HashMap<>();
                                dataSourceMap.put("ds0", dataSource);
                            } else {
                                dataSourceMap = shardingDataSource.getDataSourceMap();
                            }
                            //每个历史表在每个数据源上各发一个异步任务,全部完成后再继续
                            CountDownLatch countDownLatch = new CountDownLatch(ShardingEnvironmentConstant.historyMap.size() * ShardingEnvironmentConstant.connSize);
                                // Submits historyMap.size() × connSize tasks, which matches the
                                // latch count; 3 tables on 2 data sources give 6 tasks.
                                for (Map.Entry<String, String> entry : ShardingEnvironmentConstant.historyMap.entrySet()) {
                                    String tableName = entry.getKey();
                                    String keyStr = entry.getValue();
                                    logger.info("checkDataCompare===>{}===>{}===>{}===>{}", tableName, keyStr, ShardingEnvironmentConstant.connSize, dateStr);
                                    for (int i = 0; i < ShardingEnvironmentConstant.connSize; i++) {
                                        String dsName = "ds" + i;
                                        // An effectively final copy of dateStr, so the lambda can
                                        // capture it.
                                        String finalDateStr = dateStr;
                                        // Each task aligns the copy's columns before refreshing
                                        // rows, so columns missing from the copy exist before
                                        // compareData copies whole rows into it.
                                        threadPoolExecutor.execute(() -> {
                                                    try {
                                                        if (ShardingEnvironmentConstant.moduleName.equals("doc") || ShardingEnvironmentConstant.moduleName.equals("odoc")) {
                                                            compareDescTable(tableName, tableName + "_now", dataSourceMap.get(dsName));
                                                            compareData(tableName, tableName + "_now", dataSourceMap.get(dsName), keyStr, finalDateStr);
                                                        } else {
                                                            compareDescTable(tableName, tableName + ShardingEnvironmentConstant.allStr, dataSourceMap.get(dsName));
                                                            compareData(tableName, tableName + ShardingEnvironmentConstant.allStr, dataSourceMap.get(dsName), keyStr, finalDateStr);
                                                        }
                                                    } catch (Exception e2) {
                                                        logger.info("checkDataCompare error===>{}===>{}===>{}", dsName, tableName, e2.getMessage());
                                                    } finally {
                                                        // Counted down on success and failure alike, so the
                                                        // await below returns once every task has ended.
                                                        countDownLatch.countDown();
                                                    }
                                                }
                                        );
                                    }
                                }
                            // Blocks this scheduled call until all tasks finish, so the next tick
                            // of this method starts only afterwards.
                            countDownLatch.await();
                        }catch (Exception e){
                            logger.error("checkDataCompare error===>{}===>{}",tableKey,e.getMessage());
                        }finally {
                            // Stored in the finally block, so the next window starts at this run's
                            // end even when the run failed. The entry's expiry argument is 3600;
                            // once it lapses, the default look-back applies again.
                            baseCache.set(moduleKey, dateCacheKey, timeStr, 60 * 60);
                            try{
                                distributionLock.unLock(distributionLockkey);
                            }catch (Exception e){}
                        }
                    }else{
                        logger.error("============checkDataCompare fail tryLock============{}",distributionLockkey);
                    }
                }catch (Exception e){
                    logger.error("tryLock error--->{}--->{}",distributionLockkey,e.getMessage());
                }
            }
        }
    }

    /**
     * Refreshes in the copy every source row whose update_time is at or after dateStr. Keys are
     * read in ascending pages of 500 above maxId, and each page is deleted from appointTableName
     * and re-inserted from tableName. For example, 1200 such rows give pages of 500, 500 and 200,
     * and the short page ends the loop. Values are not compared: every row in the window is
     * rewritten.
     */
    public void compareData(String tableName,String appointTableName,DataSource dataSource,String keyStr,String dateStr){
        boolean flag = true;
        Long maxId = -1L;
        String selectIdSql = null;
        int compareSize = 500;
        while (flag) {
            Connection conn = null;
            PreparedStatement pst = null;
            ResultSet rs = null;
            try {
                List<Long> idList = new ArrayList<>();
                // The key is aliased as id, so reading it below does not depend on keyStr.
                selectIdSql = "select " + keyStr + " as id from " + tableName + " where " + keyStr + " > " + maxId + " and update_time >= '"
                        + dateStr + "' ORDER BY " + keyStr + " asc limit " + compareSize;
                conn = dataSource.getConnection();
                pst = conn.prepareStatement(selectIdSql);
                rs = pst.executeQuery();
                while (rs.next()) {
                    Long id = rs.getLong("id");
                    idList.add(id);
                    maxId = id;
                }
                // A page shorter than 500 is the last one, but its keys are still refreshed below.
                if (idList.size() < compareSize) {
                    flag = false;
                }
                if (idList.size() > 0) {
                    try {
                        logger.info("compareData===>{}===>{}===>{}",tableName,selectIdSql,idList);
                        deleteDataForId(appointTableName, idList, dataSource, keyStr);
                        insertBatch(tableName, appointTableName, idList, dataSource, keyStr);
                    }catch (Exception e){
                        // A failed delete or insert is logged and the next page is still read,
                        // because maxId has already moved past these keys.
                        logger.error("compareData execute error===>{}===>{}====>{}",tableName,idList,e.getMessage());
                    }
                }else{
                    flag = false;
                }
            }catch (Exception e){
                // A failed key query stops the loop for this table and data source.
                logger.error("compareData execute error===>{}===>{}===>{}",tableName,selectIdSql,e);
                flag = false;
            }finally {
                ShardingUtils.closeAll(rs, pst, conn);
            }
        }
    }

    /**
     * Copies the rows whose keys are in idList from tableName into appointTableName with one
     * insert-select. idList must not be empty, because the keys are written into the IN clause;
     * every caller here checks for that.
     */
    public void insertBatch(String tableName,String appointTableName,List<Long> idList,DataSource dataSource,String keyStr){
        boolean flag = true;
        int index = 0;
        while (flag) {
            // Cleared before each attempt; only a duplicate-key error sets it again.
            flag = false;
            index++;
            Connection conn = null;
            PreparedStatement pst = null;
            try {
                conn = dataSource.getConnection();
                // Keys are joined with commas; for example, [7, 9, 12] becomes "7,9,12" inside IN(
                // ).
                String idStr = StringUtils.join(idList.toArray(), ",");
                String sql = "insert into " + appointTableName + " select * from " + tableName + " WHERE " + keyStr + " in( " + idStr + " )";
                pst = conn.prepareStatement(sql);
                pst.executeUpdate();
            } catch (Exception e) {
                logger.error("insertBatch error===>{}===>{}===>{}===>{}===>{}===>{}",tableName,appointTableName,idList,keyStr,index,e.getMessage());
                // Retries only when the error message contains "Duplicate entry" and index < 5,
                // deleting the keys first. Since index counts attempts from 1, this allows at most
                // five attempts.
                if (e.getMessage() != null && e.getMessage().contains("Duplicate entry")&&index<5) {
                    flag = true;
                    deleteDataForId(appointTableName, idList, dataSource, keyStr);
                }
            } finally {
                // Closes the statement and connection after each attempt, so a retry opens a new
                // connection.
                ShardingUtils.closeAll(null, pst, conn);
            }
        }
    }


    /**
     * Deletes the given keys from tableName with one parameterised DELETE per key, sent as a
     * single batch and committed together. Errors are logged, not thrown, so callers go on to
     * insert either way.
     */
    public void deleteDataForId(String tableName,List<Long> idList,DataSource dataSource,String keyStr){
        Connection conn = null;
        PreparedStatement pst = null;
        String sql = null;
        try {
            conn = dataSource.getConnection();
            String deleteSql = "delete from " + tableName + " where " + keyStr + "=?";
            // Auto-commit is off so the whole batch is committed at once by conn.commit().
            conn.setAutoCommit(false);
            pst = conn.prepareStatement(deleteSql);
            for (Long id : idList) {
                pst.setLong(1, id);
                pst.addBatch();
            }
            pst.executeBatch();
            conn.commit();
        }catch (Exception e) {
            logger.error("deleteDataForId error===>{}===>{}===>{}===>{}===>{}",tableName,idList,keyStr,sql,e.getMessage());
        } finally {
            ShardingUtils.closeAll(null, pst, conn);
        }
    }

    /**
     * Returns page currentPage, counted from 1, with up to pageSize items. For example, size 4500,
     * pageSize 2000 and page 3 give currIdx 4000 and the 500 keys from index 4000. Pages 0 and 1
     * both start at index 0, and a null list, an empty list or a page past the end give an empty
     * list.
     */
    public List<Long> page(List<Long> dataList, int pageSize, int currentPage) {
        List<Long> currentPageList = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            int currIdx = currentPage > 1 ? (currentPage - 1) * pageSize : 0;
            for (int i = 0; i < pageSize && i < dataList.size() - currIdx; i++) {
                Long data = dataList.get(currIdx + i);
                currentPageList.add(data);
            }
        }
        return currentPageList;
    }

    /**
     * Brings appointTableName's columns in line with tableName using ALTER TABLE to drop, add and
     * modify columns. Both structures are read with the reader that matches
     * ShardingEnvironmentConstant.dbType. It returns true on every path, errors included, so the
     * result says nothing about success.
     */
    public  Boolean compareDescTable (String tableName,String appointTableName, DataSource dataSource){
        Connection conn = null;
        Statement stat = null;
        try
        {
            conn = dataSource.getConnection();
            stat = conn.createStatement();
            HashMap<String,TableStruInfo> infoMap = new HashMap<>();
            HashMap<String,TableStruInfo> appointInfoMap = new HashMap<>();
            // For a dbType other than the six listed, both maps stay empty, which leads to the
            // error log below and no changes.
            if(ShardingEnvironmentConstant.dbType.equals("mysql")){
                infoMap = getMysqlTableStrValue(tableName,dataSource);
                appointInfoMap = getMysqlTableStrValue(appointTableName,dataSource);
            }else if(ShardingEnvironmentConstant.dbType.equals("oracle")){
                infoMap = getOracleTableStrValue(tableName,dataSource);
                appointInfoMap = getOracleTableStrValue(appointTableName,dataSource);
            }else if(ShardingEnvironmentConstant.dbType.equals("sqlserver")){
                infoMap = getSqlServerTableStrValue(tableName,dataSource);
                appointInfoMap = getSqlServerTableStrValue(appointTableName,dataSource);
            }else if(ShardingEnvironmentConstant.dbType.equals("dm")){
                infoMap = getDMTableStrValue(tableName,dataSource);
                appointInfoMap = getDMTableStrValue(appointTableName,dataSource);
            }else if(ShardingEnvironmentConstant.dbType.equals("st")){
                infoMap = getSTTableStrValue(tableName,dataSource);
                appointInfoMap = getSTTableStrValue(appointTableName,dataSource);
            }else if(ShardingEnvironmentConstant.dbType.equals("pg")){
                infoMap = getPGTableStrValue(tableName,dataSource);
                appointInfoMap = getPGTableStrValue(appointTableName,dataSource);
            }
            // An empty map, from an unreadable table or an unknown dbType, means nothing is
            // altered.
            if(infoMap.size()>0&&appointInfoMap.size()>0){
                // Fast path: if the string forms of the two whole maps are equal ignoring case,
                // there is nothing to do.
                if(infoMap.toString().equalsIgnoreCase(appointInfoMap.toString())){
                    return true;
                }
                List<TableStruInfo> modifyList = new ArrayList<>();
                List<TableStruInfo> addList = new ArrayList<>();
                List<String> deleteFieldlist = new ArrayList<>();
                // Columns in both tables whose entries print differently go to modifyList, and
                // columns only in the source go to addList. Map keys are lower-cased column names,
                // so differences in name case do not count.
                for(Map.Entry<String,TableStruInfo> entry : infoMap.entrySet()){
                    //以主表为准
                    if(appointInfoMap.get(entry.getKey())!=null){
                        if(!appointInfoMap.get(entry.getKey()).toString().equals(entry.getValue().toString())){
                            modifyList.add(entry.getValue());
                        }
                    }else{
                        addList.add(entry.getValue());
                    }
                }
                // Columns found only in the copy are collected for dropping.
                for(Map.Entry<String,TableStruInfo> entry : appointInfoMap.entrySet()){
                    if(infoMap.get(entry.getKey())==null){
                        deleteFieldlist.add(entry.getValue().getField());
                    }
                }
                if(deleteFieldlist!=null){
                    if(deleteFieldlist.size()>0){
                        for(String deleteStr : deleteFieldlist){
                            // Drops run first, then adds, then modifies.
                            String deleteFieldsql = "ALTER TABLE " + appointTableName+" DROP " + deleteStr;
                            logger.info("drop sql===>{}",deleteFieldsql);
                            stat.execute(deleteFieldsql);
                        }
                    }
                }
                if(addList!=null){
                    if(addList.size()>0){
                        for(TableStruInfo tableStruInfo : addList){
                            String Field = tableStruInfo.getField();
                            String type = tableStruInfo.getType();
                            String beforeField = tableStruInfo.getBeforeField();
                            String addFieldSql;
                            if(ShardingEnvironmentConstant.dbType.equals("mysql")){
                                // On MySQL a new column is placed after its predecessor in the
                                // source. The MySQL reader keeps column order, so consecutive new
                                // columns are added in order and each finds its predecessor
                                // already present.
                                if (StringUtils.isNotEmpty(beforeField)) {
                                    addFieldSql = "ALTER TABLE " + appointTableName+" ADD "+ Field +" "+type+" AFTER "+beforeField;
                                } else {
                                    addFieldSql = "ALTER TABLE " + appointTableName + " ADD "+ Field +" "+type;
                                }
                            }else{
                                // On other databases the new column goes at the end of the table.
                                addFieldSql = "ALTER TABLE " + appointTableName + " ADD "+ Field +" "+type;
                            }
                            logger.info("addFieldSql===>{}",addFieldSql);
                            stat.execute(addFieldSql);
                        }
                    }
                }
                if(modifyList!=null){
                    if(modifyList.size()>0){
                        for(TableStruInfo tableStruInfo : modifyList){
                            String Field = tableStruInfo.getField();
                            String type = tableStruInfo.getType();
                            // Each changed column is redefined with the source type and made
                            // nullable, whatever its nullability in the source.
                            String modifyFieldSql = "ALTER TABLE " + appointTableName + " MODIFY "+Field+ " "+type+" null";
                            logger.info("modifyFieldSql===>{}",modifyFieldSql);
                            stat.execute(modifyFieldSql);
                        }
                    }
                }
            }else{
                logger.error("compareDescTable is null===>{}",tableName);
            }
        } catch (Exception e){
            logger.error("compareDescTable error===>{}===>{}===>{}",tableName,appointTableName,e.toString());
        }finally {
            ShardingUtils.closeAll(null, stat, conn);
        }
        return true;
    }

    /**
     * Describes a MySQL table with DESC and returns entries keyed by lower-cased column name, in
     * column order. Each entry holds the type, null flag, key and the previous column's name,
     * which is null for the first column. Any error is logged, and the rows read so far are
     * returned, possibly none.
     */
    public HashMap<String,TableStruInfo> getMysqlTableStrValue(String tableName,DataSource dataSource){
        HashMap<String,TableStruInfo> columeStrMap = new LinkedHashMap<>();
        Connection conn = null;
        Statement stat = null;
        ResultSet rs = null;
        String beforeField = null;
        try
        {
            conn = dataSource.getConnection();
            stat = conn.createStatement();
            // Backticks let table names that clash with MySQL keywords pass.
            String sql  = "desc `" + tableName + "`";
            rs =stat.executeQuery(sql);
            while (rs.next())
            {
                String field = rs.getString("Field");
                String type = rs.getString("Type");
                String isNull = rs.getString("Null");
                String key = rs.getString("Key");
                TableStruInfo tableStruInfo = new TableStruInfo();
                tableStruInfo.setField(field);
                tableStruInfo.setType(type);
                tableStruInfo.setIsNull(isNull);
                // MUL and UNI markers are blanked and the null flag is forced to "YES", so two
                // columns that differ only in these values get the same field values.
                if(key.equals("MUL")||key.equals("UNI")){
                    key = "";
                    tableStruInfo.setIsNull("YES");
                }else{
                    tableStruInfo.setIsNull(isNull);
                }
                tableStruInfo.setKye(key);
                tableStruInfo.setBeforeField(beforeField);
                columeStrMap.put(field.toLowerCase(),tableStruInfo);
                // Remembered so the next column records this one as its predecessor, which
                // compareDescTable uses for AFTER.
                beforeField = field;
            }
        }catch(Exception e) {
            logger.error("getMysqlTableStrValue error===>{}===>{}",tableName,e);
        }finally {
            ShardingUtils.closeAll(rs, stat, conn);
        }
        return columeStrMap;
    }

    /**
     * Reads an Oracle table's columns from user_tab_columns, building types such as VARCHAR2(100)
     * or NUMBER(10,2), and marks the primary key column with "PRI". Unlike the MySQL reader, the
     * result is a plain HashMap, and no null flag or previous column is set.
     */
    public HashMap<String,TableStruInfo> getOracleTableStrValue(String tableName,DataSource dataSource){
        HashMap<String,TableStruInfo> columeStrMap = new HashMap<>();
        Connection conn = null;
        Statement stat = null;
        ResultSet rs = null;
        try
        {
            conn = dataSource.getConnection();
            stat = conn.createStatement();
            // Upper-cased because the dictionary views store unquoted names in upper case.
            tableName = tableName.toUpperCase();
            String sql  = "SELECT table_name,column_name Field,case "
                    + " when data_type like 'VARCHAR%' or data_type like 'CHAR%'"
                    + "or data_type like 'BPCHAR%' then "
                    + " data_type || '('||data_length || ')' "
                    + " when data_type IN('NUMBER','NUMERIC','DECIMAL') then "
                    + " (case "
                    + " when data_precision is not null then "
                    + " data_type || '(' || data_precision || ',' || nvl(data_scale, 0) || ')' "
                    + " else data_type "
                    + " end) "
                    + " else "
                    + " data_type "
                    + " end as data_type,data_precision,data_scale,nvl(data_scale, 0) "
                    + " FROM user_tab_columns "
                    + " where table_name = '" + tableName + "' order by column_id";
            String pkField = "";
            String getKeySql = "select a.column_name key\n" +
                    "from user_cons_columns a, user_constraints b \n" +
                    "where a.constraint_name = b.constraint_name \n" +
                    "and b.constraint_type = 'P' and a.table_name = '" + tableName + "'";
            rs =stat.executeQuery(getKeySql);
            // With a composite key the last column returned wins, so only one column gets marked.
            while (rs.next()){
                pkField = rs.getString("KEY");
            }
            rs.close();
            rs =stat.executeQuery(sql);
            while (rs.next())
            {
                String field = rs.getString("Field");
                String type = rs.getString("DATA_TYPE");
                TableStruInfo tableStruInfo = new TableStruInfo();
                tableStruInfo.setField(field);
                tableStruInfo.setType(type);
                if(field.equalsIgnoreCase(pkField)){
                    tableStruInfo.setKye("PRI");
                }
                // The key is the lower-cased name, the same form the MySQL reader uses.
                columeStrMap.put(field.toLowerCase(),tableStruInfo);
            }
        }catch(Exception e) {
            logger.error("getOracleTableStrValue error===>{}===>{}",tableName,e);
        }finally {
            ShardingUtils.closeAll(rs, stat, conn);
        }
        return columeStrMap;
    }

    /**
     * Reads SQL Server columns with sp_columns. datetime and bigint keep their bare type names,
     * and other types get their PRECISION appended; for example, varchar with precision 50 becomes
     * varchar(50).
     */
    public HashMap<String,TableStruInfo> getSqlServerTableStrValue(String tableName,DataSource dataSource){
        HashMap<String,TableStruInfo> columeStrMap = new HashMap<>();
        Connection conn = null;
        Statement stat = null;
        ResultSet rs = null;
        try
        {
            conn = dataSource.getConnection();
            stat = conn.createStatement();
            String sql  = "sp_columns "+tableName;
            String pkField = "";
            // The key column is the last COLUMN_NAME that INFORMATION_SCHEMA.KEY_COLUMN_USAGE
            // lists for this table name.
            String getKeySql = "SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE where TABLE_NAME ='" + tableName + "'";
            rs =stat.executeQuery(getKeySql);
            while (rs.next()){
                pkField = rs.getString("COLUMN_NAME");
            }
            rs.close();
            rs =stat.executeQuery(sql);
            while (rs.next()){
                String field = rs.getString("COLUMN_NAME");
                String type = rs.getString("TYPE_NAME");
                String precision = rs.getString("PRECISION");
                TableStruInfo tableStruInfo = new TableStruInfo();
                tableStruInfo.setField(field);
                if(type.equalsIgnoreCase("datetime")||type.equalsIgnoreCase("bigint")){
                    tableStruInfo.setType(type);
                }else{
                    tableStruInfo.setType(type+"(" + precision+")");
                }
                if(field.equalsIgnoreCase(pkField)){
                    tableStruInfo.setKye("PRI");
                }
                columeStrMap.put(field.toLowerCase(),tableStruInfo);
            }
        }catch(Exception e) {
            logger.error("getSqlServerTableStrValue error===>{}===>{}",tableName,e);
        }finally {
            ShardingUtils.closeAll(rs, stat, conn);
        }
        return columeStrMap;
    }

    /**
     * Same dictionary queries and mapping as the Oracle reader, run against DM; the column query
     * here ends with a semicolon.
     */
    public HashMap<String,TableStruInfo> getDMTableStrValue(String tableName,DataSource dataSource){
        HashMap<String,TableStruInfo> columeStrMap = new HashMap<>();
        Connection conn = null;
        Statement stat = null;
        ResultSet rs = null;
        try
        {
            conn = dataSource.getConnection();
            stat = conn.createStatement();
            tableName = tableName.toUpperCase();
            String sql  = "SELECT table_name,column_name Field,case "
                    + " when data_type like 'VARCHAR%' or data_type like 'CHAR%'"
                    + "or data_type like 'BPCHAR%' then "
                    + " data_type || '('||data_length || ')' "
                    + " when data_type IN('NUMBER','NUMERIC','DECIMAL') then "
                    + " (case "
                    + " when data_precision is not null then "
                    + " data_type || '(' || data_precision || ',' || nvl(data_scale, 0) || ')' "
                    + " else data_type "
                    + " end) "
                    + " else "
                    + " data_type "
                    + " end as data_type,data_precision,data_scale,nvl(data_scale, 0) "
                    + " FROM user_tab_columns "
                    + " where table_name = '" + tableName + "' order by column_id;";
            String pkField = "";
            String getKeySql = "select a.column_name key\n" +
                    "from user_cons_columns a, user_constraints b \n" +
                    "where a.constraint_name = b.constraint_name \n" +
                    "and b.constraint_type = 'P' and a.table_name = '" + tableName + "'";
            rs =stat.executeQuery(getKeySql);
            while (rs.next()){
                pkField = rs.getString("KEY");
            }
            rs.close();
            rs =stat.executeQuery(sql);
            while (rs.next())
            {
                String field = rs.getString("Field");
                String type = rs.getString("DATA_TYPE");
                TableStruInfo tableStruInfo = new TableStruInfo();
                tableStruInfo.setField(field);
                tableStruInfo.setType(type);
                if(field.equalsIgnoreCase(pkField)){
                    tableStruInfo.setKye("PRI");
                }
                columeStrMap.put(field.toLowerCase(),tableStruInfo);
            }
        }catch(Exception e) {
            logger.error("getDMTableStrValue error===>{}===>{}",tableName,e);
        }finally {
            ShardingUtils.closeAll(rs, stat, conn);
        }
        return columeStrMap;
    }

    /**
     * Same dictionary queries and mapping as the Oracle reader, used for the "st" database type.
     */
    public HashMap<String,TableStruInfo> getSTTableStrValue(String tableName,DataSource dataSource){
        HashMap<String,TableStruInfo> columeStrMap = new HashMap<>();
        Connection conn = null;
        Statement stat = null;
        ResultSet rs = null;
        try
        {
            conn = dataSource.getConnection();
            stat = conn.createStatement();
            tableName = tableName.toUpperCase();
            String sql  = "SELECT table_name,column_name Field,case "
                    + " when data_type like 'VARCHAR%' or data_type like 'CHAR%'"
                    + "or data_type like 'BPCHAR%' then "
                    + " data_type || '('||data_length || ')' "
                    + " when data_type IN('NUMBER','NUMERIC','DECIMAL') then "
                    + " (case "
                    + " when data_precision is not null then "
                    + " data_type || '(' || data_precision || ',' || nvl(data_scale, 0) || ')' "
                    + " else data_type "
                    + " end) "
                    + " else "
                    + " data_type "
                    + " end as data_type,data_precision,data_scale,nvl(data_scale, 0) "
                    + " FROM user_tab_columns "
                    + " where table_name = '" + tableName + "' order by column_id";
            String pkField = "";
            String getKeySql = "select a.column_name key\n" +
                    "from user_cons_columns a, user_constraints b \n" +
                    "where a.constraint_name = b.constraint_name \n" +
                    "and b.constraint_type = 'P' and a.table_name = '" + tableName + "'";
            rs =stat.executeQuery(getKeySql);
            while (rs.next()){
                pkField = rs.getString("KEY");
            }
            rs.close();
            rs =stat.executeQuery(sql);
            while (rs.next())
            {
                String field = rs.getString("Field");
                String type = rs.getString("DATA_TYPE");
                TableStruInfo tableStruInfo = new TableStruInfo();
                tableStruInfo.setField(field);
                tableStruInfo.setType(type);
                if(field.equalsIgnoreCase(pkField)){
                    tableStruInfo.setKye("PRI");
                }
                columeStrMap.put(field.toLowerCase(),tableStruInfo);
            }
        }catch(Exception e) {
            logger.error("getSTTableStrValue error===>{}===>{}",tableName,e);
        }finally {
            ShardingUtils.closeAll(rs, stat, conn);
        }
        return columeStrMap;
    }

    /**
     * Reads PostgreSQL columns from information_schema.columns, using udt_name as the type, such
     * as int8, or varchar with no length. The first column of the table's primary key constraint
     * is taken as the key.
     */
    public HashMap<String,TableStruInfo> getPGTableStrValue(String tableName,DataSource dataSource){
        HashMap<String,TableStruInfo> columeStrMap = new HashMap<>();
        Connection conn = null;
        Statement stat = null;
        ResultSet rs = null;
        try
        {
            conn = dataSource.getConnection();
            stat = conn.createStatement();
            // Lower-cased because PostgreSQL folds unquoted names to lower case in its catalogs.
            tableName = tableName.toLowerCase();
            String sql  = "SELECT  DISTINCT COLUMN_NAME Field,  udt_name DATA_TYPE "
                    + " FROM  information_schema.COLUMNS AS C "
                    + " WHERE  TABLE_NAME = '" + tableName + "';";
            String pkField = "";
            String getKeySql = "SELECT  pg_attribute.attname AS KEY "
                    + " FROM  pg_constraint "
                    + " INNER JOIN pg_class ON pg_constraint.conrelid = pg_class.oid "
                    + " INNER JOIN pg_attribute ON pg_attribute.attrelid = pg_class.oid "
                    + " AND pg_attribute.attnum = pg_constraint.conkey [ 1 ] "
                    + " INNER JOIN pg_type ON pg_type.oid = pg_attribute.atttypid "
                    + " WHERE "
                    + " pg_class.relname = '" + tableName + "' "
                    + " AND pg_constraint.contype = 'p' limit 1";
            // conkey[1] is the first column of the primary key, and limit 1 keeps a single row.
            rs =stat.executeQuery(getKeySql);
            while (rs.next()){
                pkField = rs.getString("KEY");
            }
            rs.close();
            rs =stat.executeQuery(sql);
            while (rs.next())
            {
                String field = rs.getString("Field");
                String type = rs.getString("DATA_TYPE");
                TableStruInfo tableStruInfo = new TableStruInfo();
                tableStruInfo.setField(field);
                tableStruInfo.setType(type);
                if(field.equalsIgnoreCase(pkField)){
                    tableStruInfo.setKye("PRI");
                }
                columeStrMap.put(field.toLowerCase(),tableStruInfo);
            }
        }catch(Exception e) {
            logger.error("getSTTableStrValue error===>{}===>{}",tableName,e);
        }finally {
            ShardingUtils.closeAll(rs, stat, conn);
        }
        return columeStrMap;
    }

}
