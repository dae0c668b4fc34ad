/*
 * Process-wide holder for the active-thumbnail switch; the single instance is created eagerly and
 * read and written through getInstance.
 */
package hik.business.os.HikcentralHD.thumbnail;

/**
 * 动态缩略图开关（运行时状态，持久化在AppSettings中）
 */
public class ActiveThumbnailManager {
    private static final ActiveThumbnailManager INSTANCE = new ActiveThumbnailManager();

    /**
     * Volatile, so a value set on one thread is seen by readers on other threads; it stays false
     * until setEnabled is first called.
     */
    private volatile boolean enabled;

    private ActiveThumbnailManager() {
    }

    public static ActiveThumbnailManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
