package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotZoneEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSMMapHotZoneEntity: a zone of an e-map linking to another ({@link MapData.Zone}). */
@Implements(OSMMapHotZoneEntity.class)
public class ShadowOSMMapHotZoneEntity {

    @RealObject
    private OSMMapHotZoneEntity real;

    private MapData.Zone r() {
        Object o = StandIn.get().rec(real);
        return o instanceof MapData.Zone ? (MapData.Zone) o : null;
    }

    @Implementation
    protected String getName() {
        return r() == null ? null : r().name;
    }

    @Implementation
    protected OSMEmapEntity getAssociatedEmap() {
        return r() == null ? null : StandIn.cast(MapData.emap(MapData.find(MapData.get().emaps, r().target)));
    }

    @Implementation
    protected boolean requestHotZoneInfo(XCError error) {
        return StandIn.get().online(error) && (r() != null || StandIn.result(error, StandIn.ERR_NOT_FOUND));
    }

    @Implementation
    protected String getRemark() {
        return r() == null ? null : r().remark;
    }

    @Implementation
    protected String getLocation() {
        return r() == null ? null : r().location;
    }
}
