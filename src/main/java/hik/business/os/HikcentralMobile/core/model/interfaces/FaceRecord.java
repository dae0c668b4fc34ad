/*
 * One face capture: the app camera that took it, the match similarity, and its start and end times
 * as long values.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.business.os.HikcentralMobile.core.model.control.Camera;

/**
 * A face capture record.
 */
public interface FaceRecord {

    /** The camera, an app camera (it is both the SDK entity and the UI camera). */
    Camera getCamera();

    int getSimilarity();

    long getStartTime();

    long getEndTime();
}
