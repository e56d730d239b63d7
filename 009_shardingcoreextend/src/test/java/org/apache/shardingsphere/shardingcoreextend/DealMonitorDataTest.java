/*
 * Drives DealMonitorData.dealMonitorData over a DbMonitorDataHolder filled by hand and checks
 * which read databases it puts into the remove and recover sets. setUp installs the holder and the
 * window settings in the static ShardingSphereExtendContext before each test. db then registers a
 * database in the lists and queues its probe results and replication data. With a fail window of 3
 * and a recover window of 2, a normal database is expected to be removed only after 3 failed
 * probes. An abnormal one is expected to recover only after 2 good probes, with both replication
 * threads running and a lag below the sync delay value, unless it is the initial master.
 */
package org.apache.shardingsphere.shardingcoreextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.Set;

import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.apache.shardingsphere.shardingcoreextend.context.dto.DbSyncData;
import org.apache.shardingsphere.shardingcoreextend.context.runningbean.DbMonitorDataHolder;
import org.apache.shardingsphere.shardingcoreextend.context.runningbean.DbStatusData;
import org.apache.shardingsphere.shardingcoreextend.dbmonitor.dealmonitordata.DealMonitorData;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The fail and recover windows: status 1 is a failed probe, 0 a good one. */
class DealMonitorDataTest {

    /**
     * JUnit makes one instance per test, so each test starts from an empty holder. setUp must
     * still install it, since the context is static.
     */
    private final DbMonitorDataHolder holder = new DbMonitorDataHolder();

    @BeforeEach
    void setUp() {
        ShardingSphereExtendContext.setDbMonitorDataHolder(holder);
        ShardingSphereExtendContext.setDbFailMonitorNumbers(3);
        ShardingSphereExtendContext.setDbRecoverMonitorNumbers(2);
        ShardingSphereExtendContext.setDbSyncDelayValue(100);
        ShardingSphereExtendContext.setDbRecoverSwitch(true);
        // Names the initial master; the recover test expects it to be recovered even without
        // replication data.
        holder.setInitMasterDbName("master");
    }

    @Test
    void removesANormalDbOnlyWhenTheWholeFailWindowFailed() {
        // Three 1s fill the window of 3. flaky has a good probe in its window and starting has
        // only 2 probes, so only down is removed.
        db("down", true, null, 1, 1, 1);
        db("flaky", true, null, 1, 0, 1);
        db("starting", true, null, 1, 1);
        new DealMonitorData().dealMonitorData();
        assertEquals(Set.of("down"), holder.getToRemoveList());
        // The removed database also moves from the normal running set to the abnormal one.
        assertEquals(Set.of("down"), holder.getRunningAbnormalDbList());
        assertEquals(Set.of("flaky", "starting"), holder.getRunningNormalDbList());
    }

    @Test
    void recoversAnAbnormalDbAfterAFullCleanWindowWhileItReplicatesInTime() {
        db("ok", false, sync("Yes", "Yes", "0"), 0, 0);
        db("sqlStopped", false, sync("Yes", "No", "0"), 0, 0);
        // A lag of 100 equals the sync delay value set in setUp and is not recovered, so the lag
        // must be below that value.
        db("delayed", false, sync("Yes", "Yes", "100"), 0, 0);
        // A single good probe is one short of the recover window of 2.
        db("halfWindow", false, sync("Yes", "Yes", "0"), 0);
        db("master", false, sync(null, null, null), 0, 0);
        new DealMonitorData().dealMonitorData();
        assertEquals(Set.of("ok", "master"), holder.getToRecoverList());
        // With the recover switch off nothing new is recovered: ok2 qualifies just as ok did, yet
        // the set stays as it was.
        ShardingSphereExtendContext.setDbRecoverSwitch(false);
        db("ok2", false, sync("Yes", "Yes", "0"), 0, 0);
        new DealMonitorData().dealMonitorData();
        assertEquals(Set.of("ok", "master"), holder.getToRecoverList());
    }

    /**
     * The varargs become the probe queue in order, oldest first. Each name is added to the init
     * read list and to exactly one running set.
     */
    private void db(String name, boolean normal, DbSyncData syncData, int... statuses) {
        holder.getInitReadDbList().add(name);
        (normal ? holder.getRunningNormalDbList() : holder.getRunningAbnormalDbList()).add(name);
        Queue<DbStatusData> queue = new ArrayDeque<>();
        for (int status : statuses) {
            DbStatusData data = new DbStatusData();
            data.setDbStatus(status);
            queue.add(data);
        }
        holder.getDbStatusDataMap().put(name, queue);
        holder.getDbSyncDataMap().put(name, syncData);
    }

    /** The lag is the replica's Seconds_Behind_Master; its configured SQL_Delay stays 0. */
    private static DbSyncData sync(String ioRunning, String sqlRunning, String secondsBehindMaster) {
        DbSyncData data = new DbSyncData();
        data.setSlaveIoRunning(ioRunning);
        data.setSlaveSqlRunning(sqlRunning);
        data.setSecondsBehindMaster(secondsBehindMaster);
        data.setSqlDelay("0");
        return data;
    }
}
