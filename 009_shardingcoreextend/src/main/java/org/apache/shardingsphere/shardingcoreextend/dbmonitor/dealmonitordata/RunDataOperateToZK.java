/*
 * Publishes DealMonitorData's decisions to ZooKeeper through Curator: each node queued for removal
 * gets "disabled" written to its data source state node, and each node queued for recovery gets an
 * empty value. Each node's status queue is reset so old samples do not skew the next decision, and
 * both queues are emptied afterward.
 */
package org.apache.shardingsphere.shardingcoreextend.dbmonitor.dealmonitordata;

import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.shardingsphere.shardingcoreextend.common.ShardingZKUtils;
import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 根据处理的监控数据进行对zk的操作
 */
public class RunDataOperateToZK {

    private Logger logger = LoggerFactory.getLogger(RunDataOperateToZK.class);

    public void operateRunDataToZK()
    {
        Set<String> dbToRemoveList = ShardingSphereExtendContext.getDbMonitorDataHolder().getToRemoveList();
        Set<String> dbToRecoverList = ShardingSphereExtendContext.getDbMonitorDataHolder().getToRecoverList();
        // Each node's path is this prefix plus a slash and the data source name; Curator's setData
        // writes to an existing node.
        String zkDbDisabledPath = ShardingSphereExtendContext.getShardingExtendZKNamespace() + "/dataSource/state/datasources";
        try
        {
            //如果需要剔除的list有值就进行在zk中进行设置disabled
            if(CollectionUtils.isNotEmpty(dbToRemoveList))
            {
                for(String removeDbName : dbToRemoveList)
                {
                    ShardingZKUtils.getCuratorFramework().setData().forPath(zkDbDisabledPath + "/" + removeDbName, "disabled".getBytes());
                    //将队列进行初始化（避免恢复后，原本剩余数据导致进入错乱逻辑判定）
                    ShardingSphereExtendContext.getDbMonitorDataHolder().getDbStatusDataMap().get(removeDbName).clear();
                }
                // Cleared only after every write succeeds; an exception skips this clear and the
                // recovery step, so the names stay queued and are written again on the next run.
                dbToRemoveList.clear();
            }
            //如果需要恢复的列表中有值，则表示需要再zk中，对该数据源的disabled清空。等待数据源主动进行恢复
            if(CollectionUtils.isNotEmpty(dbToRecoverList))
            {
                for(String recoverDbName : dbToRecoverList)
                {
                    ShardingZKUtils.getCuratorFramework().setData().forPath(zkDbDisabledPath + "/" + recoverDbName, "".getBytes());
                    //将队列进行初始化（避免恢复后，原本剩余数据导致进入错乱逻辑判定）
                    ShardingSphereExtendContext.getDbMonitorDataHolder().getDbStatusDataMap().get(recoverDbName).clear();
                }
                dbToRecoverList.clear();
            }
        }
        catch (Exception e)
        {
            // Only the message is logged; the failure is not rethrown to the scheduler.
            logger.error(e.getMessage());
        }
    }

}
