/*
 * Holds the shared state of the read-database monitor: the configured master name and read names,
 * the running split of read databases into normal and abnormal, pending recover and remove sets,
 * the latest replication data per database, a queue of recent status snapshots per database, and a
 * flag for pushing run data to ZooKeeper. Each getter returns the live collection, so callers such
 * as ShardingExtendDbMonitor and DbOperate add and remove entries in place, while setters replace
 * a collection outright. The collections are plain HashSet and HashMap with no locking in this
 * class.
 */
package org.apache.shardingsphere.shardingcoreextend.context.runningbean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.apache.shardingsphere.shardingcoreextend.context.dto.DbSyncData;

public class DbMonitorDataHolder {
    //当前数据库配置中，主库名
    private String initMasterDbName;
    //当前数据库配置中，从库名集合
    private Set<String> initReadDbList = new HashSet<>();
    //运行期间，正常的从库集合
    private Set<String> runningNormalDbList = new HashSet<>();
    //运行期间，异常的从库集合
    private Set<String> runningAbnormalDbList = new HashSet<>();
    //待恢复路由的从库数据集合
    private Set<String> toRecoverList = new HashSet<>();
    //待移除路由的从库数据集合，连续失败下，路由剔除trigger，再接着剔除数组中的从库
    private Set<String> toRemoveList = new HashSet<>();
    //当前数据库同步数据
    private Map<String, DbSyncData> dbSyncDataMap = new HashMap<>();
    //当前数据库运行状态数据
    private Map<String, Queue<DbStatusData>> dbStatusDataMap = new HashMap<>();
    //下次刷新上下文时，刷新运行期间的参数到zk
    private boolean runDataUpdatedToZkFlag = false;

    public String getInitMasterDbName() {
        return initMasterDbName;
    }

    /**
     * Filled by ShardingExtendDbMonitor.initAnalysisDbConfiguration from the configuration;
     * DbOperate polls the names in this set.
     */
    public Set<String> getInitReadDbList() {
        return initReadDbList;
    }

    public Set<String> getRunningNormalDbList() {
        return runningNormalDbList;
    }

    public Set<String> getRunningAbnormalDbList() {
        return runningAbnormalDbList;
    }

    public Set<String> getToRecoverList() {
        return toRecoverList;
    }

    public Set<String> getToRemoveList() {
        return toRemoveList;
    }

    public Map<String, DbSyncData> getDbSyncDataMap() {
        return dbSyncDataMap;
    }

    /**
     * Every read name needs a queue here before DbOperate runs, because getDbStatusAndSyncData
     * uses the queue without a null check; initDbStatusDataQueueSize creates them.
     */
    public Map<String, Queue<DbStatusData>> getDbStatusDataMap() {
        return dbStatusDataMap;
    }

    public boolean isRunDataUpdatedToZkFlag() {
        return runDataUpdatedToZkFlag;
    }

    public void setInitMasterDbName(String initMasterDbName) {
        this.initMasterDbName = initMasterDbName;
    }

    /**
     * Replacing a set discards whatever callers had added to the old one, and code still holding
     * the old reference keeps writing to it.
     */
    public void setInitReadDbList(Set<String> initReadDbList) {
        this.initReadDbList = initReadDbList;
    }

    public void setRunningNormalDbList(Set<String> runningNormalDbList) {
        this.runningNormalDbList = runningNormalDbList;
    }

    public void setRunningAbnormalDbList(Set<String> runningAbnormalDbList) {
        this.runningAbnormalDbList = runningAbnormalDbList;
    }

    public void setToRecoverList(Set<String> toRecoverList) {
        this.toRecoverList = toRecoverList;
    }

    public void setToRemoveList(Set<String> toRemoveList) {
        this.toRemoveList = toRemoveList;
    }

    public void setDbSyncDataMap(Map<String, DbSyncData> dbSyncDataMap) {
        this.dbSyncDataMap = dbSyncDataMap;
    }

    public void setDbStatusDataMap(Map<String, Queue<DbStatusData>> dbStatusDataMap) {
        this.dbStatusDataMap = dbStatusDataMap;
    }

    public void setRunDataUpdatedToZkFlag(boolean runDataUpdatedToZkFlag) {
        this.runDataUpdatedToZkFlag = runDataUpdatedToZkFlag;
    }
}
