/*
 * Describes an alarm priority by numeric level, level name and colour; the colour is kept as a
 * String, and this class neither parses nor checks it.
 */
package hik.common.os.alarmlog.datatype;

/**
 * 报警优先级
 */
public class OSAlarmPriority {

    private int mLevel;

    private String mLevelName;

    private String mColor;

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public String getLevelName() {
        return mLevelName;
    }

    public void setLevelName(String levelName) {
        mLevelName = levelName;
    }

    public String getColor() {
        return mColor;
    }

    public void setColor(String color) {
        mColor = color;
    }
}
