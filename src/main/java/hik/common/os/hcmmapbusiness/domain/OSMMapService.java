package hik.common.os.hcmmapbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.param.OSMElementLocationResult;
import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>OSMMapService</dt>
 * <dd>Description: 地图服务 </dd>
 */
public class OSMMapService {

    /**
     * @return 站点是否配置了GIS地图
     */
    public static native boolean requestGISAPI(OSBSiteEntity site, XCError error);

    /**
     * @return 逻辑资源在GIS地图和电子地图上的位置
     */
    public static native OSMElementLocationResult requestElementLocation(IOSBLogicalResourceEntity resource, XCError error);
}
