/*
 * One elevator floor, obtained from OSACElevatorEntity.getFloors, with native getters for its ID,
 * name, lock state and policy state and native door-style commands. Its states are current after
 * the elevator's requestLogicalResourceInfo.
 */
package hik.common.os.acsbusiness.domain;

import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>OSACFloorEntity</dt>
 * <dd>Description: 电梯楼层 </dd>
 * </dl>
 * The commands are those of a door (open, close, remain open, remain closed); they return false on
 * failure with the details in the XCError.
 */
public class OSACFloorEntity {

    public native String getID();

    public native String getName();

    /**
     * @return 锁状态 (同门禁点)
     */
    public native int getLockState();

    /**
     * @return 常开/常闭等控制状态 (同门禁点)
     */
    public native int getPolicyState();

    public native boolean openFloor(XCError error);

    public native boolean closeFloor(XCError error);

    public native boolean alwaysOpenFloor(XCError error);

    public native boolean alwaysCloseFloor(XCError error);
}
