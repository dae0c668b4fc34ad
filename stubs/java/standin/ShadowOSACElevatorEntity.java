package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;

import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.acsbusiness.domain.OSACFloorEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSACElevatorEntity (an elevator of the site file with its floors). */
@Implements(OSACElevatorEntity.class)
public class ShadowOSACElevatorEntity {

    @RealObject
    private OSACElevatorEntity real;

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
    protected List<OSVCameraEntity> getCameras() {
        StandIn s = StandIn.get();
        return s.resources(s.camerasOf(r().cameras));
    }

    @Implementation
    protected List<OSACFloorEntity> getFloors() {
        StandIn s = StandIn.get();
        List<OSACFloorEntity> floors = new ArrayList<>();
        for (Site.Floor f : r().floors) {
            floors.add((OSACFloorEntity) s.floor(f));
        }
        return floors;
    }
}
