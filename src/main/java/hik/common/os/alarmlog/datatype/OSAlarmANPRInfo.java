/*
 * Plain holder for the vehicle details attached to an alarm: plate, owner name and phone, travel
 * direction, country, and the brand, type and colour entities. Each field is set and read through
 * its own accessor with no checks, so unset strings and entities stay null and the int codes stay
 * 0.
 */
package hik.common.os.alarmlog.datatype;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;

/**
 * 车辆信息
 */
public class OSAlarmANPRInfo {

    private String mPlateNumber;

    private String mOwnerName;

    private String mOwnerPhone;

    /**
     * Direction kept as an integer code; its meaning is not defined in this class.
     */
    private int mVehicleDirectionType;

    /**
     * Country kept as an integer code and passed through unchanged.
     */
    private int mCountry;

    /**
     * The setters store the given entity references as they are.
     */
    private OSUVehicleBrandEntity mVehicleBrand;

    private OSUVehicleTypeEntity mVehicleType;

    private OSUVehicleColorEntity mVehicleColor;

    public String getPlateNumber() {
        return mPlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        mPlateNumber = plateNumber;
    }

    public String getOwnerName() {
        return mOwnerName;
    }

    public void setOwnerName(String ownerName) {
        mOwnerName = ownerName;
    }

    public String getOwnerPhone() {
        return mOwnerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        mOwnerPhone = ownerPhone;
    }

    public int getVehicleDirectionType() {
        return mVehicleDirectionType;
    }

    public void setVehicleDirectionType(int vehicleDirectionType) {
        mVehicleDirectionType = vehicleDirectionType;
    }

    public int getCountry() {
        return mCountry;
    }

    public void setCountry(int country) {
        mCountry = country;
    }

    public OSUVehicleBrandEntity getVehicleBrand() {
        return mVehicleBrand;
    }

    public void setVehicleBrand(OSUVehicleBrandEntity vehicleBrand) {
        mVehicleBrand = vehicleBrand;
    }

    public OSUVehicleTypeEntity getVehicleType() {
        return mVehicleType;
    }

    public void setVehicleType(OSUVehicleTypeEntity vehicleType) {
        mVehicleType = vehicleType;
    }

    public OSUVehicleColorEntity getVehicleColor() {
        return mVehicleColor;
    }

    public void setVehicleColor(OSUVehicleColorEntity vehicleColor) {
        mVehicleColor = vehicleColor;
    }
}
