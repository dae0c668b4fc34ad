/*
 * Presents an alarm-device radar as an alarm resource. It borrows its camera and picture from the
 * first camera linked to it, takes its area from the SDK parent area, and keeps a selection flag
 * for list screens.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.business.os.HikcentralMobile.core.model.interfaces.IRadar;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.List;

/**
 * A radar; its picture is that of its first linked camera.
 */
public class RadarControl extends OSADRadarEntity implements AlarmResource, IRadar {

    /**
     * Selection state for list screens, kept in memory on this object.
     */
    private boolean mSelected;

    @Override
    public Camera getCamera() {
        List<OSVCameraEntity> cameras = getCameras();
        // A null or empty camera list gives no camera, and then getImage and getCapture return
        // null. The first entry must be an app Camera, or the cast throws ClassCastException.
        return cameras == null || cameras.isEmpty() ? null : (Camera) cameras.get(0);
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
        Camera camera = getCamera();
        return camera == null ? null : camera.getImage(type);
    }

    @Override
    public Bitmap getCapture(CAMERA_IMAGE_TYPE type) {
        // For a radar, capture and image are the same picture: both go through the linked camera
        // with the requested type.
        return getImage(type);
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
