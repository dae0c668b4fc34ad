package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMGISInfoEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSMGISInfoEntity: a site's place on the GIS map ({@link MapData.Gis}). */
@Implements(OSMGISInfoEntity.class)
public class ShadowOSMGISInfoEntity {

    @RealObject
    private OSMGISInfoEntity real;

    private MapData.Gis r() {
        Object o = StandIn.get().rec(real);
        return o instanceof MapData.Gis ? (MapData.Gis) o : null;
    }

    @Implementation
    protected OSBSiteEntity getSite() {
        StandIn s = StandIn.get();
        return r() == null ? null : StandIn.cast(s.site(s.siteById(r().site)));
    }

    @Implementation
    protected boolean requestGISInfo(XCError error) {
        return StandIn.get().online(error) && (r() != null || StandIn.result(error, StandIn.ERR_NOT_FOUND));
    }

    @Implementation
    protected String getName() {
        Site.SiteRec site = r() == null ? null : StandIn.get().siteById(r().site);
        return site == null ? null : site.name;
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
