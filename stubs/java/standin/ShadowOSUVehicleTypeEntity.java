package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;

/** Stands in for the natives of OSUVehicleTypeEntity (an entry of the site file's vehicle dictionary; its record is its name). */
@Implements(OSUVehicleTypeEntity.class)
public class ShadowOSUVehicleTypeEntity {

    @RealObject
    private OSUVehicleTypeEntity real;

    @Implementation
    protected String getName() {
        return StandIn.get().rec(real);
    }
}
