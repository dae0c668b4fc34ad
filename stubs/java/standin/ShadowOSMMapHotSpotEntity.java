package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSMMapHotSpotEntity: a resource placed on an e-map ({@link MapData.Spot}). */
@Implements(OSMMapHotSpotEntity.class)
public class ShadowOSMMapHotSpotEntity {

    @RealObject
    private OSMMapHotSpotEntity real;

    private MapData.Spot r() {
        Object o = StandIn.get().rec(real);
        return o instanceof MapData.Spot ? (MapData.Spot) o : null;
    }

    @Implementation
    protected String getName() {
        return r() == null ? null : r().name;
    }

    @Implementation
    protected String getRemark() {
        return r() == null ? null : r().remark;
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResource() {
        StandIn s = StandIn.get();
        return r() == null ? null : StandIn.cast(s.resource(s.resById(r().resourceType, r().resource)));
    }

    @Implementation
    protected boolean requestHotSpotInfo(XCError error) {
        return StandIn.get().online(error) && (r() != null || StandIn.result(error, StandIn.ERR_NOT_FOUND));
    }
}
