/*
 * Reads a door's area, its linked cameras through two getters, and three flags for its open,
 * contact and lock state.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import java.util.List;

/**
 * A door: its area, linked cameras and current lock/contact state.
 */
public interface Door {

    IArea getArea();

    List<Camera> getRelatedCameras();

    List<Camera> getCameraInfos();

    boolean isOpened();

    boolean isOpen();

    boolean isUnlocked();
}
