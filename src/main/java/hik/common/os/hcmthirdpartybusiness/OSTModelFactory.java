/*
 * Acts as the base SDK's factory delegate for third-party resources: a logical resource request
 * yields a new OSTThirdPartyEntity whatever the type code, and a message request always yields
 * null.
 */
package hik.common.os.hcmthirdpartybusiness;

import hik.common.os.hcmbasebusiness.OSBModelFactory;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;

/**
 * <dl>
 * <dt>OSTModelFactory</dt>
 * <dd>Description: 第三方资源业务SDK对象工厂 </dd>
 */
public class OSTModelFactory implements OSBModelFactory.IOSBFactoryDelegate {

    // 任何类型均创建第三方资源
    @Override
    public IOSBLogicalResourceEntity createLogicalResource(int type) {
        return createThirdPartyEntity();
    }

    // 第三方资源没有消息
    @Override
    public IOSBMessageEntity createMessageEntity(int type) {
        return null;
    }

    /**
     * Also reached through OSTModelBridge, so both routes produce the same kind of fresh entity.
     */
    public OSTThirdPartyEntity createThirdPartyEntity() {
        return new OSTThirdPartyEntity();
    }
}
