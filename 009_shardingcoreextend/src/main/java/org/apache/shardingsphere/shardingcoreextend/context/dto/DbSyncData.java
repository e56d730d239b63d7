/*
 * Carries one replication-status snapshot as fifty-four String fields, each with a plain getter
 * and setter and no other logic. The field names are camel-cased forms of the columns MySQL
 * reports for SHOW SLAVE STATUS, in the same order. Nothing here reads a database or parses,
 * checks or converts a value. Whoever fills the object decides what each string holds, and whoever
 * reads it does any parsing.
 */
package org.apache.shardingsphere.shardingcoreextend.context.dto;

/**
 * It declares no constructor, so the implicit one leaves every field null until its setter runs.
 * It does not implement Serializable. Without equals, hashCode or toString overrides, two
 * instances with identical values compare unequal and are distinct keys in a HashMap, and printing
 * one shows only the class name and a hash.
 */
public class DbSyncData {
    /**
     * As with every field, null means the setter was never called or was given null, and an empty
     * string is kept as an empty string.
     */
    private String slaveIoState;
    private String masterHost;
    private String masterUser;
    /**
     * Held as text although it names a port. Integer.parseInt("3306") gives 3306, but a null or
     * blank value makes parseInt throw NumberFormatException.
     */
    private String masterPort;
    private String connectRetry;
    private String masterLogFile;
    /**
     * Positions are text too. If one exceeds an int, for example "5000000000" against
     * Integer.MAX_VALUE of 2147483647, Integer.parseInt throws, while Long.parseLong returns
     * 5000000000. Parse this field, relayLogPos and execMasterLogPos as long.
     */
    private String readMasterLogPos;
    private String relayLogFile;
    private String relayLogPos;
    private String relayMasterLogFile;
    /**
     * The two running flags are strings, so a status test compares text, and String.equals is
     * case-sensitive: "Yes".equals("YES") is false.
     */
    private String slaveIoRunning;
    private String slaveSqlRunning;
    private String replicateDoDb;
    private String replicateIgnoreDb;
    private String replicateDoTable;
    private String replicateIgnoreTable;
    private String replicateWildDoTable;
    private String replicateWildIgnoreTable;
    /**
     * Comparing an error number with zero means either parsing it or comparing it with "0". The
     * two disagree for "00", which parses to 0 but does not equal "0".
     */
    private String lastErrno;
    private String lastError;
    private String skipCounter;
    private String execMasterLogPos;
    private String relayLogSpace;
    private String untilCondition;
    private String untilLogFile;
    private String untilLogPos;
    /**
     * The SSL fields here and the verify, Crl and Crlpath fields further down are stored exactly
     * as given. The class applies no masking, so each value comes back unchanged through its
     * getter.
     */
    private String masterSslAllowed;
    private String masterSslCaFile;
    private String masterSslCaPath;
    private String masterSslCert;
    private String masterSslCipher;
    private String masterSslKey;
    /**
     * Numeric text sorts lexically, not by value. "10".compareTo("9") is negative because '1'
     * precedes '9', so parse this value before ordering it or testing it against a threshold.
     */
    private String secondsBehindMaster;
    private String masterSslVerifyServerCert;
    private String lastIoErrno;
    private String lastIoError;
    private String lastSqlErrno;
    private String lastSqlError;
    /**
     * Despite the plural name this is one String. Any list of ids is packed into it in whatever
     * format the filler used, and splitting it is left to the reader.
     */
    private String replicateIgnoreServerIds;
    private String masterServerId;
    private String masterUuid;
    private String masterInfoFile;
    /**
     * Blank delay values need handling before parsing, since Integer.parseInt("") throws
     * NumberFormatException.
     */
    private String sqlDelay;
    private String sqlRemainingDelay;
    private String slaveSqlRunningState;
    private String masterRetryCount;
    private String masterBind;
    /**
     * Both error timestamps are raw strings rather than date types, so no format or time zone is
     * applied or checked.
     */
    private String lastIoErrorTimestamp;
    private String lastSqlErrorTimestamp;
    private String masterSslCrl;
    private String masterSslCrlpath;
    /**
     * The set strings are neither split nor normalized. Two values holding the same entries in a
     * different order are unequal under String.equals.
     */
    private String retrievedGtidSet;
    private String executedGtidSet;
    private String autoPosition;

    /**
     * Each getter returns its stored reference directly, so an unset field yields null rather than
     * an empty string.
     */
    public String getSlaveIoState() {
        return this.slaveIoState;
    }

    public String getMasterHost() {
        return this.masterHost;
    }

    public String getMasterUser() {
        return this.masterUser;
    }

    public String getMasterPort() {
        return this.masterPort;
    }

    public String getConnectRetry() {
        return this.connectRetry;
    }

    public String getMasterLogFile() {
        return this.masterLogFile;
    }

    public String getReadMasterLogPos() {
        return this.readMasterLogPos;
    }

    public String getRelayLogFile() {
        return this.relayLogFile;
    }

    public String getRelayLogPos() {
        return this.relayLogPos;
    }

    public String getRelayMasterLogFile() {
        return this.relayMasterLogFile;
    }

    public String getSlaveIoRunning() {
        return this.slaveIoRunning;
    }

    public String getSlaveSqlRunning() {
        return this.slaveSqlRunning;
    }

    public String getReplicateDoDb() {
        return this.replicateDoDb;
    }

    public String getReplicateIgnoreDb() {
        return this.replicateIgnoreDb;
    }

    public String getReplicateDoTable() {
        return this.replicateDoTable;
    }

    public String getReplicateIgnoreTable() {
        return this.replicateIgnoreTable;
    }

    public String getReplicateWildDoTable() {
        return this.replicateWildDoTable;
    }

    public String getReplicateWildIgnoreTable() {
        return this.replicateWildIgnoreTable;
    }

    public String getLastErrno() {
        return this.lastErrno;
    }

    public String getLastError() {
        return this.lastError;
    }

    public String getSkipCounter() {
        return this.skipCounter;
    }

    public String getExecMasterLogPos() {
        return this.execMasterLogPos;
    }

    public String getRelayLogSpace() {
        return this.relayLogSpace;
    }

    public String getUntilCondition() {
        return this.untilCondition;
    }

    public String getUntilLogFile() {
        return this.untilLogFile;
    }

    public String getUntilLogPos() {
        return this.untilLogPos;
    }

    public String getMasterSslAllowed() {
        return this.masterSslAllowed;
    }

    public String getMasterSslCaFile() {
        return this.masterSslCaFile;
    }

    public String getMasterSslCaPath() {
        return this.masterSslCaPath;
    }

    public String getMasterSslCert() {
        return this.masterSslCert;
    }

    public String getMasterSslCipher() {
        return this.masterSslCipher;
    }

    public String getMasterSslKey() {
        return this.masterSslKey;
    }

    /**
     * The getter substitutes nothing. A caller that treats null as unknown rather than zero must
     * check for it before parsing.
     */
    public String getSecondsBehindMaster() {
        return this.secondsBehindMaster;
    }

    public String getMasterSslVerifyServerCert() {
        return this.masterSslVerifyServerCert;
    }

    public String getLastIoErrno() {
        return this.lastIoErrno;
    }

    public String getLastIoError() {
        return this.lastIoError;
    }

    public String getLastSqlErrno() {
        return this.lastSqlErrno;
    }

    public String getLastSqlError() {
        return this.lastSqlError;
    }

    public String getReplicateIgnoreServerIds() {
        return this.replicateIgnoreServerIds;
    }

    public String getMasterServerId() {
        return this.masterServerId;
    }

    public String getMasterUuid() {
        return this.masterUuid;
    }

    public String getMasterInfoFile() {
        return this.masterInfoFile;
    }

    public String getSqlDelay() {
        return this.sqlDelay;
    }

    public String getSqlRemainingDelay() {
        return this.sqlRemainingDelay;
    }

    public String getSlaveSqlRunningState() {
        return this.slaveSqlRunningState;
    }

    public String getMasterRetryCount() {
        return this.masterRetryCount;
    }

    public String getMasterBind() {
        return this.masterBind;
    }

    public String getLastIoErrorTimestamp() {
        return this.lastIoErrorTimestamp;
    }

    public String getLastSqlErrorTimestamp() {
        return this.lastSqlErrorTimestamp;
    }

    public String getMasterSslCrl() {
        return this.masterSslCrl;
    }

    public String getMasterSslCrlpath() {
        return this.masterSslCrlpath;
    }

    public String getRetrievedGtidSet() {
        return this.retrievedGtidSet;
    }

    public String getExecutedGtidSet() {
        return this.executedGtidSet;
    }

    public String getAutoPosition() {
        return this.autoPosition;
    }

    /**
     * Each setter overwrites only its own field with the argument as passed, accepting null and
     * untrimmed text, so the object can be filled in any order or only partly.
     */
    public void setSlaveIoState(String slaveIoState) {
        this.slaveIoState = slaveIoState;
    }

    public void setMasterHost(String masterHost) {
        this.masterHost = masterHost;
    }

    public void setMasterUser(String masterUser) {
        this.masterUser = masterUser;
    }

    public void setMasterPort(String masterPort) {
        this.masterPort = masterPort;
    }

    public void setConnectRetry(String connectRetry) {
        this.connectRetry = connectRetry;
    }

    public void setMasterLogFile(String masterLogFile) {
        this.masterLogFile = masterLogFile;
    }

    public void setReadMasterLogPos(String readMasterLogPos) {
        this.readMasterLogPos = readMasterLogPos;
    }

    public void setRelayLogFile(String relayLogFile) {
        this.relayLogFile = relayLogFile;
    }

    public void setRelayLogPos(String relayLogPos) {
        this.relayLogPos = relayLogPos;
    }

    public void setRelayMasterLogFile(String relayMasterLogFile) {
        this.relayMasterLogFile = relayMasterLogFile;
    }

    public void setSlaveIoRunning(String slaveIoRunning) {
        this.slaveIoRunning = slaveIoRunning;
    }

    public void setSlaveSqlRunning(String slaveSqlRunning) {
        this.slaveSqlRunning = slaveSqlRunning;
    }

    public void setReplicateDoDb(String replicateDoDb) {
        this.replicateDoDb = replicateDoDb;
    }

    public void setReplicateIgnoreDb(String replicateIgnoreDb) {
        this.replicateIgnoreDb = replicateIgnoreDb;
    }

    public void setReplicateDoTable(String replicateDoTable) {
        this.replicateDoTable = replicateDoTable;
    }

    public void setReplicateIgnoreTable(String replicateIgnoreTable) {
        this.replicateIgnoreTable = replicateIgnoreTable;
    }

    public void setReplicateWildDoTable(String replicateWildDoTable) {
        this.replicateWildDoTable = replicateWildDoTable;
    }

    public void setReplicateWildIgnoreTable(String replicateWildIgnoreTable) {
        this.replicateWildIgnoreTable = replicateWildIgnoreTable;
    }

    public void setLastErrno(String lastErrno) {
        this.lastErrno = lastErrno;
    }

    public void setLastError(String lastError) {
        this.lastError = lastError;
    }

    public void setSkipCounter(String skipCounter) {
        this.skipCounter = skipCounter;
    }

    public void setExecMasterLogPos(String execMasterLogPos) {
        this.execMasterLogPos = execMasterLogPos;
    }

    public void setRelayLogSpace(String relayLogSpace) {
        this.relayLogSpace = relayLogSpace;
    }

    public void setUntilCondition(String untilCondition) {
        this.untilCondition = untilCondition;
    }

    public void setUntilLogFile(String untilLogFile) {
        this.untilLogFile = untilLogFile;
    }

    public void setUntilLogPos(String untilLogPos) {
        this.untilLogPos = untilLogPos;
    }

    public void setMasterSslAllowed(String masterSslAllowed) {
        this.masterSslAllowed = masterSslAllowed;
    }

    public void setMasterSslCaFile(String masterSslCaFile) {
        this.masterSslCaFile = masterSslCaFile;
    }

    public void setMasterSslCaPath(String masterSslCaPath) {
        this.masterSslCaPath = masterSslCaPath;
    }

    public void setMasterSslCert(String masterSslCert) {
        this.masterSslCert = masterSslCert;
    }

    public void setMasterSslCipher(String masterSslCipher) {
        this.masterSslCipher = masterSslCipher;
    }

    public void setMasterSslKey(String masterSslKey) {
        this.masterSslKey = masterSslKey;
    }

    /**
     * No range or format check applies. A negative number, a decimal such as "1.5", or plain words
     * are all stored and returned unchanged.
     */
    public void setSecondsBehindMaster(String secondsBehindMaster) {
        this.secondsBehindMaster = secondsBehindMaster;
    }

    public void setMasterSslVerifyServerCert(String masterSslVerifyServerCert) {
        this.masterSslVerifyServerCert = masterSslVerifyServerCert;
    }

    public void setLastIoErrno(String lastIoErrno) {
        this.lastIoErrno = lastIoErrno;
    }

    public void setLastIoError(String lastIoError) {
        this.lastIoError = lastIoError;
    }

    public void setLastSqlErrno(String lastSqlErrno) {
        this.lastSqlErrno = lastSqlErrno;
    }

    public void setLastSqlError(String lastSqlError) {
        this.lastSqlError = lastSqlError;
    }

    public void setReplicateIgnoreServerIds(String replicateIgnoreServerIds) {
        this.replicateIgnoreServerIds = replicateIgnoreServerIds;
    }

    public void setMasterServerId(String masterServerId) {
        this.masterServerId = masterServerId;
    }

    public void setMasterUuid(String masterUuid) {
        this.masterUuid = masterUuid;
    }

    public void setMasterInfoFile(String masterInfoFile) {
        this.masterInfoFile = masterInfoFile;
    }

    public void setSqlDelay(String sqlDelay) {
        this.sqlDelay = sqlDelay;
    }

    public void setSqlRemainingDelay(String sqlRemainingDelay) {
        this.sqlRemainingDelay = sqlRemainingDelay;
    }

    public void setSlaveSqlRunningState(String slaveSqlRunningState) {
        this.slaveSqlRunningState = slaveSqlRunningState;
    }

    public void setMasterRetryCount(String masterRetryCount) {
        this.masterRetryCount = masterRetryCount;
    }

    public void setMasterBind(String masterBind) {
        this.masterBind = masterBind;
    }

    public void setLastIoErrorTimestamp(String lastIoErrorTimestamp) {
        this.lastIoErrorTimestamp = lastIoErrorTimestamp;
    }

    public void setLastSqlErrorTimestamp(String lastSqlErrorTimestamp) {
        this.lastSqlErrorTimestamp = lastSqlErrorTimestamp;
    }

    public void setMasterSslCrl(String masterSslCrl) {
        this.masterSslCrl = masterSslCrl;
    }

    public void setMasterSslCrlpath(String masterSslCrlpath) {
        this.masterSslCrlpath = masterSslCrlpath;
    }

    public void setRetrievedGtidSet(String retrievedGtidSet) {
        this.retrievedGtidSet = retrievedGtidSet;
    }

    public void setExecutedGtidSet(String executedGtidSet) {
        this.executedGtidSet = executedGtidSet;
    }

    /**
     * There is no completion step, so a fully filled instance can be told from one with skipped
     * setters only by testing its fields for null.
     */
    public void setAutoPosition(String autoPosition) {
        this.autoPosition = autoPosition;
    }
}
