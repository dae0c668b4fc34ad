/*
 * Thin front on PortalConfigManager for the host. Every setter forwards its argument unchanged to
 * the matching manager setter and keeps no state of its own. As a result, a value set here and one
 * set directly on the manager overwrite each other.
 */
package hik.business.hi.portal.config;

import hik.business.hi.portal.delegate.PortalGuideActivityDelegate;

/**
 * The host's side of the portal configuration. It writes into PortalConfigManager, so what is set
 * here is what the portal reads there.
 */
public class PortalConfig {

    private static final PortalConfig instance = new PortalConfig();

    public static PortalConfig getInstance() {
        return instance;
    }

    /**
     * Looked up on every call; since the manager is an eager singleton, this is always the same
     * object.
     */
    private PortalConfigManager manager() {
        return PortalConfigManager.getInstance();
    }

    public void setLoadingLayout(int layoutId) {
        manager().setLoadingLayout(layoutId);
    }

    public void setFileProviderAuthority(String authority) {
        manager().setFileProviderAuthority(authority);
    }

    public void setUpdateAction(String action) {
        manager().setUpdateAction(action);
    }

    public void setBuildDate(String date) {
        manager().setBuildDate(date);
    }

    public void setUserInterfaceIdiom(HiPortalUserInterfaceIdiom idiom) {
        manager().setUserInterfaceIdiom(idiom);
    }

    /** The live view setting. */
    public void setPrimaryOptionEnabled(boolean enabled) {
        // The three option flags stay in memory only, until PortalConfigManager.saveConfig writes
        // them to the preferences file.
        manager().setLiveViewSettingEnabled(enabled);
    }

    /** The playback setting. */
    public void setSecondaryOptionEnabled(boolean enabled) {
        manager().setPlaybackSettingEnabled(enabled);
    }

    /** The video quality setting. */
    public void setTertiaryOptionEnabled(boolean enabled) {
        manager().setVideoQualitySettingEnabled(enabled);
    }

    public void setGuideActivityDelegate(PortalGuideActivityDelegate delegate) {
        manager().setGuideActivityDelegate(delegate);
    }
}
