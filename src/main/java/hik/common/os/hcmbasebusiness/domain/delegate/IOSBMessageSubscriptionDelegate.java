/*
 * Single receiver, set through OSBMessageSubscriptionService.setDelegate, for push messages and
 * changes in socket connection state.
 */
package hik.common.os.hcmbasebusiness.domain.delegate;

import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;

/**
 * <dl>
 * <dt>IOSBMessageSubscriptionDelegate</dt>
 * <dd>Description: 推送消息代理 </dd>
 */
public interface IOSBMessageSubscriptionDelegate {

    void onReceiveMessage(IOSBMessageEntity message);

    void onWebSocketConnectionStatus(boolean isConnected);
}
