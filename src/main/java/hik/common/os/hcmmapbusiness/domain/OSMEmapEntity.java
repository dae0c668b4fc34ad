/*
 * Reads an electronic map's ID, name, image path, view offset and scale from native code;
 * requestEmapInfo loads these details and takes an XCError.
 */
package hik.common.os.hcmmapbusiness.domain;

import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>OSMEmapEntity</dt>
 * <dd>Description: 电子地图 </dd>
 */
public class OSMEmapEntity {

    public native String getID();

    public native String getName();

    /**
     * @return 地图图片路径
     */
    public native String getFilePath();

    public native int getViewXpos();

    public native int getViewYpos();

    public native float getScale();

    public native boolean requestEmapInfo(XCError error);
}
