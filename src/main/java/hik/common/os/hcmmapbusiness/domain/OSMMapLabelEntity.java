/*
 * Native accessors for a map label's name and description, whose details requestMapLabelInfo
 * loads.
 */
package hik.common.os.hcmmapbusiness.domain;

import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>OSMMapLabelEntity</dt>
 * <dd>Description: 地图标签 </dd>
 */
public class OSMMapLabelEntity {

    public native String getName();

    public native String getDescribe();

    public native boolean requestMapLabelInfo(XCError error);
}
