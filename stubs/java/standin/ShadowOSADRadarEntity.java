package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;

import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSADRadarEntity (a radar of the site file; arming pushes its state). */
@Implements(OSADRadarEntity.class)
public class ShadowOSADRadarEntity {

    @RealObject
    private OSADRadarEntity real;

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
    protected ArrayList<OSVCameraEntity> getCameras() {
        StandIn s = StandIn.get();
        return new ArrayList<>(s.<OSVCameraEntity>resources(s.camerasOf(r().cameras)));
    }

    @Implementation
    protected boolean hasArmTrigger() {
        return r().armTrigger;
    }

    @Implementation
    protected int getArmingStatus() {
        return r().armingStatus;
    }

    @Implementation
    protected boolean arming() {
        return StandIn.get().radarArming(r(), true);
    }

    @Implementation
    protected boolean disarm() {
        return StandIn.get().radarArming(r(), false);
    }
}
