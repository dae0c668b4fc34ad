/*
 * Native accessors for a hot zone's name, remark, location and the electronic map it leads to,
 * loaded by requestHotZoneInfo.
 */
package hik.common.os.hcmmapbusiness.domain;

import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>OSMMapHotZoneEntity</dt>
 * <dd>Description: 地图热区 (链接到另一张地图) </dd>
 */
public class OSMMapHotZoneEntity {

    public native String getName();

    public native OSMEmapEntity getAssociatedEmap();

    public native boolean requestHotZoneInfo(XCError error);

    public native String getRemark();

    public native String getLocation();
}
