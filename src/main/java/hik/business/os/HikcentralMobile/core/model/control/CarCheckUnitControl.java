/*
 * Presents an under-vehicle unit through its linked camera. Video info, picture and capture all
 * come from the camera entity the base class holds. The unit itself keeps only a selection flag.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.business.os.HikcentralMobile.core.model.interfaces.UVSSResource;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

/**
 * An under-vehicle surveillance unit; its video and picture are those of its camera.
 */
public class CarCheckUnitControl extends OSUCarCheckUnitEntity implements AlarmResource, UVSSResource {

    private boolean mSelected;

    @Override
    public OSVCameraEntity getVideoInfo() {
        // Accepts any camera entity, so it may return a camera that getCamera rejects for not
        // being of the app's Camera type.
        IOSBLogicalResourceEntity camera = super.getCamera();
        return camera instanceof OSVCameraEntity ? (OSVCameraEntity) camera : null;
    }

    @Override
    public Camera getCamera() {
        IOSBLogicalResourceEntity camera = super.getCamera();
        return camera instanceof Camera ? (Camera) camera : null;
    }

    @Override
    public IArea getArea() {
        // Parent area cast to IArea; null when the unit has none.
        return (IArea) getParentArea();
    }

    @Override
    public IArea getParent() {
        return getArea();
    }

    @Override
    public Bitmap getImage(CAMERA_IMAGE_TYPE type) {
        Camera camera = getCamera();
        // Loading and caching live in the camera, so this starts or reuses the camera's own load.
        // With no Camera linked, it returns null and loads nothing.
        return camera == null ? null : camera.getImage(type);
    }

    @Override
    public Bitmap getCapture(CAMERA_IMAGE_TYPE type) {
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
