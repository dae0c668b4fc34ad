/*
 * Native accessors for a vehicle list's ID and name, with no Java state.
 */
package hik.common.os.hcmvehiclebusiness.domain;

/**
 * <dl>
 *  <dt>OSUVehicleListEntity</dt>
 *  <dd>Description: 车辆名单 </dd>
 */
public class OSUVehicleListEntity {

    public native String getID();

    public native String getName();
}
