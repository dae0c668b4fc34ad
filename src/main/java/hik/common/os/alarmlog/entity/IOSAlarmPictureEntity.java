package hik.common.os.alarmlog.entity;

import hik.common.os.xcfoundation.XCError;

/**
 * All methods are native and the class has no fields. The picture bytes are fetched through
 * requestPictureData and are not held in Java.
 */
public class IOSAlarmPictureEntity {
    /*
     * 获取图片数据
     *
     * @return 图片数据
     */
    public native byte[] requestPictureData(XCError xcError);

    /*
     * 获取图片类型
     *
     * @return 图片类型
     */
    public native int getType();

    /*
     * 获取图片名字
     *
     * @return 图片名字
     */
    public native String getPictureName();
}
