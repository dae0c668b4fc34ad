/*
 * A video tag on a camera, giving its span both as XCTime values and as long values, together with
 * an int storage type.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.business.os.HikcentralMobile.core.model.control.Camera;
import hik.common.os.xcfoundation.XCTime;

/**
 * A video tag.
 */
public interface ITag {

    String getName();

    /** The camera, an app camera (it is both the SDK entity and the UI camera). */
    Camera getCamera();

    XCTime getXCTimeStartTime();

    XCTime getXCTimeEndTime();

    long getStartTime();

    long getEndTime();

    int getStorageType();
}
