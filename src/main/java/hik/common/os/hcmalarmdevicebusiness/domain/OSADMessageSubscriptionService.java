/*
 * Static native radar subscription calls that take ID and error pairs, so one batch reports each
 * radar's result separately along with a returned boolean.
 */
package hik.common.os.hcmalarmdevicebusiness.domain;

import android.util.Pair;

import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * <dl>
 * <dt>OSADMessageSubscriptionService</dt>
 * <dd>Description: 雷达消息订阅 </dd>
 * </dl>
 * Each radar ID carries its own XCError, filled per item.
 */
public class OSADMessageSubscriptionService {

    public static native boolean subscribeRadarsByID(List<Pair<String, XCError>> radarIDs);

    public static native boolean unsubscribeRadarsByID(List<Pair<String, XCError>> radarIDs);
}
