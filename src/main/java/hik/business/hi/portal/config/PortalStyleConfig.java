/*
 * Singleton holding two resource ids the host can set; the other four getters always return -1, so
 * callers see those values as unset.
 */
package hik.business.hi.portal.config;

/**
 * Images and colours the host sets for the portal's screens. A getter gives -1 when unset.
 */
public class PortalStyleConfig {

    private static final PortalStyleConfig instance = new PortalStyleConfig();

    /**
     * Both start at -1, and setting -1 again makes the getter report unset.
     */
    private int copyrightImage = -1;
    private int loadingLogo = -1;

    public static PortalStyleConfig getInstance() {
        return instance;
    }

    public int getCopyrightImage() {
        return copyrightImage;
    }

    public void setCopyrightImage(int resId) {
        this.copyrightImage = resId;
    }

    public int getLoadingLogo() {
        return loadingLogo;
    }

    public void setLoadingLogo(int resId) {
        this.loadingLogo = resId;
    }

    public int getTabTextColor() {
        return -1;
    }

    public int getMyTabIcon() {
        return -1;
    }

    public int getTitleBarBackground() {
        return -1;
    }

    public int getCompanyInfoImage() {
        return -1;
    }
}
