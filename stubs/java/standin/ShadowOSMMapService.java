package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapService;
import hik.common.os.hcmmapbusiness.param.OSMElementLocationResult;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSMMapService: where a resource is placed ({@link MapData}) and the GIS licence. */
@Implements(OSMMapService.class)
public class ShadowOSMMapService {

    @Implementation
    protected static boolean requestGISAPI(OSBSiteEntity site, XCError error) {
        return StandIn.get().online(error) && Boolean.TRUE.equals(StandIn.get().site.server.license.get("gis"));
    }

    /** The e-maps the resource is placed on; none puts it on the GIS map. */
    @Implementation
    protected static OSMElementLocationResult requestElementLocation(IOSBLogicalResourceEntity resource, XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return null;
        }
        Site.Res r = s.rec(resource);
        ArrayList<OSMEmapEntity> emaps = new ArrayList<>();
        for (MapData.Spot spot : MapData.get().hotSpots) {
            if (r != null && spot.resourceType == r.type && spot.resource.equals(r.id)) {
                emaps.add(StandIn.cast(MapData.emap(MapData.find(MapData.get().emaps, spot.emap))));
            }
        }
        OSMElementLocationResult result = new OSMElementLocationResult();
        result.setAddedToGIS(false);
        result.setEmapEntityArrayList(emaps);
        return result;
    }
}
