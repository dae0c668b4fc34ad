package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmvideobusiness.domian.OSVThermometryPresetEnity;

/** Stands in for the natives of OSVThermometryPresetEnity (named in the site file's "bi", stubs/java/standin/BiData). */
@Implements(OSVThermometryPresetEnity.class)
public class ShadowOSVThermometryPresetEnity {

    @RealObject
    private OSVThermometryPresetEnity real;

    @Implementation
    protected String getName() {
        return StandIn.get().rec(real);
    }
}
