/*
 * Runs the spare-table jobs one at a time against the example host's data sources and checks what
 * each job leaves in the databases or in the shared statics. The helpers reach the raw data
 * sources ds0 to ds3 behind the sharding data source, so inserts and reads skip routing. The tests
 * share those databases and statics, so each test uses its own requestids. In several tests the
 * order of calls matters: a lock held here blocks a job, and a new spare time takes effect only at
 * the next checkRequestId.
 */
package com.zalmevel.shardingspare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmevel.common.distribution.lock.DistributionLockInterface;
import com.zalmevel.shardingspare.service.ShardingRemoteTenantService;
import com.zalmevel.shardingspare.util.AllCheckUtil;
import com.zalmevel.shardingspare.util.CheckMasterSlave;
import com.zalmevel.shardingspare.util.FlowCheckUtil;
import com.zalmevel.shardingspare.util.ShardingCommandLineRunnerImpl;
import com.zalmevel.shardingspare.util.ShardingDataCompareUtil;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.shardingsphere.api.util.DataUtil;
import org.apache.shardingsphere.api.util.ShardingEnvironmentConstant;
import org.apache.shardingsphere.shardingjdbc.jdbc.core.statement.ShardingPreparedStatement;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.jdbc.core.JdbcTemplate;

/** The jobs, run from the example host on MariaDB (its schedules off: each test calls its job). */
@SpringBootTest(properties = "spare.scheduling=false")
class ShardingSpareJobsTest {

    /**
     * Six columns in table order: requestid, requestname, flowstatus, a constant 0, then the two
     * timestamps that insert passes.
     */
    private static final String ROW = "insert into %s values (?, ?, ?, 0, ?, ?)";

    /**
     * Midnight three years back, which is before every cutoff these tests set; the largest
     * spareTime used is 2 years.
     */
    private static final Timestamp OLD = Timestamp.valueOf(LocalDate.now().minusYears(3).atStartOfDay());

    @Autowired
    ShardingDataCompareUtil compare;
    @Autowired
    CheckMasterSlave checkMasterSlave;
    @Autowired
    FlowCheckUtil flow;
    @Autowired
    AllCheckUtil allCheck;
    @Autowired
    ShardingCommandLineRunnerImpl commandLineRunner;
    @Autowired
    ShardingRemoteTenantService tenants;
    @Autowired
    DistributionLockInterface lock;

    static DataSource ds(int i) {
        return ShardingDataCompareUtil.shardingDataSource.getDataSourceMap().get("ds" + i);
    }

    static JdbcTemplate db(int i) {
        return new JdbcTemplate(ds(i));
    }

    static void insert(int ds, String table, long id, int flowStatus, Timestamp created, Timestamp updated) {
        db(ds).update(String.format(ROW, table), id, "request " + id, flowStatus, created, updated);
    }

    /**
     * Reads the requestids in [from, to] in ascending order from one data source, so the
     * assertions see exactly the rows stored there.
     */
    static List<Long> ids(int ds, String table, int from, int to) {
        return db(ds).queryForList("select requestid from " + table + " where requestid between ? and ? order by 1", Long.class, from, to);
    }

    @Test
    void checkDataCompareCopiesRecentRowsToTheAllTableUnderTheLock() {
        Timestamp now = new Timestamp(System.currentTimeMillis());
        insert(0, "wfc_requestbase", 100, 0, now, now);
        // This is the lock checkDataCompare takes for this table; while the test holds it, the job
        // must skip the copy.
        String lockKey = "spare-example_checkDataCompare_wfc_requestbase";
        assertTrue(lock.isSuccessTryLock(lockKey, 60_000));
        // checkDataCompare only compares once every delayTime ticks, so calling it delayTime times
        // reaches exactly one run.
        for (int i = 0; i < ShardingEnvironmentConstant.delayTime; i++) {
            compare.checkDataCompare();
        }
        assertEquals(List.of(), ids(0, "wfc_requestbase_all", 100, 100));
        lock.unLock(lockKey);
        // Once the lock is released, another delayTime ticks reach a run that copies row 100 into
        // the _all table.
        for (int i = 0; i < ShardingEnvironmentConstant.delayTime; i++) {
            compare.checkDataCompare();
        }
        assertEquals(List.of(100L), ids(0, "wfc_requestbase_all", 100, 100));
    }

    @Test
    void compensateScheduledCopiesRowsUpdatedYesterday() {
        // Created three years ago but updated yesterday at 10:15:30, so the update time is what
        // makes compensateScheduled copy it.
        insert(1, "wfc_requestbase", 101, 0, OLD, Timestamp.valueOf(LocalDate.now().minusDays(1).atTime(10, 15, 30)));
        compare.compensateScheduled();
        assertEquals(List.of(101L), ids(1, "wfc_requestbase_all", 101, 101));
    }

    @Test
    void compareDescTableBringsTheAllTableColumnsInLine() {
        // Makes the _all table differ in three ways at once: a missing column, a column of another
        // type and an extra column.
        db(1).execute("alter table wfc_requestbase_all drop column requestname, modify flowstatus varchar(10), add column extra int");
        compare.compareDescTable("wfc_requestbase", "wfc_requestbase_all", ds(1));
        assertEquals(compare.getMysqlTableStrValue("wfc_requestbase", ds(1)).toString(),
                compare.getMysqlTableStrValue("wfc_requestbase_all", ds(1)).toString());
    }

    @Test
    void checkDataListsTheMasterWhoseSlaveLagsUntilItCatchesUp() {
        // The first run finds ds1's slave lagging and lists ds1, so reads on it go to the master.
        checkMasterSlave.checkData();
        assertEquals(List.of("ds1"), DataUtil.closeMasterSlaveRouterList);
        // Replacing ds3's sharding_datasource table with a view on spare_ds1's copy makes the
        // slave show exactly what the master has.
        db(3).execute("drop table sharding_datasource");
        db(3).execute("create view sharding_datasource as select * from spare_ds1.sharding_datasource");
        checkMasterSlave.checkData();
        assertEquals(List.of(), DataUtil.closeMasterSlaveRouterList);
    }

    @Test
    void checkRequestIdSetsTheCutoffsThatTheTableChecksUse() {
        // Archived rows 200 on ds0 and 201 on ds1, plus live row 198, give checkRequestId IDs on
        // both sides of the cutoff.
        insert(0, "wfc_requestbase_all", 200, 3, OLD, OLD);
        insert(1, "wfc_requestbase_all", 201, 3, OLD, OLD);
        insert(0, "wfc_requestbase", 198, 0, OLD, OLD);
        FlowCheckUtil.setSpareTime("1.25");
        flow.checkRequestId();
        // With spareTime 1.25, a date 20 months back falls before the time cutoff, so
        // checkTableByTime gives 1, the _all tables.
        assertEquals(1, FlowCheckUtil.checkTableByTime(LocalDate.now().minusMonths(20) + " 00:00:00"));
        // A new spareTime is only cached until the next checkRequestId applies it, so
        // getSpareCacheTime shows 2.0 first and getSpareTime only afterwards.
        FlowCheckUtil.setSpareTime("2");
        assertEquals(2.0, FlowCheckUtil.getSpareCacheTime());
        flow.checkRequestId();
        assertEquals(2.0, FlowCheckUtil.getSpareTime());
        assertTrue(FlowCheckUtil.getRequestId() >= 201);
        // 1 means the _all tables and 0 the live ones; an ID above the cutoff, such as
        // getRequestId() + 1, is live.
        assertEquals(1, FlowCheckUtil.checkTableByID(201L));
        assertEquals(0, FlowCheckUtil.checkTableByID(198L));
        assertEquals(0, FlowCheckUtil.checkTableByID(FlowCheckUtil.getRequestId() + 1));
        assertEquals(Map.of(198L, 0, 200L, 1), FlowCheckUtil.checkTableByIDList(new ArrayList<>(List.of(198L, 200L))));
        // The first 19 characters of Timestamp.toString are "yyyy-MM-dd HH:mm:ss"; OLD lies before
        // the cutoff and today at 08:00 after it.
        assertEquals(1, FlowCheckUtil.checkTableByTime(OLD.toString().substring(0, 19)));
        assertEquals(0, FlowCheckUtil.checkTableByTime(LocalDate.now() + " 08:00:00"));
    }

    @Test
    void clearDataMovesFinishedRequestsWithoutOpenTodosAtTheMigrationTime() throws InterruptedException {
        insert(0, "wfc_requestbase_all", 310, 3, OLD, OLD);
        insert(0, "wfc_requestbase", 302, 3, OLD, OLD);
        insert(0, "wfc_requestbase", 304, 4, OLD, OLD);
        insert(0, "wfc_requestbase", 306, 0, OLD, OLD);
        db(0).update("insert into wfc_operate_todo values (?, ?, 0)", 1, 304);
        // Near the end of a minute, the test waits so that the HH:mm written below is still the
        // current minute when clearData checks it.
        if (LocalTime.now().getSecond() > 55) {
            Thread.sleep(5000);
        }
        String now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        // as a user sets it; clearData reads it at its tick once the host has loaded the migration time at start
        db(0).update("update sharding_history_spare set migration_time = ? where module_name = 'flow'", now);
        // clearData runs with startClear set and resets it to false, as the last assert checks.
        FlowCheckUtil.startClear = true;
        flow.clearData();
        assertEquals(List.of(304L, 306L), ids(0, "wfc_requestbase", 300, 399));
        assertEquals(List.of(302L, 310L), ids(0, "wfc_requestbase_all", 300, 399));
        assertFalse(FlowCheckUtil.startClear);
    }

    @Test
    void refreshTimeMovesTheSpareCutoffBackBySpareTime() {
        // The module name is restored in finally so the other tests keep the host's module.
        String module = ShardingEnvironmentConstant.moduleName;
        ShardingEnvironmentConstant.moduleName = "module_doc";
        ShardingEnvironmentConstant.spareTime = "1.5";
        try {
            allCheck.refreshTime();
            // spareTime 1.5 moves the cutoff to midnight one year and six months before today.
            assertEquals(Timestamp.valueOf(LocalDate.now().minusYears(1).minusMonths(6).atStartOfDay()).getTime(),
                    ShardingEnvironmentConstant.spareTimeData.getTime());
            db(0).update("insert into sharding_history_spare values ('module_doc', '1.5', '1.5', ?)", "03:15");
            assertEquals("03:15", AllCheckUtil.getMigrationTime());
        } finally {
            ShardingEnvironmentConstant.moduleName = module;
        }
    }

    @Test
    void commandLineRunnerReleasesTheCompareLockLeftByAnEarlierRun() throws Exception {
        assertTrue(ShardingCommandLineRunnerImpl.startEnd);
        String lockKey = "spare-example_checkDataCompare_wfc_requestbase";
        // Holds the compare lock as an earlier run could have left it; run must release it, so
        // trying the lock again succeeds.
        assertTrue(lock.isSuccessTryLock(lockKey, 60_000));
        commandLineRunner.run();
        assertTrue(lock.isSuccessTryLock(lockKey, 1));
    }

    @Test
    @ExtendWith(OutputCaptureExtension.class)
    void tenantServiceReadsTheTenantsThroughTheRpcReference(CapturedOutput output) {
        // Sorted because the tenant bean is built from a Map.of, which has no fixed order.
        assertEquals(List.of("tenant_a", "tenant_b", "vip_c"), tenants.getKeyList().stream().sorted().toList());
        HashMap<String, String> vip = new HashMap<>(Map.of("VIP_C", "ds_vip"));
        // The keys come back upper-cased with their timestamps in milliseconds, and the tenant
        // named in the vip map is left out.
        assertEquals(Map.of("TENANT_A", Timestamp.valueOf("2021-03-01 08:00:00").getTime(), "TENANT_B",
                Timestamp.valueOf("2022-07-15 09:30:00").getTime()), tenants.qryAllTenantInfo(vip));
        // printShardingRuleAM prints vipKeyMap, so the VIP entry is added there first and then
        // looked for in the captured output.
        ShardingPreparedStatement.vipKeyMap.putAll(vip);
        tenants.printShardingRuleAM();
        assertTrue(output.getOut().contains("printShardingRuleAM111--->{VIP_C=ds_vip}"));
    }
}
