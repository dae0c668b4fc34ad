/*
 * Reads an elevator's area, its floors with their lock and policy states, and its cameras.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import java.util.List;

/**
 * An elevator: its area, floors and cameras.
 */
public interface Elevator {

    IArea getArea();

    List<IUIFloor> getFloorList();

    List<Camera> getCameraList();
}
