package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;

/** Stands in for the natives of OSUVehicleBrandEntity (an entry of the site file's vehicle dictionary; its record is its name). */
@Implements(OSUVehicleBrandEntity.class)
public class ShadowOSUVehicleBrandEntity {

    @RealObject
    private OSUVehicleBrandEntity real;

    @Implementation
    protected String getName() {
        return StandIn.get().rec(real);
    }
}
