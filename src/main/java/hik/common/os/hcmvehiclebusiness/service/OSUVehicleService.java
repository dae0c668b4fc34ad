/*
 * Fronts the vehicle module's server requests as static native methods: the brand, colour and type
 * dictionaries, pass-record search, the list permission check, the vehicle lists and adding a
 * vehicle to one. The dictionary entries returned here are the same types that
 * requestVehicleLogList and addVehicle take as type, brand and colour, so callers pick entries
 * from the dictionaries and pass them back, or pass null to leave that field open. Likewise
 * requestVehicleLists supplies the OSUVehicleListEntity that addVehicle needs. Every request takes
 * an XCError beside its return value; only hasVehicleListPermission takes none.
 */
package hik.common.os.hcmvehiclebusiness.service;

import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleListEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.xcfoundation.XCError;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvehiclebusiness.param.OSUVehicleLogListResult;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * <dl>
 *  <dt>OSUVehicleService</dt>
 *  <dd>Description: 车辆字典 (品牌, 颜色, 类型) </dd>
 */
public class OSUVehicleService {

    /**
     * Returns the brand entries to offer as choices; each is read only through getName.
     */
    public static native ArrayList<OSUVehicleBrandEntity> requestVehicleBrandList(XCError error);

    public static native ArrayList<OSUVehicleColorEntity> requestVehicleColorList(XCError error);

    public static native ArrayList<OSUVehicleTypeEntity> requestVehicleTypeList(XCError error);

    /**
     * 车辆通行记录检索。resourceType 为 LOGICAL_RESOURCE_TYPE 值（相机 ANPR / UVSS），resources 为空表示全部；
     * country -1、markStatus -1、direction -1、类型/品牌/颜色 null 表示不限。页从 1 计。
     */
    public static native OSUVehicleLogListResult requestVehicleLogList(int resourceType, ArrayList<IOSBLogicalResourceEntity> resources,
                                                                       XCTime startTime, XCTime endTime, String plate, boolean fullSearch,
                                                                       String owner, int country, int markStatus, int direction,
                                                                       OSUVehicleTypeEntity type, OSUVehicleBrandEntity brand,
                                                                       OSUVehicleColorEntity color, int pageIndex, int pageSize, XCError error);

    /**
     * 当前用户是否有车辆名单权限
     */
    public static native boolean hasVehicleListPermission();

    /**
     * Gives the vehicle lists an addVehicle call can target, as OSUVehicleListEntity objects with
     * an ID and name.
     */
    public static native ArrayList<OSUVehicleListEntity> requestVehicleLists(XCError error);

    /**
     * 向车辆名单添加车辆。车主名称 (V1.5.0.0 以前) 或 姓、名，类型/品牌/颜色可为 null，有效期 begin-end。
     */
    public static native boolean addVehicle(OSUVehicleListEntity vehicleList, String plate, String ownerName, String familyName,
                                            String givenName, String ownerPhone, OSUVehicleTypeEntity type,
                                            OSUVehicleBrandEntity brand, OSUVehicleColorEntity color, XCTime beginTime,
                                            XCTime endTime, XCError error);
}
