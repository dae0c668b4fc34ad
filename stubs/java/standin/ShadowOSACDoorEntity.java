package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.List;

import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSACDoorEntity (a door or barrier of the site file). */
@Implements(OSACDoorEntity.class)
public class ShadowOSACDoorEntity {

    @RealObject
    private OSACDoorEntity real;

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
    protected int getDeviceType() {
        return r().deviceType;
    }

    @Implementation
    protected int getDoorLockStatus() {
        return r().lock;
    }

    @Implementation
    protected int getDoorMagNetStatus() {
        return r().magnet;
    }

    @Implementation
    protected boolean getPermission(int permissionType) {
        return r().permissions.contains(permissionType);
    }

    @Implementation
    protected int getPolicyInStatus() {
        return r().policyIn;
    }

    @Implementation
    protected int getPolicyOutStatus() {
        return r().policyOut;
    }

    @Implementation
    protected boolean openDoor(int direction, XCError error) {
        return StandIn.get().doorCommand(r(), StandIn.OPEN, direction, error);
    }

    @Implementation
    protected boolean closeDoor(int direction, XCError error) {
        return StandIn.get().doorCommand(r(), StandIn.CLOSE, direction, error);
    }

    @Implementation
    protected boolean alwaysOpenDoor(int direction, XCError error) {
        return StandIn.get().doorCommand(r(), StandIn.KEEP_OPEN, direction, error);
    }

    @Implementation
    protected boolean alwaysCloseDoor(int direction, XCError error) {
        return StandIn.get().doorCommand(r(), StandIn.KEEP_CLOSED, direction, error);
    }
}
