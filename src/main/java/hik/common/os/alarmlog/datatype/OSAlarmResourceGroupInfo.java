/*
 * Carries a people count together with upper and lower thresholds for a resource group. The class
 * does not compare the count with either limit or check that the lower limit is below the upper
 * one; whoever reads the values makes those checks.
 */
package hik.common.os.alarmlog.datatype;

/**
 * 资源组 (人数统计) 信息, 阈值-1为不限
 */
public class OSAlarmResourceGroupInfo {

    private int mPeopleCount;

    private int mThresholdUpperLimit;

    private int mThresholdLowerLimit;

    public int getPeopleCount() {
        return mPeopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        mPeopleCount = peopleCount;
    }

    public int getThresholdUpperLimit() {
        return mThresholdUpperLimit;
    }

    public void setThresholdUpperLimit(int thresholdUpperLimit) {
        mThresholdUpperLimit = thresholdUpperLimit;
    }

    public int getThresholdLowerLimit() {
        return mThresholdLowerLimit;
    }

    public void setThresholdLowerLimit(int thresholdLowerLimit) {
        mThresholdLowerLimit = thresholdLowerLimit;
    }
}
