package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleListEntity;

/** Stands in for the natives of OSUVehicleListEntity (a vehicle list of the site file). */
@Implements(OSUVehicleListEntity.class)
public class ShadowOSUVehicleListEntity {

    @RealObject
    private OSUVehicleListEntity real;

    private Investigation.VehicleList l() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected String getID() {
        return l().id;
    }

    @Implementation
    protected String getName() {
        return l().name;
    }
}
