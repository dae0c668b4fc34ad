package hik.common.os.hcmvideobusiness.player;

import android.view.SurfaceView;

import hik.common.os.xcfoundation.XCError;

/**
 * OSVBasePlayer回调接口，派生用于监听播放器状态
 *
 */
public interface IOSVBasePlayerCallback {
    /**
     * 取流的各个阶段的通知
     *
     * @param player 播放器对象
     * @param view   视图
     * @param error  错误码
     */
    void didFinishStart(OSVPlayer player, SurfaceView view, XCError error);

    /**
     * 停止成功后的回调
     *
     * @param player 播放器对象
     * @param error 错误码
     */
    void didFinishStop(OSVPlayer player, XCError error);

    /**
     * 预览过程中的录像错误信息，包括开始录像  停止录像 过程中的错误
     *
     * @param player 播放器对象
     * @param error  错误信息
     */
    void recordErrorOccurred(OSVPlayer player, XCError error);

    /**
     * 切码流（清晰、流畅）回调
     *
     * @param player        播放器对象
     * @param mvPlayQuality 播放质量值  1：高清  2：流畅
     * @param view          视图
     * @param error         错误码
     */
    void didFinishChangingVideoQuality(OSVPlayer player, int mvPlayQuality, SurfaceView view, XCError error);

    /**
     * seek回调，多屏播放seek所有播放对象都会收到
     *
     * @param player        播放器对象
     * @param view          视图
     * @param error         错误码
     */
    void didFinishSeek(OSVPlayer player, SurfaceView view, XCError error);

    /**
     * 暂停成功回调
     *
     * @param player  回调播放对象
     * @param error   错误码
     */
    void didFinishPause(OSVPlayer player, XCError error);

    /**
     * 恢复成功回调
     *
     * @param player        回调播放对象
     * @param error         错误码
     */
    void didFinishResume(OSVPlayer player, XCError error);

    /**
     * 变速成功
     *
     * @param player          回调播放对象
     * @param speedIndex      速度索引，0：0.5 1：0.75 2:1  3：1.5 4：2
     * @param error           错误码
     */
    void didFinishChangeSpeed(OSVPlayer player, int speedIndex, XCError error);

    /**
     * 开启同步播放成功回调
     *
     * @param player     当前播放器
     * @param view       需要同步的视图对象
     * @param error      错误码
     */
    void didFinishOpenSycGroup(OSVPlayer player, SurfaceView view, XCError error);

    /**
     * 关闭同步播放成功回调
     *
     * @param player     当前播放器
     */
    void didFinishCloseSycGroup(OSVPlayer player);

    /**
     * 转封装结果回调
     *
     * @param player      播放器
     * @param view        视图
     * @param error       错误码
     */
    void didFinishPlayConvert(OSVPlayer player, SurfaceView view, XCError error);

    /**
     * 播放完毕回调
     *
     * @param player 播放器
     */
    void didFinishPlayBack(OSVPlayer player);

    /**
     * 获取沙盒可用空间大小.SDK在转封装的时候内部会申请1M的缓存来存储转封装的中间信息
     * @param player 播放器
     * @return 返回沙盒可用空间大小
     */
    long getFreeSpaceOfSandbox(OSVPlayer player);

    /**
     * 获取沙盒路径下另一个文件路径名来存储导出数据。SDK在转封装的时候内部会申请1M的缓存来存储转封装的中间信息
     * @param player 播放器
     * @return 返回用来导出另一个文件的路径名
     */
    String needAnotherFile(OSVPlayer player);
}
