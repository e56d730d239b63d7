/*
 * Holds two sets of database names, one for databases running normally and one for those running
 * abnormally. The constructor starts both as empty HashSets, so the getters return non-null sets
 * unless a setter stores null.
 */
package org.apache.shardingsphere.shardingcoreextend.context.dto;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class DbAndZkTopologyInfoBean implements Serializable {

    //目前正常的数据DB
    private Set<String> runningNormalDbList;


    //目前运行异常的数据DB
    private Set<String> runningAbnormalDbList;



    /**
     * Setters keep the caller's set itself, so later edits by the caller show through. Nothing
     * stops a name from sitting in both sets.
     */
    public void setRunningNormalDbList(Set<String> runningNormalDbList) {
        this.runningNormalDbList = runningNormalDbList;
    }

    public void setRunningAbnormalDbList(Set<String> runningAbnormalDbList) {
        this.runningAbnormalDbList = runningAbnormalDbList;
    }

    public Set<String> getRunningNormalDbList() {
        return runningNormalDbList;
    }

    public Set<String> getRunningAbnormalDbList() {
        return runningAbnormalDbList;
    }

    public DbAndZkTopologyInfoBean() {
        runningNormalDbList = new HashSet<>();
        runningAbnormalDbList = new HashSet<>();
    }
}
