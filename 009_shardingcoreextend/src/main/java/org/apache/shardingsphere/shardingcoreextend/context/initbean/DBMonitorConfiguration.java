package org.apache.shardingsphere.shardingcoreextend.context.initbean;

/**
 * Monitor settings of one configured data source: its name, whether it serves reads, its type
 * ("master", "candidate" or "slave") and the JDBC login the monitor probes it with.
 */
public class DBMonitorConfiguration
{
    private String dbName;
    private boolean dbIsRead;
    private String dbType;
    private String dbUrl;
    private String dbUsername;
    private String dbPassword;

    public String getDbName()
    {
        return dbName;
    }

    public boolean isDbIsRead()
    {
        return dbIsRead;
    }

    public String getDbType()
    {
        return dbType;
    }

    public String getDbUrl()
    {
        return dbUrl;
    }

    public String getDbUsername()
    {
        return dbUsername;
    }

    public String getDbPassword()
    {
        return dbPassword;
    }

    public void setDbName(String dbName)
    {
        this.dbName = dbName;
    }

    public void setDbIsRead(boolean dbIsRead)
    {
        this.dbIsRead = dbIsRead;
    }

    public void setDbType(String dbType)
    {
        this.dbType = dbType;
    }

    public void setDbUrl(String dbUrl)
    {
        this.dbUrl = dbUrl;
    }

    public void setDbUsername(String dbUsername)
    {
        this.dbUsername = dbUsername;
    }

    public void setDbPassword(String dbPassword)
    {
        this.dbPassword = dbPassword;
    }
}
