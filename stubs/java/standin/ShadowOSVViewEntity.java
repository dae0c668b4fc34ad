/*
 * Reads the view record StandIn bound here, and getCameraList leaves out camera ids not found
 * among the site's cameras.
 */
package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVViewEntity;

/** Stands in for the natives of OSVViewEntity (a view of the site file). */
@Implements(OSVViewEntity.class)
public class ShadowOSVViewEntity {

    @RealObject
    private OSVViewEntity real;

    private Views.Rec r() {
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
    protected ArrayList<OSVCameraEntity> getCameraList() {
        StandIn s = StandIn.get();
        return new ArrayList<>(s.<OSVCameraEntity>resources(s.camerasOf(r().cameras)));
    }
}
