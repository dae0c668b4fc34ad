/*
 * Describes a site's entry on a GIS map, giving its site, name, remark and location through native
 * getters, with requestGISInfo loading those details.
 */
package hik.common.os.hcmmapbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>OSMGISInfoEntity</dt>
 * <dd>Description: GIS地图上的站点 </dd>
 */
public class OSMGISInfoEntity {

    public native OSBSiteEntity getSite();

    public native boolean requestGISInfo(XCError error);

    public native String getName();

    public native String getRemark();

    public native String getLocation();
}
