package hik.common.os.hcmvideobusiness.player;

/**
 * 本地文件播放器回调
 */
public interface IOSVFilePlayerCallback {

    /**
     * 开始显示画面
     */
    void displayCallBack(OSVFilePlayer player);

    /**
     * 文件播放结束
     */
    void didFinishPlay(OSVFilePlayer player);
}
