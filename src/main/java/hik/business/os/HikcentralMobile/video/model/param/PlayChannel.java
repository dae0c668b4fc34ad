/*
 * Plain holder for one channel to play: a camera of any type, with the record position and storage
 * type that playback uses, where fields stay null and 0 until set.
 */
package hik.business.os.HikcentralMobile.video.model.param;

import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;

/**
 * 一个播放通道：相机，以及回放用的录像位置和存储类型。
 */
public class PlayChannel {
    /**
     * Typed as Object, so no camera type is enforced here.
     */
    private Object camera;
    private IUIRecordPosition recordPosition;
    private int storageType;

    public Object getCamera() {
        return camera;
    }

    public void setCamera(Object camera) {
        this.camera = camera;
    }

    public IUIRecordPosition getRecordPosition() {
        return recordPosition;
    }

    public void setRecordPosition(IUIRecordPosition recordPosition) {
        this.recordPosition = recordPosition;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }
}
