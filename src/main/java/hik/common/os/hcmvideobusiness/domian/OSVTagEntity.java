/*
 * Exposes a recording tag through native getters: its name, camera, start and end times as XCTime,
 * and a storage type code.
 */
package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.xcfoundation.XCTime;

/**
 * 录像标签
 */
public class OSVTagEntity {

    public native String getName();

    /**
     * @return 标签所在摄像机
     */
    public native OSVCameraEntity getCamera();

    public native XCTime getXCTimeStartTime();

    public native XCTime getXCTimeEndTime();

    /**
     * @return 录像存储位置 {@link hik.common.os.hcmvideobusiness.constant.OSVRecordPositionType}
     */
    public native int getStorageType();
}
