package hik.common.os.hcmvehiclebusiness.domain;

/**
 * <dl>
 *  <dt>OSUVehicleTypeEntity</dt>
 *  <dd>Description: 车辆类型 </dd>
 */
public class OSUVehicleTypeEntity {

    public native String getName();
}
