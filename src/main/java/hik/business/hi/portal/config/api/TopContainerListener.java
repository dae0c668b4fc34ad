/*
 * Pages shown above can hide or restore the overlays and get the right container's id.
 */
package hik.business.hi.portal.config.api;

/**
 * The overlay containers of the pad "me" page, for pages that open above it.
 */
public interface TopContainerListener {
    void hideTopContainers();

    void showTopContainers();

    boolean isTopRightVisible();

    int getRightContainerId();
}
