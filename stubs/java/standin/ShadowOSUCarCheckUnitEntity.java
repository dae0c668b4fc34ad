package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSUCarCheckUnitEntity (an under-vehicle surveillance unit of the site file). */
@Implements(OSUCarCheckUnitEntity.class)
public class ShadowOSUCarCheckUnitEntity {

    @RealObject
    private OSUCarCheckUnitEntity real;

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

    @Implementation
    protected boolean hasLivePermission() {
        return r().live;
    }

    @Implementation
    protected boolean hasLogSearchPermission() {
        return r().logSearch;
    }

    @Implementation
    protected IOSBLogicalResourceEntity getCamera() {
        StandIn s = StandIn.get();
        return StandIn.cast(s.resource(s.resById(0, r().camera)));
    }
}
