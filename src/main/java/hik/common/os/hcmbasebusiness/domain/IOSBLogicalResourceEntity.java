/*
 * Common contract of every logical resource kind; OSBModelFactory hands these out by type, and
 * implementations such as OSADAlarmInputEntity back all their members natively.
 */
package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>IOSBLogicalResourceEntity</dt>
 * <dd>Description: 逻辑资源 (摄像机, 报警输入, 门禁点, 卡口, 雷达, 电梯, 第三方资源) </dd>
 */
public interface IOSBLogicalResourceEntity {

    /**
     * 从服务器获取该逻辑资源的信息
     */
    boolean requestLogicalResourceInfo(XCError error);

    String getID();

    String getName();

    /**
     * @return {@link hik.common.os.hcmbasebusiness.constant.OSBLogicalResourceType}
     */
    int getLogicalResourceType();

    boolean isOnline();

    boolean isAddedToEmap();

    boolean isFavorite();

    /**
     * Server call that returns success, with the failure details in error.
     */
    boolean editFavoriteStatus(boolean status, XCError error);

    OSBAreaEntity getParentArea();
}
