/*
 * Pairs a category number with its display name; both are stored as given and default to 0 and
 * null.
 */
package hik.common.os.alarmlog.datatype;

/**
 * 报警分类
 */
public class OSAlarmCategory {

    private int mNumber;

    private String mName;

    public int getNumber() {
        return mNumber;
    }

    public void setNumber(int number) {
        mNumber = number;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
