package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.acsbusiness.domain.OSACDoorMsgSubscriptionService;

/** Stands in for the natives of OSACDoorMsgSubscriptionService: door and floor state pushes on or off. */
@Implements(OSACDoorMsgSubscriptionService.class)
public class ShadowOSACDoorMsgSubscriptionService {

    @Implementation
    protected static boolean subscribeAllDoorMsg() {
        StandIn s = StandIn.get();
        s.doorMessages = s.online(null);
        return s.doorMessages;
    }

    @Implementation
    protected static boolean unSubscribeAllDoorMsg() {
        StandIn.get().doorMessages = false;
        return true;
    }
}
