/*
 * Copies two saved switches, the detection frame setting and the active thumbnail setting, into
 * the player settings and the thumbnail manager. load() reads the current values each time, so
 * calling it again after a login or user change picks up whatever AppSettings holds then.
 */
package hik.business.os.HikcentralHD.data;

import hik.business.os.HikcentralHD.thumbnail.ActiveThumbnailManager;
import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.common.hi.core.function.player.PlayerSettings;

/**
 * 把保存的设置项（检测框、动态缩略图）加载到运行时的管理类中，与设置页的开关保持一致
 */
public class BusinessDataManager {
    private static final BusinessDataManager INSTANCE = new BusinessDataManager();

    private BusinessDataManager() {
    }

    public static BusinessDataManager getInstance() {
        return INSTANCE;
    }

    public void load() {
        PlayerSettings.getInstance().setDetectionFrameEnabled(AppSettings.getInstance().isRenderSetEnabled());
        ActiveThumbnailManager.getInstance().setEnabled(AppSettings.getInstance().isActiveThumbnailEnabled());
    }
}
