package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmmapbusiness.domain.OSMMapLabelEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSMMapLabelEntity: a label of an e-map ({@link MapData.Label}). */
@Implements(OSMMapLabelEntity.class)
public class ShadowOSMMapLabelEntity {

    @RealObject
    private OSMMapLabelEntity real;

    private MapData.Label r() {
        Object o = StandIn.get().rec(real);
        return o instanceof MapData.Label ? (MapData.Label) o : null;
    }

    @Implementation
    protected String getName() {
        return r() == null ? null : r().name;
    }

    @Implementation
    protected String getDescribe() {
        return r() == null ? null : r().describe;
    }

    @Implementation
    protected boolean requestMapLabelInfo(XCError error) {
        return StandIn.get().online(error) && (r() != null || StandIn.result(error, StandIn.ERR_NOT_FOUND));
    }
}
