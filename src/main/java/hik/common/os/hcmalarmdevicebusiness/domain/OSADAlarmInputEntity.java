/*
 * Alarm input resource whose every member is native, so its values come from native state. Server
 * calls return a success flag and take an XCError for the details.
 */
package hik.common.os.hcmalarmdevicebusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>OSADAlarmInputEntity</dt>
 * <dd>Description: 报警输入逻辑对象 </dd>
 */
public class OSADAlarmInputEntity implements IOSBLogicalResourceEntity {

    /**
     * @return 所属设备类型 (3: 防区所在的报警主机)
     */
    public native int getDeviceType();

    /**
     * @return 防区类型
     */
    public native int getZoneType();

    /**
     * Server round trip that reports success as a boolean with the details in error, unlike the
     * local getters below.
     */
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

    /**
     * Changes the favorite status on the server and returns success; a failure is detailed in
     * error.
     */
    @Override
    public native boolean editFavoriteStatus(boolean status, XCError error);

    @Override
    public native OSBAreaEntity getParentArea();
}
