/*
 * Keys for timed events in FlurryAnalysisUtils; each constant has at most one pending start.
 */
package hik.common.os.authbusiness.flurry;

/**
 * The auth module's usage events.
 */
public enum FlurryAnalysisEnum {
    APP_HC_STAYTIME
}
