/*
 * Delegate plugged into OSBModelFactory for alarm-device types. Logical resources are chosen by
 * type, but message creation ignores the type. Each call yields a new entity.
 */
package hik.common.os.hcmalarmdevicebusiness;

import hik.common.os.hcmalarmdevicebusiness.domain.OSADAlarmInputEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarTrailMsgEntity;
import hik.common.os.hcmbasebusiness.OSBModelFactory;
import hik.common.os.hcmbasebusiness.constant.OSBLogicalResourceType;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;

/**
 * <dl>
 * <dt>OSADModelFactory</dt>
 * <dd>Description: 报警设备业务SDK对象工厂 </dd>
 */
public class OSADModelFactory implements OSBModelFactory.IOSBFactoryDelegate {

    /**
     * 报警输入和雷达; 其他类型为null
     */
    @Override
    public IOSBLogicalResourceEntity createLogicalResource(int type) {
        // Types other than alarm input and radar yield null, the same result OSBModelFactory gives
        // for unregistered types.
        switch (type) {
            case OSBLogicalResourceType.ALARMINPUT:
                return createAlarmInputEntity();
            case OSBLogicalResourceType.RADAR:
                return createRadarEntity();
            default:
                return null;
        }
    }

    /**
     * 雷达轨迹消息 (类型5, 本工厂唯一的消息类型)
     */
    @Override
    public IOSBMessageEntity createMessageEntity(int type) {
        // The type is ignored: every call returns a new radar trail message, so only the message
        // types passed to setDelegate decide what reaches here.
        return createRadarTrailMsgEntity();
    }

    public OSADAlarmInputEntity createAlarmInputEntity() {
        return new OSADAlarmInputEntity();
    }

    public OSADRadarEntity createRadarEntity() {
        return new OSADRadarEntity();
    }

    public OSADRadarTrailMsgEntity createRadarTrailMsgEntity() {
        return new OSADRadarTrailMsgEntity();
    }
}
