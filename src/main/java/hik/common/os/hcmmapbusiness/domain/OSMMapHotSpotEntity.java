/*
 * Represents a map hot spot through native methods that give its name, remark and the logical
 * resource it points at; requestHotSpotInfo loads those details.
 */
package hik.common.os.hcmmapbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>OSMMapHotSpotEntity</dt>
 * <dd>Description: 地图热点 (地图上的逻辑资源) </dd>
 */
public class OSMMapHotSpotEntity {

    public native String getName();

    public native IOSBLogicalResourceEntity getLogicalResource();

    public native boolean requestHotSpotInfo(XCError error);

    public native String getRemark();
}
