package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.hcmbasebusiness.domain.delegate.IOSBMessageSubscriptionDelegate;

/**
 * <dl>
 * <dt>OSBMessageSubscriptionService</dt>
 * <dd>Description: 消息订阅 (websocket推送) </dd>
 */
public class OSBMessageSubscriptionService {

    /**
     * 设置推送消息代理 (只有一个, 后设置的生效)
     */
    public static native void setDelegate(IOSBMessageSubscriptionDelegate delegate);
}
