package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSTThirdPartyEntity (a third-party resource of the site file). */
@Implements(OSTThirdPartyEntity.class)
public class ShadowOSTThirdPartyEntity {

    @RealObject
    private OSTThirdPartyEntity real;

    private Site.Res r() {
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
    protected int getLogicalResourceType() {
        return r().type;
    }

    @Implementation
    protected boolean isOnline() {
        return r().online;
    }

    @Implementation
    protected boolean isAddedToEmap() {
        return r().addedToEmap;
    }

    @Implementation
    protected boolean isFavorite() {
        return StandIn.get().isFavorite(r());
    }

    @Implementation
    protected boolean editFavoriteStatus(boolean favorite, XCError error) {
        return StandIn.get().setFavorite(r(), favorite, error);
    }

    @Implementation
    protected OSBAreaEntity getParentArea() {
        StandIn s = StandIn.get();
        return StandIn.cast(s.area(s.areaById(r().area)));
    }

    @Implementation
    protected boolean requestLogicalResourceInfo(XCError error) {
        return StandIn.get().online(error);
    }
}
