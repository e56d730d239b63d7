/*
 * Test helpers that set up real databases and a ZooKeeper server for the extend module. They build
 * a ShardingSphere master-slave data source whose three schemas each answer with their own name,
 * and a read counter that shows which one answered. They also fill the monitor settings in the
 * static ShardingSphereExtendContext and run a scripted high-availability scenario. haScenario
 * relies on configureMonitor having filled the context before the monitor service is taken from
 * it, and it reads the replica's state back from ZooKeeper under the configured namespace.
 * AspectConfig and Reads let Spring proxy the annotated read methods so the aspects can act around
 * countReads.
 */
package org.apache.shardingsphere.shardingcoreextend;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.sql.DataSource;

import org.apache.curator.test.TestingServer;
import org.apache.shardingsphere.api.config.masterslave.LoadBalanceStrategyConfiguration;
import org.apache.shardingsphere.api.config.masterslave.MasterSlaveRuleConfiguration;
import org.apache.shardingsphere.shardingcoreextend.common.ShardingZKUtils;
import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.apache.shardingsphere.shardingcoreextend.context.initbean.DBMonitorConfiguration;
import org.apache.shardingsphere.shardingcoreextend.context.runningbean.DbMonitorDataHolder;
import org.apache.shardingsphere.shardingcoreextend.functionextend.hintmaster.EnableHintMaster;
import org.apache.shardingsphere.shardingcoreextend.functionextend.hintmaster.HintMasterAspect;
import org.apache.shardingsphere.shardingcoreextend.functionextend.methodmsonoff.EnableMethodMasterSlaveOn;
import org.apache.shardingsphere.shardingcoreextend.functionextend.methodmsonoff.MethodMasterSlaveOnOffAspect;
import org.apache.shardingsphere.shardingcoreextend.highavailabledbmonitor.HighAvailableDbMonitorService;
import org.apache.shardingsphere.shardingjdbc.api.MasterSlaveDataSourceFactory;
import org.mariadb.jdbc.MariaDbDataSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

/**
 * Shared by the tests and examples of 009 and 010. Servers: MariaDB 127.0.0.1:3306 (dev/dev, .ci/services)
 * and its replica on 127.0.0.1:3307 (.ci/mariadb-replica.sh); ZooKeeper runs in-process (curator-test).
 */
public final class ExtendFixtures {

    /**
     * Server roots without a schema. readSplitDataSource appends a schema and login to the master
     * root, and the monitor gets both roots unchanged.
     */
    public static final String MASTER_URL = "jdbc:mariadb://127.0.0.1:3306/", REPLICA_URL = "jdbc:mariadb://127.0.0.1:3307/";

    /** Refuses (or allows again) the monitor's login on the replica: to the monitor it is as if the replica were down. */
    private static final String LOCK_LOGIN = "ALTER USER 'dev'@'localhost', 'dev'@'127.0.0.1' ACCOUNT LOCK",
            UNLOCK_LOGIN = "ALTER USER 'dev'@'localhost', 'dev'@'127.0.0.1' ACCOUNT UNLOCK";

    private ExtendFixtures() {
    }

    /** ShardingSphere 4.1.1 master-slave data source over three schemas, each holding one row: its data source name. */
    public static DataSource readSplitDataSource(String loadBalanceType) throws SQLException {
        Map<String, DataSource> dataSources = new LinkedHashMap<>();
        // All three data sources are schemas on the master server at 3306. The routing can be read
        // from the answered name, with no replication involved.
        for (String name : List.of("master", "slave-0", "slave-1")) {
            // The hyphen is dropped, so slave-0 becomes ms_slave0, since the name is used unquoted
            // in SQL.
            String db = "ms_" + name.replace("-", "");
            try (Connection c = DriverManager.getConnection(MASTER_URL, "dev", "dev"); Statement s = c.createStatement()) {
                s.execute("CREATE DATABASE IF NOT EXISTS " + db);
                s.execute("CREATE TABLE IF NOT EXISTS " + db + ".ds_tag (name VARCHAR(16))");
                // Emptying the table before the insert keeps exactly one row after reruns, which
                // countReads depends on.
                s.execute("DELETE FROM " + db + ".ds_tag");
                try (PreparedStatement p = c.prepareStatement("INSERT INTO " + db + ".ds_tag VALUES (?)")) {
                    p.setString(1, name);
                    p.executeUpdate();
                }
            }
            dataSources.put(name, new MariaDbDataSource(MASTER_URL + db + "?user=dev&password=dev"));
        }
        // The rule makes master the write source and slave-0 and slave-1 the read sources,
        // balanced by the given strategy name, such as ROUND_ROBIN.
        return MasterSlaveDataSourceFactory.createDataSource(dataSources, new MasterSlaveRuleConfiguration("ms", "master",
                List.of("slave-0", "slave-1"), new LoadBalanceStrategyConfiguration(loadBalanceType)), new Properties());
    }

    /** Reads n times and counts the data source that answered each read. */
    public static Map<String, Integer> countReads(DataSource dataSource, int n) throws SQLException {
        Map<String, Integer> counts = new TreeMap<>();
        // All n reads share one connection. The tests expect 2 round-robin reads to give one read
        // each to slave-0 and slave-1, so the route is chosen per query.
        try (Connection c = dataSource.getConnection(); Statement s = c.createStatement()) {
            for (int i = 0; i < n; i++) {
                try (ResultSet rs = s.executeQuery("SELECT name FROM ds_tag")) {
                    // Each schema holds exactly one row, so the result of next is not checked.
                    rs.next();
                    // merge starts a name at 1 and adds 1 for each further read of it.
                    counts.merge(rs.getString(1), 1, Integer::sum);
                }
            }
        }
        return counts;
    }

    /** What a starter would set: ZooKeeper, the master on 3306 and the read replica "slave-0" on 3307, short windows. */
    public static void configureMonitor(String zkAddress, String namespace) {
        ShardingSphereExtendContext.setShardingExtendZKAddress(zkAddress);
        ShardingSphereExtendContext.setShardingExtendZKNamespace(namespace);
        // A new holder drops any monitor state left over from an earlier run.
        ShardingSphereExtendContext.setDbMonitorDataHolder(new DbMonitorDataHolder());
        // master is the single write database and is not read; slave-0 is the read replica on
        // 3307.
        ShardingSphereExtendContext.setDbMonitorConfiguration(List.of(db("master", "master", false, MASTER_URL), db("slave-0", "slave", true, REPLICA_URL)));
        ShardingSphereExtendContext.setDbRecoverSwitch(true);
        ShardingSphereExtendContext.setScheduleTaskInterval(1);
        // Windows of 2 failed and 2 good checks keep the scenario short.
        ShardingSphereExtendContext.setDbFailMonitorNumbers(2);
        ShardingSphereExtendContext.setDbRecoverMonitorNumbers(2);
    }

    private static DBMonitorConfiguration db(String name, String type, boolean read, String url) {
        DBMonitorConfiguration configuration = new DBMonitorConfiguration();
        configuration.setDbName(name);
        configuration.setDbType(type);
        configuration.setDbIsRead(read);
        configuration.setDbUrl(url);
        configuration.setDbUsername("dev");
        configuration.setDbPassword("dev");
        return configuration;
    }

    public static String zkData(String path) throws Exception {
        // The path is resolved under the configured namespace, so configureMonitor must run first.
        // The bytes are decoded with the platform default charset.
        return new String(ShardingZKUtils.getCuratorFramework().getData().forPath(ShardingSphereExtendContext.getShardingExtendZKNamespace() + path));
    }

    /**
     * The HA run: the monitor's login to the replica is refused (as if it were down) and its SQL thread stopped;
     * the leader disables it, keeps it disabled once reachable until replication runs again, then recovers it.
     * Returns what each step saw.
     */
    public static List<String> haScenario() throws Exception {
        List<String> seen = new ArrayList<>();
        // The replica connection is opened before the login is locked, so it stays usable to
        // unlock it later. Both it and the in-process ZooKeeper close at the end.
        try (TestingServer zk = new TestingServer(); Connection c = DriverManager.getConnection(REPLICA_URL, "dev", "dev"); Statement replica = c.createStatement()) {
            configureMonitor(zk.getConnectString(), "ha_demo");
            HighAvailableDbMonitorService monitor = ShardingSphereExtendContext.getHighAvailableDbMonitorService();
            try {
                replica.execute(LOCK_LOGIN);
                // Stopping the SQL thread keeps the replica from counting as replicating once its
                // login works again.
                replica.execute("STOP SLAVE SQL_THREAD");
                monitor.startHaDbMonitor();
                // HaDbMonitorTest expects this node to hold this JVM's process id once the monitor
                // is elected.
                step(seen, "leader pid (ZooKeeper ha node)", zkData("/dataSource/extend/ha"));
                // HaDbMonitorTest expects this to print false.
                step(seen, "second candidate wins too", String.valueOf(ShardingZKUtils.createZkHaNode()));
                // Polls for up to 25 seconds until the replica's ZooKeeper state reads disabled.
                step(seen, "slave-0 after its login is refused", awaitState("disabled", 25));
                replica.execute(UNLOCK_LOGIN);
                // Leaves the login open for a few check intervals. The state is expected to stay
                // disabled because the SQL thread is still stopped.
                Thread.sleep(4000);
                step(seen, "slave-0 reachable, SQL thread stopped", zkData("/dataSource/state/datasources/slave-0"));
                replica.execute("START SLAVE");
                // Waits up to 15 seconds for the state the test expects once replication runs
                // again.
                step(seen, "slave-0 after START SLAVE", awaitState("", 15));
            } finally {
                // Unlocks the login and restarts replication even if a step failed, leaving the
                // replica usable for later runs. The monitor is stopped last.
                replica.execute(UNLOCK_LOGIN);
                replica.execute("START SLAVE");
                monitor.stopHaDbMonitor();
            }
        }
        return seen;
    }

    private static String awaitState(String expected, int seconds) throws Exception {
        String state = null;
        // Tries four times a second, so seconds * 4 tries in all. state starts null, so at least
        // one read happens. The last state seen is returned, and it may differ from expected if
        // time runs out.
        for (int i = 0; i < seconds * 4 && !expected.equals(state); i++) {
            Thread.sleep(250);
            state = zkData("/dataSource/state/datasources/slave-0");
        }
        return state;
    }

    private static void step(List<String> seen, String label, String value) {
        System.out.println(label + ": \"" + value + "\"");
        seen.add(value);
    }

    /** Spring config registering the two aspects (they are not components) and a bean with annotated reads. */
    @Configuration
    @EnableAspectJAutoProxy
    public static class AspectConfig {
        @Bean
        public HintMasterAspect hintMasterAspect() {
            // EnableAspectJAutoProxy lets Spring wrap the Reads bean with the aspects defined
            // here.
            return new HintMasterAspect();
        }

        @Bean
        public MethodMasterSlaveOnOffAspect methodMasterSlaveOnOffAspect() {
            return new MethodMasterSlaveOnOffAspect();
        }

        @Bean
        public Reads reads() {
            return new Reads();
        }
    }

    /** Each method reads n times and answers which data source (master or a replica) answered each read. */
    public static class Reads {
        /**
         * The annotations act only on calls through the Spring proxy. Calling these methods on a
         * Reads made with new reads without the aspects.
         */
        @EnableHintMaster
        public Map<String, Integer> hintMaster(DataSource dataSource, int n) throws SQLException {
            return countReads(dataSource, n);
        }

        @EnableMethodMasterSlaveOn
        public Map<String, Integer> methodMasterSlaveOn(DataSource dataSource, int n) throws SQLException {
            return countReads(dataSource, n);
        }

        /**
         * Unannotated, so its route follows the context alone. MasterRouteAspectTest expects this
         * route to change with the read-writer switch.
         */
        public Map<String, Integer> plain(DataSource dataSource, int n) throws SQLException {
            return countReads(dataSource, n);
        }
    }
}
