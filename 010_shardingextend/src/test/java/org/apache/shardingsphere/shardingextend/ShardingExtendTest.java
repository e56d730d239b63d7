/*
 * Tests the Spring-configured switch and weights, the HintManager master route and the
 * config-centre reload. The first two use the fixture read-split data source, and the reload runs
 * against an embedded ZooKeeper. All three read and write the static ShardingSphereExtendContext,
 * so values one test sets stay in force for whatever runs after it.
 */
package org.apache.shardingsphere.shardingextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.CuratorFrameworkFactory;
import org.apache.curator.retry.RetryOneTime;
import org.apache.curator.test.TestingServer;
import org.apache.shardingsphere.shardingcoreextend.ExtendFixtures;
import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.junit.jupiter.api.Test;

class ShardingExtendTest {

    @Test
    void springBeanNormalisesTheSwitchThatSplitsTheReadsAndItsWeightsDriveThem() throws Exception {
        DataSource dataSource = ExtendFixtures.readSplitDataSource("ROUND_ROBIN_WEIGHT");
        // "yes" is normalised to off, and a null weight string is accepted without error.
        ShardingExtendExample.configure("yes", null);
        assertEquals("off", ShardingSphereExtendContext.getReadWriterSwitch());
        // With the switch off no read is split, so all 8 go to the master.
        assertEquals(Map.of("master", 8), ExtendFixtures.countReads(dataSource, 8));
        ShardingExtendExample.configure("ON", "slave-0:1,slave-1:3");
        // "ON" is stored as given, not lower-cased, and still turns the split on, as the next
        // count shows.
        assertEquals("ON", ShardingSphereExtendContext.getReadWriterSwitch());
        assertTrue(ShardingSphereExtendContext.isShardingExtendFunctionInitedFlag());
        // Weights 1:3 in round robin make cycles of 4 reads, so 8 reads give 2 on slave-0 and 6 on
        // slave-1.
        assertEquals(Map.of("slave-0", 2, "slave-1", 6), ExtendFixtures.countReads(dataSource, 8));
    }

    @Test
    void hintSendsReadsToTheMasterUntilCleared() throws Exception {
        DataSource dataSource = ExtendFixtures.readSplitDataSource("ROUND_ROBIN_WEIGHT");
        // The hint is cleared in finally, so a failing assertion cannot leave the hint set for the
        // reads at the end of this test.
        ShardingSphereExtendUtils.setHintManagerMasterRouteOnly();
        try {
            assertEquals(Map.of("master", 3), ExtendFixtures.countReads(dataSource, 3));
        } finally {
            ShardingSphereExtendUtils.clearHintManager();
        }
        // Only absence of the master is checked, because the split of these 3 reads depends on
        // weights left by other tests.
        assertFalse(ExtendFixtures.countReads(dataSource, 3).containsKey("master"));
    }

    @Test
    void reloadAppliesSettingsUpToABadNumberAndStartsAndStopsTheMonitorOnSwitchFlips() throws Exception {
        try (TestingServer zk = new TestingServer()) {
            ExtendFixtures.configureMonitor(zk.getConnectString(), "reload_test");
            // Captured before the reload so the test can show that the reload does not apply the
            // 9.
            int syncDelay = ShardingSphereExtendContext.getDbSyncDelayValue();
            Properties properties = new Properties();
            properties.setProperty("sharding.extendFunction.readDbWeightConfigure", "slave-9:7");
            properties.setProperty("sharding.dbMonitor.dbMonitorSwitch", "true");
            properties.setProperty("sharding.dbMonitor.scheduleTaskInterval", "5");
            // With this unparsable value present, the weight, monitor switch and interval still
            // take effect, but dbSyncDelayValue keeps its old value, as the asserts below show.
            properties.setProperty("sharding.dbMonitor.dbFailMonitorNumbers", "x");
            properties.setProperty("sharding.dbMonitor.dbSyncDelayValue", "9");
            ShardingSphereExtendUtils.configureCenterParamsDynamicReload(properties);
            assertEquals(7, ShardingSphereExtendContext.getReadDbWeightConfigureMap().get("slave-9").getWeightValue());
            // The true switch starts the monitor, and the monitor writes this process's pid to the
            // HA node.
            assertEquals(String.valueOf(ProcessHandle.current().pid()), ExtendFixtures.zkData("/dataSource/extend/ha"));
            assertEquals(5, ShardingSphereExtendContext.getScheduleTaskInterval());
            assertEquals(syncDelay, ShardingSphereExtendContext.getDbSyncDelayValue());

            // Cleared so the second reload carries only the switch and no bad number.
            properties.clear();
            properties.setProperty("sharding.dbMonitor.dbMonitorSwitch", "false");
            ShardingSphereExtendUtils.configureCenterParamsDynamicReload(properties);
            assertTrue(ShardingSphereExtendContext.getScheduledExecutorService().isShutdown());
            try (CuratorFramework client = CuratorFrameworkFactory.newClient(zk.getConnectString(), new RetryOneTime(100))) {
                client.start();
                // Turning the monitor off also removes its HA node; the full path includes the
                // reload_test root set by configureMonitor.
                assertNull(client.checkExists().forPath("/reload_test/dataSource/extend/ha"));
            }
        }
    }
}
