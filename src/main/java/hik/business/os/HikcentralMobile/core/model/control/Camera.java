/*
 * Represents a camera as a playable, selectable alarm resource whose pictures are fetched lazily
 * per image type. getImage asks ImageLoadObservable for a missing type once, and setImage stores
 * the result and clears that type's pending flag. The capture and camera accessors route back to
 * this object, and its parent is its area.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.business.image.ImageLoadObservable;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.ICamera;
import hik.business.os.HikcentralMobile.core.model.interfaces.IPlayable;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.EnumMap;
import java.util.Map;

/**
 * A camera. Its picture (big or small) is loaded on first request; ImageLoadObservable tells
 * when it is there.
 */
public class Camera extends OSVCameraEntity implements hik.business.os.HikcentralMobile.core.model.interfaces.Camera,
        ICamera, AlarmResource, IPlayable {

    /**
     * One cached bitmap per image type, so big and small pictures load and cache independently.
     */
    private final Map<CAMERA_IMAGE_TYPE, Bitmap> mImages = new EnumMap<>(CAMERA_IMAGE_TYPE.class);
    /**
     * Pending-load flag per type; a missing entry counts as not loading.
     */
    private final Map<CAMERA_IMAGE_TYPE, Boolean> mLoading = new EnumMap<>(CAMERA_IMAGE_TYPE.class);
    /**
     * Selection flag for pickers. Unlike the image maps, it is read and written without the lock.
     */
    private boolean mSelected;

    @Override
    public synchronized Bitmap getImage(CAMERA_IMAGE_TYPE type) {
        Bitmap bitmap = mImages.get(type);
        // For example, the first call for a type finds no bitmap and no flag, so it sets the flag,
        // starts a load and returns null. Later calls return null without a new load until
        // setImage runs.
        if (bitmap == null && !Boolean.TRUE.equals(mLoading.get(type))) {
            mLoading.put(type, true);
            ImageLoadObservable.getInstance().loadCameraImage(this, type);
        }
        return bitmap;
    }

    /**
     * Storing a null bitmap also clears the flag, so the next getImage for that type starts a new
     * load.
     */
    public synchronized void setImage(CAMERA_IMAGE_TYPE type, Bitmap bitmap) {
        mImages.put(type, bitmap);
        mLoading.put(type, false);
    }

    @Override
    public Bitmap getCapture(CAMERA_IMAGE_TYPE type) {
        return getImage(type);
    }

    @Override
    public IArea getArea() {
        // The cast assumes the parent area is an IArea; a null parent gives null.
        return (IArea) getParentArea();
    }

    @Override
    public IArea getParent() {
        return getArea();
    }

    @Override
    public hik.business.os.HikcentralMobile.core.model.interfaces.Camera getCamera() {
        return this;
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
