/*
 * Maps a video tag's SDK time values to plain timestamps and narrows its camera to the app's
 * Camera type.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.ITag;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.xcfoundation.XCTime;

/**
 * A video tag: a named time span of one camera's recording.
 */
public class TagControl extends OSVTagEntity implements ITag {

    @Override
    public Camera getCamera() {
        OSVCameraEntity camera = super.getCamera();
        return camera instanceof Camera ? (Camera) camera : null;
    }

    @Override
    public long getStartTime() {
        XCTime time = getXCTimeStartTime();
        // A missing start or end time becomes 0, so a timeline reading these values must treat 0
        // as unset rather than as a real time.
        return time == null ? 0 : time.timeStamp;
    }

    @Override
    public long getEndTime() {
        XCTime time = getXCTimeEndTime();
        return time == null ? 0 : time.timeStamp;
    }
}
