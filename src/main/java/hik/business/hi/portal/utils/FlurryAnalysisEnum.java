/*
 * Names the portal's usage events that can be logged, one constant each.
 */
package hik.business.hi.portal.utils;

/**
 * The portal's usage events.
 */
public enum FlurryAnalysisEnum {
    CLICKTABBAR_ME,
    ME_MULTIMEDIAMANAGEMENT
}
