/*
 * Carries two string flags, one for master/slave behaviour within a single request and one for
 * forcing the master; the class only stores them and defines no allowed values. It is
 * Serializable, and both fields are plain strings.
 */
package org.apache.shardingsphere.shardingcoreextend.context.runningbean;

import java.io.Serializable;

public class RunDataHolder implements Serializable {

    //同一请求过程中，Master/Slave表现
    private String methodMasterSlaveOnOffFlag;
    //强制走Master表现
    private String hintMasterFlag;

    public String getMethodMasterSlaveOnOffFlag() {
        return methodMasterSlaveOnOffFlag;
    }

    public String getHintMasterFlag() {
        return hintMasterFlag;
    }

    public void setMethodMasterSlaveOnOffFlag(String methodMasterSlaveOnOffFlag) {
        this.methodMasterSlaveOnOffFlag = methodMasterSlaveOnOffFlag;
    }

    public void setHintMasterFlag(String hintMasterFlag) {
        this.hintMasterFlag = hintMasterFlag;
    }
}
