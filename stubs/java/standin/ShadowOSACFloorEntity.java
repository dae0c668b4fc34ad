package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.acsbusiness.domain.OSACFloorEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSACFloorEntity (a floor of an elevator in the site file); commands push the elevator's state. */
@Implements(OSACFloorEntity.class)
public class ShadowOSACFloorEntity {

    @RealObject
    private OSACFloorEntity real;

    private Site.Floor f() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected String getID() {
        return f().id;
    }

    @Implementation
    protected String getName() {
        return f().name;
    }

    @Implementation
    protected int getLockState() {
        return f().lock;
    }

    @Implementation
    protected int getPolicyState() {
        return f().policy;
    }

    @Implementation
    protected boolean openFloor(XCError error) {
        return StandIn.get().floorCommand(f(), StandIn.OPEN, error);
    }

    @Implementation
    protected boolean closeFloor(XCError error) {
        return StandIn.get().floorCommand(f(), StandIn.CLOSE, error);
    }

    @Implementation
    protected boolean alwaysOpenFloor(XCError error) {
        return StandIn.get().floorCommand(f(), StandIn.KEEP_OPEN, error);
    }

    @Implementation
    protected boolean alwaysCloseFloor(XCError error) {
        return StandIn.get().floorCommand(f(), StandIn.KEEP_CLOSED, error);
    }
}
