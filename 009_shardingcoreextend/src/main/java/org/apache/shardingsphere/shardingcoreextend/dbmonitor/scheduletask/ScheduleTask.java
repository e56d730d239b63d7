/*
 * Runnable that performs one monitoring cycle: collect database status, decide removals and
 * recoveries, then write them to ZooKeeper.
 */
package org.apache.shardingsphere.shardingcoreextend.dbmonitor.scheduletask;

import org.apache.shardingsphere.shardingcoreextend.dbmonitor.dboperate.DbOperate;
import org.apache.shardingsphere.shardingcoreextend.dbmonitor.dealmonitordata.DealMonitorData;
import org.apache.shardingsphere.shardingcoreextend.dbmonitor.dealmonitordata.RunDataOperateToZK;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 定时任务，定时执行的业务
 */
public class ScheduleTask implements Runnable {

    private Logger logger = LoggerFactory.getLogger(ScheduleTask.class);
    private DbOperate dbOperate = new DbOperate();
    private DealMonitorData dealMonitorData = new DealMonitorData();
    private RunDataOperateToZK runDataOperateToZK = new RunDataOperateToZK();


    @Override
    public void run() {
        logger.info("scheduleTask run");
        // Order matters: the decision step fills the remove and recover queues that the ZooKeeper
        // step then consumes and clears.
        dbOperate.getDbStatusInfo();
        dealMonitorData.dealMonitorData();
        runDataOperateToZK.operateRunDataToZK();
    }
}
