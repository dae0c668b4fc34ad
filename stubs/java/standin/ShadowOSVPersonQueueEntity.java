package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmvideobusiness.domian.OSVPersonQueueEntity;

/** Stands in for the natives of OSVPersonQueueEntity (named in the site file's "bi", stubs/java/standin/BiData). */
@Implements(OSVPersonQueueEntity.class)
public class ShadowOSVPersonQueueEntity {

    @RealObject
    private OSVPersonQueueEntity real;

    @Implementation
    protected String getName() {
        return StandIn.get().rec(real);
    }
}
