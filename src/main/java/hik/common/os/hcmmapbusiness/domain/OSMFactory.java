/*
 * Looks up map elements by ID through static native methods: hot spots, hot zones and labels are
 * found within a site and a map type, while a GIS entity needs only its ID.
 */
package hik.common.os.hcmmapbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

/**
 * <dl>
 * <dt>OSMFactory</dt>
 * <dd>Description: 按ID获取地图元素 </dd>
 * </dl>
 * mapType: 0 电子地图, 1 GIS地图. The element's details come with its request*Info call.
 */
public class OSMFactory {

    public static native OSMMapHotSpotEntity createMapHotSpotEntity(OSBSiteEntity site, String id, int mapType);

    public static native OSMMapHotZoneEntity createMapHotZoneEntity(OSBSiteEntity site, String id, int mapType);

    public static native OSMMapLabelEntity createMapLabelEntity(OSBSiteEntity site, String id, int mapType);

    public static native OSMGISInfoEntity createGISEntity(String id);
}
