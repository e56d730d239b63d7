/*
 * Runs the extension end to end against the fixture read-split data source and prints what each
 * step produced. It declares ShardingExtendConfigure in a short-lived Spring context to set the
 * switch and weights, then counts reads, then toggles the HintManager master route. After that it
 * starts an embedded ZooKeeper and pushes config-centre properties through the dynamic reload.
 * Settings live in the static ShardingSphereExtendContext and carry from step to step. The order
 * matters for that reason: the configureMonitor call has to come before the reload that starts the
 * monitor.
 */
package org.apache.shardingsphere.shardingextend;

import java.util.Properties;

import javax.sql.DataSource;

import org.apache.curator.test.TestingServer;
import org.apache.shardingsphere.shardingcoreextend.ExtendFixtures;
import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.springframework.context.support.GenericApplicationContext;

/**
 * README example: ShardingExtendConfigure as a Spring bean sets whether ShardingSphere splits the reads (switch off:
 * every read on the master) and the weights the split reads follow, the HintManager helpers send reads to the master,
 * and a config-centre reload starts and stops the HA monitor.
 */
public class ShardingExtendExample {

    /** Declares the bean as an application context file would: two properties, no stereotype. */
    public static void configure(String readWriterSwitch, String readDbWeightConfigure) {
        // The context is refreshed and then closed straight away. The bean's settings outlive it
        // only because they are written into the static ShardingSphereExtendContext while the bean
        // is created.
        try (GenericApplicationContext spring = new GenericApplicationContext()) {
            // Values are set as bean properties through setter injection, in the same way as an
            // XML bean definition with two property elements.
            spring.registerBean(ShardingExtendConfigure.class, bean -> bean.getPropertyValues()
                    .add("readWriterSwitch", readWriterSwitch).add("readDbWeightConfigure", readDbWeightConfigure));
            spring.refresh();
        }
    }

    public static void main(String[] args) throws Exception {
        // The data source is built before any configure call; the test asserts that reads through
        // it still follow the settings made afterwards.
        DataSource dataSource = ExtendFixtures.readSplitDataSource("ROUND_ROBIN_WEIGHT");
        // "yes" is not kept as given; the test shows it becomes off, so all 8 reads go to the
        // master.
        configure("yes", "slave-0:1,slave-1:3");
        System.out.println("readWriterSwitch \"yes\" -> " + ShardingSphereExtendContext.getReadWriterSwitch() + ", 8 reads -> " + ExtendFixtures.countReads(dataSource, 8));
        configure("on", "slave-0:1,slave-1:3");
        // Weights 1:3 over 8 round-robin reads give 2 reads on slave-0 and 6 on slave-1, as the
        // test asserts.
        System.out.println("readWriterSwitch \"on\", 8 reads, weights slave-0:1,slave-1:3 -> " + ExtendFixtures.countReads(dataSource, 8));
        ShardingSphereExtendUtils.setHintManagerMasterRouteOnly();
        System.out.println("4 reads after setHintManagerMasterRouteOnly -> " + ExtendFixtures.countReads(dataSource, 4));
        // Clearing the hint lets the following reads reach the slaves again; the test asserts that
        // none of them hits the master.
        ShardingSphereExtendUtils.clearHintManager();
        System.out.println("4 reads after clearHintManager -> " + ExtendFixtures.countReads(dataSource, 4));
        try (TestingServer zk = new TestingServer()) {
            // Points the monitor at the embedded server under the reload_demo root path, which the
            // reload below needs in order to register the HA node.
            ExtendFixtures.configureMonitor(zk.getConnectString(), "reload_demo");
            Properties properties = new Properties();
            properties.setProperty("sharding.extendFunction.readDbWeightConfigure", "slave-0:2");
            properties.setProperty("sharding.dbMonitor.dbMonitorSwitch", "true");
            properties.setProperty("sharding.dbMonitor.scheduleTaskInterval", "5");
            ShardingSphereExtendUtils.configureCenterParamsDynamicReload(properties);
            // The HA node holds the pid of the process that started the monitor; the test checks
            // it against the current process.
            System.out.println("reload, switch true -> monitor leader pid " + ExtendFixtures.zkData("/dataSource/extend/ha") + ", slave-0 weight "
                    + ShardingSphereExtendContext.getReadDbWeightConfigureMap().get("slave-0").getWeightValue() + ", interval " + ShardingSphereExtendContext.getScheduleTaskInterval() + " s");
            // Only the switch changes here, and its false value shuts down the monitor's
            // scheduler.
            properties.setProperty("sharding.dbMonitor.dbMonitorSwitch", "false");
            ShardingSphereExtendUtils.configureCenterParamsDynamicReload(properties);
            System.out.println("reload, switch false -> monitor scheduler shut down: " + ShardingSphereExtendContext.getScheduledExecutorService().isShutdown());
        }
    }
}
