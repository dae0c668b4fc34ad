/*
 * Three subscription request states, NOMAL, SUBSCRIBE and UNSUBSCRIBE, carrying no data.
 */
package hik.business.os.HikcentralHD.video.constant;

public enum SubscribeRequestState {
    NOMAL, SUBSCRIBE, UNSUBSCRIBE
}
