/*
 * Pairs an int value with a display name, both public and set by the constructor.
 */
package hik.business.os.alarmlog.hd.alarm;

public class HDAlarmFilterEntity {
    public int value;
    public String name;

    public HDAlarmFilterEntity(int departmentValue, String departmentName) {
        this.value = departmentValue;
        this.name = departmentName;
    }
}
