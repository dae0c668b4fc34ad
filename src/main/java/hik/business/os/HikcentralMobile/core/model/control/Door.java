/*
 * Wraps a door entity for the access screens. It turns the numeric entry and exit policy statuses
 * and the lock status into flags and checks whether commands may be sent. It narrows linked
 * cameras to the app's Camera type and serves as its own search message. A door has no picture;
 * getCamera returns the first related camera.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A door or barrier. Its modes come from the entry (in) and exit (out) policy statuses: 2 remain
 * unlocked, 3 keep closed, anything else the normal, credential-controlled mode.
 */
public class Door extends OSACDoorEntity implements hik.business.os.HikcentralMobile.core.model.interfaces.Door, AlarmResource,
        hik.business.os.HikcentralMobile.core.model.interfaces.AccessSearchMessage {

    /**
     * Policy values compared against both getPolicyInStatus and getPolicyOutStatus.
     */
    public static final int POLICY_REMAIN_UNLOCKED = 2;
    public static final int POLICY_KEEP_CLOSED = 3;
    /** Permission type of door commands. */
    public static final int PERMISSION_CONTROL = 1;
    /** Permission type of the live door state. */
    public static final int PERMISSION_STATUS = 2;
    /** Lock status 0 is closed (locked). */
    public static final int LOCK_CLOSED = 0;

    private boolean mSelected;

    /**
     * Commands need both an online door and the control permission. An offline door is never
     * operable, even with the permission.
     */
    public boolean isOperable() {
        return isOnline() && getPermission(PERMISSION_CONTROL);
    }

    public boolean isEnterRemainUnlocked() {
        return getPolicyInStatus() == POLICY_REMAIN_UNLOCKED;
    }

    public boolean isEnterKeepClosed() {
        return getPolicyInStatus() == POLICY_KEEP_CLOSED;
    }

    /**
     * For example, an entry status of 2 or 3 counts as special, while 1 is the normal mode and
     * gives false.
     */
    public boolean isEnterSpecialMode() {
        return isEnterRemainUnlocked() || isEnterKeepClosed();
    }

    public boolean isExitRemainUnlocked() {
        return getPolicyOutStatus() == POLICY_REMAIN_UNLOCKED;
    }

    public boolean isExitKeepClosed() {
        return getPolicyOutStatus() == POLICY_KEEP_CLOSED;
    }

    public boolean isExitSpecialMode() {
        return isExitRemainUnlocked() || isExitKeepClosed();
    }

    @Override
    public boolean isOpened() {
        // Any lock status other than 0 counts as open, so an unknown value reads as open.
        return getDoorLockStatus() != LOCK_CLOSED;
    }

    @Override
    public boolean isOpen() {
        return isOpened();
    }

    @Override
    public boolean isUnlocked() {
        // Reads only the entry policy, so a door whose exit alone remains unlocked reports false.
        return isEnterRemainUnlocked();
    }

    @Override
    public List<Camera> getRelatedCameras() {
        // Builds a fresh list on each call. Entities not of the Camera type are skipped, and a
        // null camera list gives an empty result.
        List<Camera> cameras = new ArrayList<>();
        List<OSVCameraEntity> entities = getCameras();
        if (entities != null) {
            for (OSVCameraEntity entity : entities) {
                if (entity instanceof Camera) {
                    cameras.add((Camera) entity);
                }
            }
        }
        return cameras;
    }

    @Override
    public List<Camera> getCameraInfos() {
        return getRelatedCameras();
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
        // A door has no picture of its own; screens must use its cameras.
        return null;
    }

    @Override
    public Bitmap getCapture(CAMERA_IMAGE_TYPE type) {
        return null;
    }

    @Override
    public Camera getCamera() {
        List<Camera> cameras = getRelatedCameras();
        // The first related camera stands for the door; with none it returns null.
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

    /** A door opens the access-record search (and the live view's door panel) for itself. */
    @Override
    public String getContent() {
        return getName();
    }
}
