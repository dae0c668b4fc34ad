/*
 * Native-backed elevator that implements IOSBLogicalResourceEntity, so elevators can sit in the
 * same resource lists as doors. getFloors hands out OSACFloorEntity objects, each with its own
 * door-style commands, and the floor states are current only after requestLogicalResourceInfo,
 * which reports failure through its boolean and the XCError. Favorite editing follows the same
 * pattern of boolean result plus XCError.
 */
package hik.common.os.acsbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * <dl>
 * <dt>OSACElevatorEntity</dt>
 * <dd>Description: 电梯逻辑对象 </dd>
 */
public class OSACElevatorEntity implements IOSBLogicalResourceEntity {

    /**
     * @return 电梯关联的摄像机
     */
    public native List<OSVCameraEntity> getCameras();

    /**
     * @return 电梯的楼层 (requestLogicalResourceInfo后为最新状态)
     */
    public native List<OSACFloorEntity> getFloors();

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
}
