package hik.common.os.hcmvehiclebusiness.service;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * <dl>
 *  <dt>OSUVehicleService</dt>
 *  <dd>Description: 车辆字典 (品牌, 颜色, 类型) </dd>
 */
public class OSUVehicleService {

    public static native ArrayList<OSUVehicleBrandEntity> requestVehicleBrandList(XCError error);

    public static native ArrayList<OSUVehicleColorEntity> requestVehicleColorList(XCError error);

    public static native ArrayList<OSUVehicleTypeEntity> requestVehicleTypeList(XCError error);
}
