/*
 * Getters read the tag record that StandIn bound to this object instead of calling native code.
 */
package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.xcfoundation.XCTime;

/** Stands in for the natives of OSVTagEntity (a tag of the site file). */
@Implements(OSVTagEntity.class)
public class ShadowOSVTagEntity {

    @RealObject
    private OSVTagEntity real;

    private Investigation.Tag t() {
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
        return Investigation.xcTime(t().start);
    }

    @Implementation
    protected XCTime getXCTimeEndTime() {
        return Investigation.xcTime(t().end);
    }

    @Implementation
    protected int getStorageType() {
        return t().storage;
    }
}
