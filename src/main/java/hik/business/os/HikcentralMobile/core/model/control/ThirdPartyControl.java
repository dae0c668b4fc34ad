/*
 * Lets a third-party resource appear in alarm resource lists. Its area comes from the SDK parent
 * area. Picture, capture and camera always return null, so screens show it with no preview.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;

/**
 * A third-party resource. The SDK gives it no picture and no camera.
 */
public class ThirdPartyControl extends OSTThirdPartyEntity implements AlarmResource {

    /**
     * Selection state for list screens, held on this object only.
     */
    private boolean mSelected;

    @Override
    public IArea getArea() {
        // The cast throws ClassCastException if the SDK parent area is not an app IArea; a null
        // parent passes through as null.
        return (IArea) getParentArea();
    }

    @Override
    public IArea getParent() {
        return getArea();
    }

    @Override
    public Bitmap getImage(CAMERA_IMAGE_TYPE type) {
        return null;
    }

    @Override
    public Bitmap getCapture(CAMERA_IMAGE_TYPE type) {
        return null;
    }

    @Override
    public Camera getCamera() {
        return null;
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
