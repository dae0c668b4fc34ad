/*
 * Callbacks for a "me" page being shown, hidden, refreshed or reset.
 */
package hik.business.hi.portal.me;

/**
 * Told when a page of the "me" screen is shown, hidden, refreshed or reset.
 */
public interface PageStateListener {
    void onPageShown();

    void onPageHidden();

    void onRefresh();

    void onReset();
}
