/*
 * Serves as the base SDK's factory delegate for the vehicle module and also builds the vehicle
 * dictionary, list and log objects. Every logical resource request yields a new
 * OSUCarCheckUnitEntity, while message requests always yield null. OSUModelBridge calls the same
 * create methods and returns their results as Object, so both routes produce identical fresh
 * instances with no reference kept here.
 */
package hik.common.os.hcmvehiclebusiness;

import hik.common.os.hcmbasebusiness.OSBModelFactory;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleListEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;

/**
 * <dl>
 * <dt>OSUModelFactory</dt>
 * <dd>Description: 车辆业务SDK对象工厂 </dd>
 */
public class OSUModelFactory implements OSBModelFactory.IOSBFactoryDelegate {

    // 任何类型均创建卡口逻辑对象
    @Override
    public IOSBLogicalResourceEntity createLogicalResource(int type) {
        // The type argument is ignored, so type 0 and any other value give the same kind of
        // entity.
        return createCarCheckUnitEntity();
    }

    // 车辆消息 (ANPR, UVSS) 没有Java对象
    @Override
    public IOSBMessageEntity createMessageEntity(int type) {
        return null;
    }

    public OSUCarCheckUnitEntity createCarCheckUnitEntity() {
        return new OSUCarCheckUnitEntity();
    }

    public OSUVehicleBrandEntity createVehicleBrandEntity() {
        return new OSUVehicleBrandEntity();
    }

    public OSUVehicleColorEntity createVehicleColorEntity() {
        return new OSUVehicleColorEntity();
    }

    public OSUVehicleTypeEntity createVehicleTypeEntity() {
        return new OSUVehicleTypeEntity();
    }

    public OSUVehicleListEntity createVehicleListEntity() {
        return new OSUVehicleListEntity();
    }

    public OSUVehicleLogEntity createVehicleLogEntity() {
        return new OSUVehicleLogEntity();
    }
}
