/*
 * Process-wide singleton whose reset turns off synchronized playback through PlayParam's sync
 * manager, so a play started afterwards begins without sync.
 */
package hik.business.os.HikcentralMobile.logicalresource.common.manager;

import hik.business.os.HikcentralHD.video.control.PlayParam;

/**
 * 从资源界面开始的一次播放。新的播放不沿用上一次的同步回放状态。
 */
public class PlayerSession {
    private static final PlayerSession INSTANCE = new PlayerSession();

    private PlayerSession() {
    }

    public static PlayerSession getInstance() {
        return INSTANCE;
    }

    public void reset() {
        PlayParam.getSyncManager().setSyncEnabled(false);
    }
}
