/*
 * One health snapshot of a read database: DbOperate sets dbStatus to 0 when its replication-status
 * query produced data and to 1 when it returned null; msg is not set there.
 */
package org.apache.shardingsphere.shardingcoreextend.context.runningbean;

public class DbStatusData {

    private String dbName;

    /**
     * 0:正常; 1:异常
     */
    private int dbStatus;

    private String msg;

    public String getDbName() {
        return dbName;
    }

    public int getDbStatus() {
        return dbStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public void setDbStatus(int dbStatus) {
        this.dbStatus = dbStatus;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
