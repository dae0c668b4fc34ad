/*
 * Lists the kinds of subscribed messages: card swipe records, facial matches, ANPR and UVSS.
 */
package hik.business.os.HikcentralMobile.core.constant;

/**
 * 订阅消息的类型。
 */
public enum SUBSCRIPTION_MSG_TYPE {
    CARDSWIPERECORD,
    FACIALMATCH,
    ANPR,
    UVSS
}
