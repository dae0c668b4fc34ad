package hik.common.os.hcmvideobusiness.player;

/**
 * 播放器回调
 */
public interface IOSVPlayerCallback {

    /**
     * 回放播放器 {@link OSVPlayBackPlayer} 的回调
     */
    interface IOSVPlayBackPlayerCallBack {
    }
}
