package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.xcfoundation.XCTime;

/** Stands in for the natives of OSUVehicleLogEntity (a pass log of the site file). */
@Implements(OSUVehicleLogEntity.class)
public class ShadowOSUVehicleLogEntity {

    @RealObject
    private OSUVehicleLogEntity real;

    private Investigation.VehicleLog l() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected String getPlateNumber() {
        return l().plate;
    }

    @Implementation
    protected int getCountry() {
        return l().country;
    }

    @Implementation
    protected OSUVehicleColorEntity getVehicleColor() {
        return l().color == null ? null : StandIn.cast(ShadowOSUVehicleService.color(l().color));
    }

    @Implementation
    protected OSUVehicleTypeEntity getVehicleType() {
        return l().type == null ? null : StandIn.cast(ShadowOSUVehicleService.type(l().type));
    }

    @Implementation
    protected OSUVehicleBrandEntity getVehicleBrand() {
        return l().brand == null ? null : StandIn.cast(ShadowOSUVehicleService.brand(l().brand));
    }

    @Implementation
    protected String getOwnerName() {
        return l().owner;
    }

    @Implementation
    protected String getResourceName() {
        StandIn s = StandIn.get();
        Site.Res r = s.resById(l().resourceType, l().resource);
        return r == null ? null : r.name;
    }

    @Implementation
    protected XCTime getPassTime() {
        return Investigation.xcTime(l().time);
    }
}
