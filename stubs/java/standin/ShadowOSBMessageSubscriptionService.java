package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBMessageSubscriptionService;
import hik.common.os.hcmbasebusiness.domain.delegate.IOSBMessageSubscriptionDelegate;

/**
 * Stands in for the natives of OSBMessageSubscriptionService: the server's push channel. The
 * delegate hears whether the web socket is up (while a session is live) and gets the pushed messages.
 */
@Implements(OSBMessageSubscriptionService.class)
public class ShadowOSBMessageSubscriptionService {

    @Implementation
    protected static void setDelegate(IOSBMessageSubscriptionDelegate delegate) {
        StandIn s = StandIn.get();
        s.messageDelegate = delegate;
        s.connection(s.online(null));
    }

    static void connection(Object delegate, boolean connected) {
        ((IOSBMessageSubscriptionDelegate) delegate).onWebSocketConnectionStatus(connected);
    }

    static void deliver(Object delegate, Object message) {
        ((IOSBMessageSubscriptionDelegate) delegate).onReceiveMessage((IOSBMessageEntity) message);
    }
}
