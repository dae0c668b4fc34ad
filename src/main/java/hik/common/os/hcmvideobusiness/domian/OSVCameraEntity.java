/*
 * Implements the logical-resource interface for a camera in native code, adding a preview or
 * playback permission check and a snapshot request on top of the shared identity, status,
 * favourite and parent-area accessors. requestLogicalResourceInfo, editFavoriteStatus and
 * requestSnapshot each take an XCError, and the snapshot comes back as a byte array.
 */
package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>OSVCameraEntity</dt>
 * <dd>Description: 摄像机逻辑对象 </dd>
 */
public class OSVCameraEntity implements IOSBLogicalResourceEntity {

    /**
     * @param permissionType 权限 0:预览 1:回放
     * @return 是否有该权限
     */
    public native boolean getPermission(int permissionType);

    @Override
    public native boolean requestLogicalResourceInfo(XCError error);

    @Override
    public native String getID();

    @Override
    public native String getName();

    @Override
    public native int getLogicalResourceType();

    @Override
    public native boolean isOnline();

    @Override
    public native boolean isAddedToEmap();

    @Override
    public native boolean isFavorite();

    @Override
    public native boolean editFavoriteStatus(boolean status, XCError error);

    @Override
    public native OSBAreaEntity getParentArea();

    /** The camera's current picture (JPEG), as a thumbnail or full size. */
    public native byte[] requestSnapshot(boolean isThumbnail, XCError error);
}
