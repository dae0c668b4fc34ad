/*
 * Single shared instance whose reset drops the stored play parameters, so the next play builds
 * them again.
 */
package hik.business.os.HikcentralHD.video;

import hik.business.os.HikcentralMobile.core.SessionStore;

/**
 * 视频模块的会话状态。默认码流变化或登出时重置，下次播放按新的设置重新建立参数
 */
public class VideoManager {
    private static final VideoManager INSTANCE = new VideoManager();

    private VideoManager() {
    }

    public static VideoManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        // Only the "play_param" key of the session store is removed; other session entries stay.
        SessionStore.getInstance().remove("play_param");
    }
}
