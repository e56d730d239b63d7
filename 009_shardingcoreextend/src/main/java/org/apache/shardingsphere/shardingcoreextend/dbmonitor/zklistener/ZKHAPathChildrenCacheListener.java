/*
 * Curator child listener used for failover between cluster members. When a child under the watched
 * path is removed and monitoring is switched on, this instance tries to create the HA node. If
 * that succeeds, it initializes and starts the database monitor passed to the constructor. Every
 * other event type is ignored.
 */
package org.apache.shardingsphere.shardingcoreextend.dbmonitor.zklistener;

import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.recipes.cache.PathChildrenCacheEvent;
import org.apache.curator.framework.recipes.cache.PathChildrenCacheListener;
import org.apache.shardingsphere.shardingcoreextend.common.ShardingZKUtils;
import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.apache.shardingsphere.shardingcoreextend.dbmonitor.ShardingExtendDbMonitor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * zk子节点监听器，进行集群模式下监听主节点是否挂掉
 */
public class ZKHAPathChildrenCacheListener implements PathChildrenCacheListener {

    private Logger logger = LoggerFactory.getLogger(ZKHAPathChildrenCacheListener.class);

    private ShardingExtendDbMonitor shardingExtendDbMonitor;

    public ZKHAPathChildrenCacheListener(ShardingExtendDbMonitor shardingExtendDbMonitor)
    {
        this.shardingExtendDbMonitor = shardingExtendDbMonitor;
    }

    @Override
    public void childEvent(CuratorFramework curatorFramework, PathChildrenCacheEvent pathChildrenCacheEvent) throws Exception {
        //监控开关开启且有子节点被移除时才处理
        if(ShardingSphereExtendContext.isDbMonitorSwitch() && pathChildrenCacheEvent.getType().equals(PathChildrenCacheEvent.Type.CHILD_REMOVED))
        {
            logger.info("start to get distributed locks========");
            //子节点被移除，可能主节点夯机，或者人为剔除，进行集群抢占，抢占成功后，本机成为主节点，执行定时任务
            boolean createZkHaNodeResult = ShardingZKUtils.createZkHaNode();
            //抢占锁成功时，执行方法
            if(createZkHaNodeResult)
            {
                logger.info("get distributed locks success");
                // init is called before startDbMonitor, so the monitor is set up before monitoring
                // starts.
                shardingExtendDbMonitor.init();
                shardingExtendDbMonitor.startDbMonitor();
                //抢占锁失败时，继续让出控制权
            } else {
                logger.info("get distributed locks fail");
            }
        }
    }

}
