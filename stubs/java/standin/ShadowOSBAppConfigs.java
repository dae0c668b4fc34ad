package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.hcmbasebusiness.domain.OSBAppConfigs;

/** Stands in for the natives of OSBAppConfigs: the app's settings the native library keeps. */
@Implements(OSBAppConfigs.class)
public class ShadowOSBAppConfigs {

    @Implementation
    protected static int getDeviceAccessType() {
        return StandIn.get().deviceAccessType;
    }

    @Implementation
    protected static void setDeviceAcessType(int deviceAccessType) {
        StandIn.get().deviceAccessType = deviceAccessType;
    }

    @Implementation
    protected static void setDocumentPath(String documentPath) {
        StandIn.get().documentPath = documentPath;
    }
}
