/*
 * Holds the scene name and the VCA rule name of a behaviour analysis alarm, with a getter and
 * setter for each and no validation.
 */
package hik.common.os.alarmlog.datatype;

/**
 * 行为分析报警信息
 */
public class OSAlarmBehaviorVCAInfo {

    private String mSceneName;

    private String mVCARuleName;

    public String getSceneName() {
        return mSceneName;
    }

    public void setSceneName(String sceneName) {
        mSceneName = sceneName;
    }

    public String getVCARuleName() {
        return mVCARuleName;
    }

    public void setVCARuleName(String vcaRuleName) {
        mVCARuleName = vcaRuleName;
    }
}
