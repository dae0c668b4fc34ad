package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.xcfoundation.XCTime;

/** Stands in for the natives of OSVTagEntity (a record tag of the site file). */
@Implements(OSVTagEntity.class)
public class ShadowOSVTagEntity {

    @RealObject
    private OSVTagEntity real;

    private Tags.Tag t() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected String getName() {
        return t().name;
    }

    @Implementation
    protected OSVCameraEntity getCamera() {
        StandIn s = StandIn.get();
        return StandIn.cast(s.resource(s.resById(0, t().camera)));
    }

    @Implementation
    protected XCTime getXCTimeStartTime() {
        return new XCTime(t().start, 0);
    }

    @Implementation
    protected XCTime getXCTimeEndTime() {
        return new XCTime(t().end, 0);
    }

    @Implementation
    protected int getStorageType() {
        return t().storage;
    }
}
