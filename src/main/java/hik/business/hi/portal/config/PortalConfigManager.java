/*
 * Single in-memory store of portal settings, held by an eagerly created singleton. Host and module
 * code call the setters and screens call the getters. Nothing is copied, so all callers share the
 * same objects. setMenuArray is the one setter that derives state: it rebuilds the menu lists and
 * the module map together. saveConfig is the only method that persists anything, and only the
 * three video flags; several getters return fixed values instead of stored ones.
 */
package hik.business.hi.portal.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import hik.business.hi.portal.config.api.AnalysisListener;
import hik.business.hi.portal.config.api.CustomEntryProvider;
import hik.business.hi.portal.config.api.ErrorControlListener;
import hik.business.hi.portal.config.api.PushSwitchDelegate;
import hik.business.hi.portal.config.api.TopContainerListener;
import hik.business.hi.portal.config.custom.CustomTabConfig;
import hik.business.hi.portal.config.custom.StartupRouter;
import hik.business.hi.portal.delegate.PortalGuideActivityDelegate;
import hik.business.hi.portal.delegate.PortalLoginDelegate;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.hi.framework.menu.entity.HiMenu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The portal's configuration: one state, set by the host (also through PortalConfig) and the
 * modules, read by the portal's screens.
 */
public class PortalConfigManager {

    private static final PortalConfigManager instance = new PortalConfigManager();

    /**
     * PHONE until the host sets another value through setUserInterfaceIdiom.
     */
    private HiPortalUserInterfaceIdiom userInterfaceIdiom = HiPortalUserInterfaceIdiom.PHONE;
    private HiMeMenuStyle meMenuStyle = HiMeMenuStyle.TAB;
    /**
     * Both lists start empty, never null, so screens can iterate them before the first login; the
     * setters below may replace them with any list, null included.
     */
    private List<HiMenu> primaryMenus = new ArrayList<>();
    private List<HiMenu> secondaryMenus = new ArrayList<>();
    /** Modules whose rows the "me" and settings pages show, each with its page keys. */
    private Map<String, List<String>> meMenuModules = new LinkedHashMap<>();
    private CustomTabConfig menuTabConfig;
    private CustomTabConfig meTabConfig;
    private CustomEntryProvider customEntryProvider;
    private StartupRouter startupRouter;
    private AnalysisListener analysisListener;
    private TopContainerListener topContainerListener;
    private ErrorControlListener errorControlListener;
    private PushSwitchDelegate pushMessageSwitchDelegate;
    private PortalGuideActivityDelegate guideActivityDelegate;

    /**
     * 0 means no loading layout has been set.
     */
    private int loadingLayout = 0;
    private String fileProviderAuthority;
    private String updateAction;
    private String buildDate;
    private String openSourceUrl;
    private String userAgreementUrl;
    private String privacyPolicyUrl;

    /**
     * The three video settings default to on; their setters change them in memory only.
     */
    private boolean liveViewSettingEnabled = true;
    private boolean playbackSettingEnabled = true;
    private boolean videoQualitySettingEnabled = true;

    public static PortalConfigManager getInstance() {
        return instance;
    }

    public HiPortalUserInterfaceIdiom getUserInterfaceIdiom() {
        return userInterfaceIdiom;
    }

    public void setUserInterfaceIdiom(HiPortalUserInterfaceIdiom idiom) {
        this.userInterfaceIdiom = idiom;
    }

    public HiMeMenuStyle getMeMenuStyle() {
        return meMenuStyle;
    }

    public List<HiMenu> getPrimaryMenus() {
        // Returns the live list, so changes the caller makes alter the stored menus.
        return primaryMenus;
    }

    public void setPrimaryMenus(List<HiMenu> menus) {
        // Stores the caller's list itself, not a copy.
        this.primaryMenus = menus;
    }

    public List<HiMenu> getSecondaryMenus() {
        return secondaryMenus;
    }

    public void setSecondaryMenus(List<HiMenu> menus) {
        this.secondaryMenus = menus;
    }

    /**
     * The menus left for this login become the bottom tabs, and their modules the modules whose
     * rows the "me" and settings pages show.
     */
    public void setMenuArray(List<HiMenu> menus) {
        // The primary menus are cleared on every call, so all of this login's menus end up in the
        // secondary list. That list is a copy, so later changes to the argument don't reach it.
        this.primaryMenus = new ArrayList<>();
        this.secondaryMenus = new ArrayList<>(menus);
        // A LinkedHashMap keeps the menus' order, and a module named twice keeps one entry at its
        // first position, each with a new empty key list. Example: menus of the modules video,
        // alarm, video give {video=[], alarm=[]}. An empty argument gives an empty map.
        Map<String, List<String>> modules = new LinkedHashMap<>();
        for (HiMenu menu : menus) {
            modules.put(menu.getModuleName(), new ArrayList<String>());
        }
        // The map is replaced rather than cleared, so a map handed out earlier by getMeMenuModules
        // keeps the old modules.
        this.meMenuModules = modules;
    }

    public Map<String, List<String>> getMeMenuModules() {
        return meMenuModules;
    }

    public CustomTabConfig getMenuTabConfig() {
        return menuTabConfig;
    }

    public CustomTabConfig getMeTabConfig() {
        return meTabConfig;
    }

    public CustomEntryProvider getCustomEntryProvider() {
        return customEntryProvider;
    }

    public StartupRouter getStartupRouter() {
        return startupRouter;
    }

    public AnalysisListener getAnalysisListener() {
        return analysisListener;
    }

    /**
     * This and the five flags below return constants: user info, login, account info and the media
     * manager are always on, while the drawer gesture and company info are always off.
     */
    public boolean isShowUserInfo() {
        return true;
    }

    public boolean isDrawerGestureEnabled() {
        return false;
    }

    public boolean isLoginEnabled() {
        return true;
    }

    public boolean isAccountInfoVisible() {
        return true;
    }

    public boolean isMediaManagerEnabled() {
        return true;
    }

    public boolean isCompanyInfoVisible() {
        return false;
    }

    public void setTopContainerListener(TopContainerListener listener) {
        this.topContainerListener = listener;
    }

    public ErrorControlListener getErrorControlListener() {
        return errorControlListener;
    }

    public void setErrorControlListener(ErrorControlListener listener) {
        this.errorControlListener = listener;
    }

    public void setPushMessageSwitchDelegate(PushSwitchDelegate delegate) {
        this.pushMessageSwitchDelegate = delegate;
    }

    public PortalGuideActivityDelegate getGuideActivityDelegate() {
        return guideActivityDelegate;
    }

    public void setGuideActivityDelegate(PortalGuideActivityDelegate delegate) {
        this.guideActivityDelegate = delegate;
    }

    public int getLoadingLayout() {
        return loadingLayout;
    }

    public void setLoadingLayout(int layoutId) {
        this.loadingLayout = layoutId;
    }

    public void setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
    }

    public void setUpdateAction(String action) {
        this.updateAction = action;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(String date) {
        this.buildDate = date;
    }

    public String getOpenSourceUrl() {
        return openSourceUrl;
    }

    public void setOpenSourceUrl(String url) {
        this.openSourceUrl = url;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public void setUserAgreementUrl(String url) {
        this.userAgreementUrl = url;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String url) {
        this.privacyPolicyUrl = url;
    }

    public void setLiveViewSettingEnabled(boolean enabled) {
        this.liveViewSettingEnabled = enabled;
    }

    public void setPlaybackSettingEnabled(boolean enabled) {
        this.playbackSettingEnabled = enabled;
    }

    public void setVideoQualitySettingEnabled(boolean enabled) {
        this.videoQualitySettingEnabled = enabled;
    }

    /**
     * The session has ended: every screen closes and the login page opens. With logout the SDK
     * session is closed too.
     */
    public void handleLoginInvalid(Activity activity, boolean logout) {
        // Delegates entirely to PortalLoginDelegate.reLogout, so the before-logout and
        // re-logout-finished events fire from there, around the return to the login page.
        PortalLoginDelegate.reLogout(logout);
    }

    /**
     * Writes the video setting flags to the portal's preferences.
     */
    public void saveConfig() {
        // Uses the preferences file "hi_portal_config" in private mode, reached through the
        // framework's application context; the keys are live_view_setting, playback_setting and
        // video_quality_setting.
        SharedPreferences preferences = HiModuleManager.getInstance().getApplicationContext()
                .getSharedPreferences("hi_portal_config", Context.MODE_PRIVATE);
        // apply writes to disk in the background and returns no result, but a later read in the
        // same process sees the new values at once.
        preferences.edit()
                .putBoolean("live_view_setting", liveViewSettingEnabled)
                .putBoolean("playback_setting", playbackSettingEnabled)
                .putBoolean("video_quality_setting", videoQualitySettingEnabled)
                .apply();
    }
}
