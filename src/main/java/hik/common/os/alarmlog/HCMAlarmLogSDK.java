/*
 * Hands the native alarm-log layer an object factory through one native init call.
 */
package hik.common.os.alarmlog;

public class HCMAlarmLogSDK{
    /*
     静态库需要java层初始化的代码
     */
    public static native void init(IOSAlarmObjectFactory iosAlarmObjectFactory);
}
