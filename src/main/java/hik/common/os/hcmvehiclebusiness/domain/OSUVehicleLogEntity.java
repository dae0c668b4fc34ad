/*
 * Exposes one vehicle pass record through native getters: plate, country code, colour, type and
 * brand objects, owner, the resource name, and the pass time as an XCTime.
 */
package hik.common.os.hcmvehiclebusiness.domain;

import hik.common.os.xcfoundation.XCTime;

/**
 * <dl>
 *  <dt>OSUVehicleLogEntity</dt>
 *  <dd>Description: 车辆通行记录（ANPR / UVSS） </dd>
 */
public class OSUVehicleLogEntity {

    public native String getPlateNumber();

    public native int getCountry();

    public native OSUVehicleColorEntity getVehicleColor();

    public native OSUVehicleTypeEntity getVehicleType();

    public native OSUVehicleBrandEntity getVehicleBrand();

    public native String getOwnerName();

    public native String getResourceName();

    public native XCTime getPassTime();
}
