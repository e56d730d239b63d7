/*
 * Plain bean pairing a read database name with an integer weight; it only stores the two values
 * and checks neither the name nor the weight's range.
 */
package org.apache.shardingsphere.shardingcoreextend.context.initbean;

public class ReadDbWeightConfigure
{
    private String slaveName;
    private int weightValue;

    public String getSlaveName()
    {
        return slaveName;
    }

    public int getWeightValue()
    {
        return weightValue;
    }

    public void setSlaveName(String slaveName)
    {
        this.slaveName = slaveName;
    }

    public void setWeightValue(int weightValue)
    {
        this.weightValue = weightValue;
    }
}
