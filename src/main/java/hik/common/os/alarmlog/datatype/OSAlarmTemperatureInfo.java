/*
 * Carries a temperature reading as a float, along with the names of two areas and a preset. Values
 * are stored as given: the class applies no unit, rounding or range check to the reading, and any
 * name never set stays null.
 */
package hik.common.os.alarmlog.datatype;

/**
 * 测温信息
 */
public class OSAlarmTemperatureInfo {

    private float mTemperatureValue;

    private String mFirstAreaName;

    private String mSecondAreaName;

    private String mPresetName;

    public float getTemperatureValue() {
        return mTemperatureValue;
    }

    public void setTemperatureValue(float temperatureValue) {
        mTemperatureValue = temperatureValue;
    }

    public String getFirstAreaName() {
        return mFirstAreaName;
    }

    public void setFirstAreaName(String firstAreaName) {
        mFirstAreaName = firstAreaName;
    }

    public String getSecondAreaName() {
        return mSecondAreaName;
    }

    public void setSecondAreaName(String secondAreaName) {
        mSecondAreaName = secondAreaName;
    }

    public String getPresetName() {
        return mPresetName;
    }

    public void setPresetName(String presetName) {
        mPresetName = presetName;
    }
}
