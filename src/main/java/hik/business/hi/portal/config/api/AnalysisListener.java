/*
 * Callback the host supplies to receive portal usage events and tab switches, each switch
 * identified by its menu key.
 */
package hik.business.hi.portal.config.api;

import hik.business.hi.portal.utils.FlurryAnalysisEnum;

/**
 * Receives the portal's usage events.
 */
public interface AnalysisListener {
    void IFlurryAnalysis(FlurryAnalysisEnum event);

    void IMainSelectedTab(String menuKey);
}
