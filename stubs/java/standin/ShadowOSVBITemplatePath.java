package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePath;

/** Stands in for the natives of OSVBITemplatePath (a BI template of the site file, stubs/java/standin/BiData). */
@Implements(OSVBITemplatePath.class)
public class ShadowOSVBITemplatePath {

    @RealObject
    private OSVBITemplatePath real;

    @Implementation
    protected int getType() {
        return ((BiData.Template) StandIn.get().rec(real)).type;
    }
}
