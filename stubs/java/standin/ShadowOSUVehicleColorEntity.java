package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;

/** Stands in for the natives of OSUVehicleColorEntity (an entry of the site file's vehicle dictionary; its record is its name). */
@Implements(OSUVehicleColorEntity.class)
public class ShadowOSUVehicleColorEntity {

    @RealObject
    private OSUVehicleColorEntity real;

    @Implementation
    protected String getName() {
        return StandIn.get().rec(real);
    }
}
