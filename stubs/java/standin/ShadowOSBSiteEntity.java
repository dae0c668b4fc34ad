package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSBSiteEntity (a site of the site file: the central one or a remote one). */
@Implements(OSBSiteEntity.class)
public class ShadowOSBSiteEntity {

    @RealObject
    private OSBSiteEntity real;

    private Site.SiteRec r() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected String getID() {
        return r().id;
    }

    @Implementation
    protected String getName() {
        return r().name;
    }

    @Implementation
    protected String getVersion() {
        return r().version;
    }

    @Implementation
    protected boolean isRemoteSite() {
        return r().remote;
    }

    @Implementation
    protected OSBAreaEntity getRootArea() {
        StandIn s = StandIn.get();
        return StandIn.cast(s.area(s.areaById(r().rootArea)));
    }

    @Implementation
    protected boolean requestSiteInfo(XCError error) {
        StandIn s = StandIn.get();
        return s.online(error) && (r().online || StandIn.result(error, StandIn.ERR_GENERIC));
    }
}
