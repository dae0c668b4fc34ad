package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;

/** Stands in for the natives of OSVFacialMatchGroup (a face group of the site file). */
@Implements(OSVFacialMatchGroup.class)
public class ShadowOSVFacialMatchGroup {

    @RealObject
    private OSVFacialMatchGroup real;

    private Faces.Group g() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected String getID() {
        return g().id;
    }

    @Implementation
    protected String getName() {
        return g().name;
    }
}
