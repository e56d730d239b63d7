/*
 * Turns the monitor samples kept in the shared holder into state changes for each initially
 * configured read database. A node in the normal set whose whole failure window is failed moves to
 * the abnormal set and is queued for removal. When recovery is switched on, a node in the abnormal
 * set whose queue holds exactly the recovery window, all healthy, and which passes the replication
 * check, moves back and is queued for recovery. RunDataOperateToZK then acts on both queues.
 */
package org.apache.shardingsphere.shardingcoreextend.dbmonitor.dealmonitordata;

import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.apache.shardingsphere.shardingcoreextend.context.dto.DbSyncData;
import org.apache.shardingsphere.shardingcoreextend.context.runningbean.DbStatusData;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 将监控数据进行处理
 */
public class DealMonitorData {

    private Logger logger = LoggerFactory.getLogger(DealMonitorData.class);

    public void dealMonitorData()
    {
        // Single entry point; only database monitor data is handled.
        dealDbMonitorData();
    }

    /**
     * 处理db监控数据
     */
    private void dealDbMonitorData()
    {
        // All five collections are the holder's live objects, so adding and removing here changes
        // the state that RunDataOperateToZK and later runs see.
        Map<String, Queue<DbStatusData>> dbStatusDataMap = ShardingSphereExtendContext.getDbMonitorDataHolder().getDbStatusDataMap();
        Set<String> runningNormalDbList = ShardingSphereExtendContext.getDbMonitorDataHolder().getRunningNormalDbList();
        Set<String> runningAbnormalDbList = ShardingSphereExtendContext.getDbMonitorDataHolder().getRunningAbnormalDbList();
        Set<String> dbToRemoveList = ShardingSphereExtendContext.getDbMonitorDataHolder().getToRemoveList();
        Set<String> dbToRecoverList = ShardingSphereExtendContext.getDbMonitorDataHolder().getToRecoverList();
        //初始读库列表
        Set<String> initReadDbList = ShardingSphereExtendContext.getDbMonitorDataHolder().getInitReadDbList();
        //对每个读库进行检测监控数据
        for (String readDbName : initReadDbList) {
            //统计读库监控队列中的异常状态次数
            int failedStatusCount = checkDbNodeStatusCount(dbStatusDataMap.get(readDbName));
            //如果是正常运行的，且全部监控周期都不正常，则从正常列表移除并加入等待剔除列表和异常列表
            if(runningNormalDbList.contains(readDbName) && failedStatusCount == ShardingSphereExtendContext.getDbFailMonitorNumbers())
            {
                // Example: with a fail monitor number of 3 and status values [1,1,1], the sum 3
                // matches, so the node is queued for removal and swapped from the normal set to
                // the abnormal set.
                dbToRemoveList.add(readDbName);
                runningNormalDbList.remove(readDbName);
                runningAbnormalDbList.add(readDbName);
            }
            //读库恢复开关为开启时，符合条件的异常读库才会被恢复
            if (ShardingSphereExtendContext.isDbRecoverSwitch() && runningAbnormalDbList.contains(readDbName)) {
                Queue<DbStatusData> dbStatusDataQueue = dbStatusDataMap.get(readDbName);
                // A node moved to abnormal earlier in this same pass is checked here too, but its
                // nonzero sum keeps it from recovering at once.
                int abnormalStatusCount = checkDbNodeStatusCount(dbStatusDataQueue);
                //必须要满足监控周期，且全部正常才可确保，服务是正常运行的
                if (dbStatusDataQueue.size() == ShardingSphereExtendContext.getDbRecoverMonitorNumbers() && abnormalStatusCount == 0)
                {
                    //非主库的读库需要判定延迟是否在指定范围内，才可以恢复
                    boolean canRecover = judgeDbCanRecover(readDbName);
                    // If the check fails, the node stays abnormal and is checked again on the next
                    // run.
                    if(canRecover) {
                        dbToRecoverList.add(readDbName);
                        runningAbnormalDbList.remove(readDbName);
                        runningNormalDbList.add(readDbName);
                    }
                }
            }
        }
    }

    /**
     * 统计节点异常最近几次的数据有几次，用来判定是否剔除，或者是否恢复
     */
    private int checkDbNodeStatusCount(Queue<DbStatusData> dbStatusDataQueue)
    {
        // Returns the sum of the status values, so zero means every sample is healthy and an empty
        // queue also gives zero; removal compares the sum to the fail count, and recovery requires
        // zero.
        int statusCount = 0;
        //统计队列异常状态个数
        for (DbStatusData dbStatusData : dbStatusDataQueue) {
            statusCount += dbStatusData.getDbStatus();
        }
        return statusCount;
    }

    private boolean judgeDbCanRecover(String dbName)
    {
        DbSyncData dbSyncData = ShardingSphereExtendContext.getDbMonitorDataHolder().getDbSyncDataMap().get(dbName);
        //默认不可恢复
        boolean result = false;
        // No sync data for the node means it cannot be recovered.
        if(dbSyncData != null)
        {
            //如果是初始指定主库，则无需判断同步状态，直接可恢复
            if (ShardingSphereExtendContext.getDbMonitorDataHolder().getInitMasterDbName().equalsIgnoreCase(dbName)) {
                result = true;
            } else {
                // Example: with a configured delay of 10, a slave reporting yes, yes and 3 seconds
                // behind can recover; 10 seconds behind cannot, because the comparison is strict.
                String slaveIORunning = dbSyncData.getSlaveIoRunning();
                String slaveSqlRunning = dbSyncData.getSlaveSqlRunning();
                String secondsBehindMaster = dbSyncData.getSecondsBehindMaster();
                //是否符合要求。ioRunning,sqlRunning正常，且延迟小于配置的延迟值
                if (StringUtils.isNotEmpty(slaveIORunning) && ("yes".equalsIgnoreCase(slaveIORunning) && "yes".equalsIgnoreCase(slaveSqlRunning) && ShardingSphereExtendContext.getDbSyncDelayValue() > Integer.valueOf(secondsBehindMaster))) {
                    result = true;
                }
            }
        }
        return result;
    }
}
