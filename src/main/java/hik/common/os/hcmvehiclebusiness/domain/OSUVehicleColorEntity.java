/*
 * Native accessor for a vehicle colour's name, with no Java-side state.
 */
package hik.common.os.hcmvehiclebusiness.domain;

/**
 * <dl>
 *  <dt>OSUVehicleColorEntity</dt>
 *  <dd>Description: 车辆颜色 </dd>
 */
public class OSUVehicleColorEntity {

    public native String getName();
}
