/*
 * Wraps an elevator entity for the access screens. It presents its floors and linked cameras as
 * the app's interface types and serves as a selectable alarm resource in the area tree. Its first
 * camera stands in for it in live view, since it has no picture of its own.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.business.os.HikcentralMobile.core.model.interfaces.Elevator;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIFloor;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.acsbusiness.domain.OSACFloorEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * An elevator with its floors and linked cameras.
 */
public class ElevatorControl extends OSACElevatorEntity implements Elevator, AlarmResource, ControlResource {

    private boolean mSelected;

    @Override
    public List<IUIFloor> getFloorList() {
        // Each floor is cast to IUIFloor without a check, so every floor entity must be of that
        // type or the call throws ClassCastException. A null floor list gives an empty list.
        List<IUIFloor> floors = new ArrayList<>();
        List<OSACFloorEntity> entities = getFloors();
        if (entities != null) {
            for (OSACFloorEntity floor : entities) {
                floors.add((IUIFloor) floor);
            }
        }
        return floors;
    }

    @Override
    public List<Camera> getCameraList() {
        // Unlike Door, no type check is made, so every camera must be an app Camera or the cast
        // throws. A new list is built on each call.
        List<Camera> cameras = new ArrayList<>();
        List<OSVCameraEntity> entities = getCameras();
        if (entities != null) {
            for (OSVCameraEntity camera : entities) {
                cameras.add((Camera) camera);
            }
        }
        return cameras;
    }

    @Override
    public IArea getArea() {
        return (IArea) getParentArea();
    }

    @Override
    public IArea getParent() {
        return getArea();
    }

    @Override
    public Bitmap getImage(CAMERA_IMAGE_TYPE type) {
        // Always null; pictures come from the cameras.
        return null;
    }

    @Override
    public Bitmap getCapture(CAMERA_IMAGE_TYPE type) {
        return null;
    }

    @Override
    public Camera getCamera() {
        List<Camera> cameras = getCameraList();
        // The first linked camera, or null when the elevator has none.
        return cameras.isEmpty() ? null : cameras.get(0);
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
