/*
 * Models a door resource whose methods are all native, so every property and action is answered
 * outside Java. The door commands take a permission timeout, return success as a boolean and carry
 * error detail in the XCError argument.
 */
package hik.common.os.acsbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

public class OSACDoorEntity implements IOSBLogicalResourceEntity {
    /**
     * Holds the door closed, unlike closeDoor, which is a one-off command with the same argument
     * shape.
     */
    public native boolean alwaysCloseDoor(int permissionTimeOut, XCError error);

    public native boolean alwaysOpenDoor(int permissionTimeOut, XCError error);

    public native boolean closeDoor(int permissionTimeOut, XCError error);

    @Override
    public native boolean editFavoriteStatus(boolean favorite, XCError error);

    public native List<OSVCameraEntity> getCameras();

    public native int getDeviceType();

    public native int getDoorLockStatus();

    public native int getDoorMagNetStatus();

    @Override
    public native String getID();

    @Override
    public native int getLogicalResourceType();

    @Override
    public native String getName();

    @Override
    public native OSBAreaEntity getParentArea();

    /**
     * Checks a single permission selected by an integer type code; unlike the door commands, it
     * reports no error.
     */
    public native boolean getPermission(int permissionType);

    public native int getPolicyInStatus();

    public native int getPolicyOutStatus();

    @Override
    public native boolean isAddedToEmap();

    @Override
    public native boolean isFavorite();

    @Override
    public native boolean isOnline();

    public native boolean openDoor(int permissionTimeOut, XCError error);

    @Override
    public native boolean requestLogicalResourceInfo(XCError error);
}
