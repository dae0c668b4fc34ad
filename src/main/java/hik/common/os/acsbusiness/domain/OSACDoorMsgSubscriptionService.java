/*
 * Static native calls that start and stop one subscription covering all doors; each reports its
 * outcome only as a boolean, with no XCError.
 */
package hik.common.os.acsbusiness.domain;

/**
 * <dl>
 * <dt>OSACDoorMsgSubscriptionService</dt>
 * <dd>Description: 门禁消息订阅 (全部门禁点的状态变化和刷卡记录) </dd>
 */
public class OSACDoorMsgSubscriptionService {

    public static native boolean subscribeAllDoorMsg();

    public static native boolean unSubscribeAllDoorMsg();
}
