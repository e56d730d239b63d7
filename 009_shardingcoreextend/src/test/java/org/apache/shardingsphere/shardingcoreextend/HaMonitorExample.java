package org.apache.shardingsphere.shardingcoreextend;

/** README example: the ZooKeeper-elected HA monitor disables the replica on 3307 and recovers it (about 20 s). */
public class HaMonitorExample {
    public static void main(String[] args) throws Exception {
        ExtendFixtures.haScenario();
    }
}
