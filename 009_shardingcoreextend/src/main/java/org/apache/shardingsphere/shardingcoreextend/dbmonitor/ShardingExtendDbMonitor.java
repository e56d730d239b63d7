/*
 * Sets up monitoring of read databases and then starts it. init() fills DbMonitorDataHolder from
 * the configuration map, makes sure each read database has a ZooKeeper node under the project
 * namespace, marks as abnormal any read database whose node holds "disabled", gives each one an
 * empty status queue, creates a single-thread scheduler, and finally sets the context's inited
 * flag. startDbMonitor() schedules ScheduleTask on that scheduler, so it must run after init().
 * Apart from the namespace field, all of this state lives in ShardingSphereExtendContext and its
 * holder.
 */
package org.apache.shardingsphere.shardingcoreextend.dbmonitor;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.curator.framework.CuratorFramework;
import org.apache.shardingsphere.shardingcoreextend.common.ShardingZKUtils;
import org.apache.shardingsphere.shardingcoreextend.constant.ShardingSphereExtendConstant;
import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.apache.shardingsphere.shardingcoreextend.context.initbean.DBMonitorConfiguration;
import org.apache.shardingsphere.shardingcoreextend.context.runningbean.DbStatusData;
import org.apache.shardingsphere.shardingcoreextend.dbmonitor.scheduletask.ScheduleTask;
import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.data.Stat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShardingExtendDbMonitor {

    private Logger logger = LoggerFactory.getLogger(ShardingExtendDbMonitor.class);

    private String projectZkNamespace;

    /**
     * Order matters: the namespace is read first because every ZooKeeper path is prefixed with it,
     * nodes are created before they are read, queues exist before the scheduler is made, and the
     * inited flag is set last.
     */
    public void init() {
        logger.info("ShardingExtendDbMonitor init()");
        //项目运行环境
        projectZkNamespace = ShardingSphereExtendContext.getShardingExtendZKNamespace();
        //分析DB配置文件
        initAnalysisDbConfiguration();
        //创建zk脚本禁用节点
        createDisableNode();
        //查看zk中被禁用的节点
        getDisabledDbInfo();
        //为每个从库初始化状态队列
        initDbStatusDataQueueSize();
        //任务调度实例化
        initCreateScheduleTask();
        //监控数据库标志初始化
        ShardingSphereExtendContext.setShardingDbMonitorInitedFlag(true);
    }

    /**
     * 分析DB配置文件
     * 文件文件中主库Master，从库集合Slave
     */
    private void initAnalysisDbConfiguration() {
        // An entry whose dbType is "master" (in any case) sets the master name, so with several
        // such entries the last one iterated wins; the same entry is also counted as a read
        // database if dbIsRead is true.
        Map<String, DBMonitorConfiguration> dbMonitorConfigurationMap = ShardingSphereExtendContext.getDbMonitorConfigurationMap();
        if (null != dbMonitorConfigurationMap && dbMonitorConfigurationMap.size() > 0) {
            for (Map.Entry<String, DBMonitorConfiguration> entry : dbMonitorConfigurationMap.entrySet()) {
                String dbName = entry.getValue().getDbName();
                boolean dbIsRead = entry.getValue().isDbIsRead();
                String dbType = entry.getValue().getDbType();
                //初始主库
                if ("master".equalsIgnoreCase(dbType)) {
                    ShardingSphereExtendContext.getDbMonitorDataHolder().setInitMasterDbName(dbName);
                }
                //初始从库列表
                if (dbIsRead) {
                    // Every read database starts out normal; getDisabledDbInfo may later move it
                    // to abnormal.
                    ShardingSphereExtendContext.getDbMonitorDataHolder().getInitReadDbList().add(dbName);
                    //实例从库列表
                    ShardingSphereExtendContext.getDbMonitorDataHolder().getRunningNormalDbList().add(dbName);
                }
            }
        }
        logger.info("initAnalysisDbConfiguration completed");
    }

    /**
     * 创建zk禁用节点，已存在的节点不重复创建
     */
    private void createDisableNode() {
        CuratorFramework curatorFramework = ShardingZKUtils.getCuratorFramework();
        //从节点数据
        String zkDbDisabledPath = "/dataSource/state/datasources";
        //配置的从库集合
        Set<String> initReadDbList = ShardingSphereExtendContext.getDbMonitorDataHolder().getInitReadDbList();
        for (String readDbName : initReadDbList) {
            //检查数据库在zk中的监控路径
            Stat stat = null;
            try {
                // Nodes are created only when missing, as persistent nodes with empty data, so an
                // existing node and any "disabled" value in it survive restarts.
                stat = curatorFramework.checkExists().forPath(projectZkNamespace + zkDbDisabledPath + "/" + readDbName);
                if (null == stat) {
                    //创建DB在zk中的路径
                    curatorFramework.create().creatingParentsIfNeeded().withMode(CreateMode.PERSISTENT).forPath(projectZkNamespace + zkDbDisabledPath + "/" + readDbName, "".getBytes());
                }
            } catch (Exception e) {
                // A failure is logged by its message only and the loop moves on, so one database's
                // ZooKeeper error doesn't stop the others.
                logger.error(e.getMessage());
            }
        }
        logger.info("createDisableNode completed");
    }

    /**
     * 查看zk中被禁用的节点，启动后，如果DB被禁用，标志为不正常
     */
    private void getDisabledDbInfo() {
        CuratorFramework curatorFramework = ShardingZKUtils.getCuratorFramework();
        //从节点数据
        String zkDbDisabledPath = "/dataSource/state/datasources";
        //配置的从库集合
        Set<String> initReadDbList = ShardingSphereExtendContext.getDbMonitorDataHolder().getInitReadDbList();
        for (String readDbName : initReadDbList) {
            //检查数据库在zk中的监控路径
            Stat stat = null;
            try {
                stat = curatorFramework.checkExists().forPath(projectZkNamespace + zkDbDisabledPath + "/" + readDbName);
                if (null != stat) {
                    byte[] disabledDbBytes = curatorFramework.getData().forPath(projectZkNamespace + zkDbDisabledPath + "/" + readDbName);
                    // A node with empty data, as createDisableNode writes, is skipped, and the
                    // database keeps the normal state set during configuration analysis.
                    if (disabledDbBytes != null && disabledDbBytes.length > 0) {
                        // Bytes are decoded with the platform default charset.
                        String disabledDbStr = new String(disabledDbBytes);
                        //被禁用的数据库，标志为不正常
                        if ("disabled".equalsIgnoreCase(disabledDbStr)) {
                            ShardingSphereExtendContext.getDbMonitorDataHolder().getRunningNormalDbList().remove(readDbName);
                            ShardingSphereExtendContext.getDbMonitorDataHolder().getRunningAbnormalDbList().add(readDbName);
                        } else {
                            //未禁用的数据库，标志为正常
                            ShardingSphereExtendContext.getDbMonitorDataHolder().getRunningNormalDbList().add(readDbName);
                            ShardingSphereExtendContext.getDbMonitorDataHolder().getRunningAbnormalDbList().remove(readDbName);
                        }
                    }
                }
            } catch (Exception e) {
                logger.error(e.getMessage());
            }
        }
        logger.info("getDisabledDbInfo completed");
    }

    /**
     * 为每个配置的从库初始化一个空的状态队列
     */
    private void initDbStatusDataQueueSize() {
        Map<String, Queue<DbStatusData>> dbStatusDataMap = ShardingSphereExtendContext.getDbMonitorDataHolder().getDbStatusDataMap();
        Set<String> initDbNameList = ShardingSphereExtendContext.getDbMonitorDataHolder().getInitReadDbList();
        for (String initDbName : initDbNameList) {
            // Each put replaces any earlier queue for that name with an empty one, so calling
            // init() again clears the status history.
            dbStatusDataMap.put(initDbName, new ArrayDeque<>());
        }
    }

    /**
     * 任务线程初始化
     */
    private void initCreateScheduleTask() {
        //线程池
        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        ShardingSphereExtendContext.setScheduledExecutorService(scheduledExecutorService);
        logger.info("initCreateScheduleTask completed");
    }

    /**
     * 启动定时任务
     */
    public void startDbMonitor() {
        ScheduledExecutorService scheduledExecutorService = ShardingSphereExtendContext.getScheduledExecutorService();
        // With a fixed delay, each run starts the configured interval in seconds after the
        // previous one ends; a 10-second interval and a run taking 3 seconds give starts 13
        // seconds apart. Per ScheduledExecutorService, a run that throws suppresses all later
        // runs.
        scheduledExecutorService.scheduleWithFixedDelay(new ScheduleTask(), ShardingSphereExtendConstant.SCHEDULETASK_INITIALDELAY, ShardingSphereExtendContext.getScheduleTaskInterval(), TimeUnit.SECONDS);
    }

}
