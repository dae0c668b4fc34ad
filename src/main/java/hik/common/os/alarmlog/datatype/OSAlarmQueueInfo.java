/*
 * Holds only the queue name of a queue-related alarm.
 */
package hik.common.os.alarmlog.datatype;

/**
 * 排队信息
 */
public class OSAlarmQueueInfo {

    private String mQueueName;

    public String getQueueName() {
        return mQueueName;
    }

    public void setQueueName(String queueName) {
        mQueueName = queueName;
    }
}
