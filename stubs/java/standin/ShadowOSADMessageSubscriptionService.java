package standin;

import android.util.Pair;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

import hik.common.os.hcmalarmdevicebusiness.domain.OSADMessageSubscriptionService;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSADMessageSubscriptionService: radar pushes by radar ID, one error per ID. */
@Implements(OSADMessageSubscriptionService.class)
public class ShadowOSADMessageSubscriptionService {

    @Implementation
    protected static boolean subscribeRadarsByID(List<Pair<String, XCError>> radars) {
        return change(radars, true);
    }

    @Implementation
    protected static boolean unsubscribeRadarsByID(List<Pair<String, XCError>> radars) {
        return change(radars, false);
    }

    private static boolean change(List<Pair<String, XCError>> radars, boolean subscribe) {
        StandIn s = StandIn.get();
        boolean all = true;
        for (Pair<String, XCError> p : radars) {
            boolean ok = s.online(p.second) && (s.resById(4, p.first) != null
                    || StandIn.result(p.second, StandIn.ERR_NOT_FOUND));
            if (ok && subscribe) {
                s.radarSubscriptions.add(p.first);
            } else if (ok) {
                s.radarSubscriptions.remove(p.first);
            }
            all &= ok;
        }
        return all;
    }
}
