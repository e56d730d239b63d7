/*
 * Starts database monitoring only on the instance whose ZooKeeper HA node is created; other
 * instances attach a Curator cache listener to the extend data-source path, passing it this
 * object's monitor. Stopping shuts down the shared scheduled executor from
 * ShardingSphereExtendContext, closes the cache when one exists, and closes the shared Curator
 * client before asking ShardingZKUtils to null it.
 */
package org.apache.shardingsphere.shardingcoreextend.highavailabledbmonitor;

import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.curator.framework.recipes.cache.PathChildrenCache;
import org.apache.shardingsphere.shardingcoreextend.common.ShardingZKUtils;
import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.apache.shardingsphere.shardingcoreextend.dbmonitor.ShardingExtendDbMonitor;
import org.apache.shardingsphere.shardingcoreextend.dbmonitor.zklistener.ZKHAPathChildrenCacheListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HighAvailableDbMonitorServiceImpl implements HighAvailableDbMonitorService{

    private Logger logger = LoggerFactory.getLogger(HighAvailableDbMonitorServiceImpl.class);
    private ShardingExtendDbMonitor shardingExtendDbMonitor = new ShardingExtendDbMonitor();
    /**
     * Stays null on the instance that holds the HA node; stopHaDbMonitor checks for null before
     * closing it.
     */
    private PathChildrenCache pathChildrenCache = null;

    /**
     * 尝试创建zk高可用节点（获取zk锁）。获取成功则初始化并启动数据源监控；
     * 否则在zk上增加监听。
     */
    @Override
    public void startHaDbMonitor(){

        //判断此节点是否获取了分布式锁
        boolean createZKHaNodeResult = ShardingZKUtils.createZkHaNode();
        if ( createZKHaNodeResult ){
            logger.info("get distributed locks success");
            // init runs before startDbMonitor on the same monitor object.
            shardingExtendDbMonitor.init();
            shardingExtendDbMonitor.startDbMonitor();
        } else  {
            logger.info("get distributed locks fail");
            // The third argument makes the cache keep node data as well as paths.
            pathChildrenCache = new PathChildrenCache(ShardingZKUtils.getCuratorFramework(),ShardingSphereExtendContext.getShardingExtendZKNamespace() + "/dataSource/extend", true);
            try {
                pathChildrenCache.start(PathChildrenCache.StartMode.POST_INITIALIZED_EVENT);
                pathChildrenCache.getListenable().addListener(new ZKHAPathChildrenCacheListener(shardingExtendDbMonitor));
            } catch (Exception e) {
                // A failure here is only logged, so startHaDbMonitor returns normally and the
                // instance has no watcher.
                logger.error(e.getMessage());
            }

        }


    }

    @Override
    public void stopHaDbMonitor(){
        logger.info("stopHaDbMonitor===========");
        ScheduledExecutorService scheduledExecutorService = ShardingSphereExtendContext.getScheduledExecutorService();
        if ( scheduledExecutorService != null ){
            // shutdownNow interrupts running tasks and drops queued ones rather than letting them
            // finish.
            scheduledExecutorService.shutdownNow();
        }

        if ( pathChildrenCache != null ){
            try {
                pathChildrenCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Runs after the cache is closed, since the cache was built on this client.
        ShardingZKUtils.getCuratorFramework().close();
        ShardingZKUtils.setCuratorFrameworkToNull();

    }

}
