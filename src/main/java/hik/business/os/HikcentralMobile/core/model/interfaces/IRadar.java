/*
 * Reads a radar's area, its linked cameras as a raw list, and its arming status as an int code.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import java.util.List;

/**
 * A radar.
 */
public interface IRadar {

    IArea getArea();

    /** The linked cameras (app cameras, so also ICamera); raw because the SDK list is typed by its entity. */
    @SuppressWarnings("rawtypes")
    List getCameras();

    int getArmingStatus();
}
