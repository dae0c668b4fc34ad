/*
 * Access-control factory that plugs into OSBModelFactory as its delegate. The two overrides map a
 * numeric type to one of the create methods and return null for any type they do not handle. Each
 * create method returns a new entity on every call, with no caching or shared state. The same
 * public create methods are what OSACModelBridge forwards to, so both paths yield the same entity
 * classes.
 */
package hik.common.os.acsbusiness;

import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordMsgEntity;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.acsbusiness.domain.OSACFloorEntity;
import hik.common.os.acsbusiness.domain.OSACLogicalResourceStateChangeMsgEntity;
import hik.common.os.hcmbasebusiness.OSBModelFactory;
import hik.common.os.hcmbasebusiness.constant.OSBLogicalResourceType;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;

/**
 * <dl>
 * <dt>OSACModelFactory</dt>
 * <dd>Description: 门禁业务SDK对象工厂 </dd>
 */
public class OSACModelFactory implements OSBModelFactory.IOSBFactoryDelegate {

    /**
     * 门禁点和电梯; 其他类型为null
     */
    @Override
    public IOSBLogicalResourceEntity createLogicalResource(int type) {
        switch (type) {
            // Only DOOR and ELEVATOR map to entities; any other type gives null, even though
            // createFloorEntity exists.
            case OSBLogicalResourceType.DOOR:
                return createDoorEntity();
            case OSBLogicalResourceType.ELEVATOR:
                return createElevatorEntity();
            default:
                return null;
        }
    }

    /**
     * 3: 刷卡记录消息, 4: 逻辑资源状态变化消息; 其他类型为null
     */
    @Override
    public IOSBMessageEntity createMessageEntity(int type) {
        switch (type) {
            // For example, type 3 yields a new OSACCardSwipeRecordMsgEntity and type 5 yields
            // null.
            case 3:
                return createCardSwipeRecordMsgEntity();
            case 4:
                return createLogicalResourceStateChangeMsgEntity();
            default:
                return null;
        }
    }

    public OSACDoorEntity createDoorEntity() {
        // Each call builds a new object, so callers never share an entity through this factory.
        return new OSACDoorEntity();
    }

    public OSACElevatorEntity createElevatorEntity() {
        return new OSACElevatorEntity();
    }

    public OSACFloorEntity createFloorEntity() {
        return new OSACFloorEntity();
    }

    public OSACCardSwipeRecordEntity createCardSwipeRecordEntity() {
        return new OSACCardSwipeRecordEntity();
    }

    public OSACCardSwipeRecordMsgEntity createCardSwipeRecordMsgEntity() {
        return new OSACCardSwipeRecordMsgEntity();
    }

    public OSACLogicalResourceStateChangeMsgEntity createLogicalResourceStateChangeMsgEntity() {
        return new OSACLogicalResourceStateChangeMsgEntity();
    }
}
