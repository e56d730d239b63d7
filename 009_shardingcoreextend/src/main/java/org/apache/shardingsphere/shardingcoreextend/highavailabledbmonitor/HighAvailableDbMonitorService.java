/*
 * Starts and stops high-availability database monitoring for this instance.
 */
package org.apache.shardingsphere.shardingcoreextend.highavailabledbmonitor;

/**
 * 高可用数据库监控入口，此实例启动时，首先尝试获取zk锁，获取成功则启动高可用数据源监控。
 * 未获取到锁的实例停留在zk的监听上。
 */
public interface HighAvailableDbMonitorService {

    void startHaDbMonitor();
    void stopHaDbMonitor();

}
