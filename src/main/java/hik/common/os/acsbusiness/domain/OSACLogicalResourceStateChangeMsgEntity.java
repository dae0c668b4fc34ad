/*
 * Pushed message that carries only the logical resource whose state changed; DoorStateNotifier
 * forwards it to its observers unchanged.
 */
package hik.common.os.acsbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;

/**
 * <dl>
 * <dt>OSACLogicalResourceStateChangeMsgEntity</dt>
 * <dd>Description: 逻辑资源状态变化消息 </dd>
 */
public class OSACLogicalResourceStateChangeMsgEntity implements IOSBMessageEntity {

    @Override
    public native IOSBLogicalResourceEntity getLogicalResource();
}
