/*
 * Native accessor for a vehicle brand's name, with no Java-side state.
 */
package hik.common.os.hcmvehiclebusiness.domain;

/**
 * <dl>
 *  <dt>OSUVehicleBrandEntity</dt>
 *  <dd>Description: 车辆品牌 </dd>
 */
public class OSUVehicleBrandEntity {

    public native String getName();
}
