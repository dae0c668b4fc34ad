/*
 * Plays a local recording file into a SurfaceView through native methods. The constructor passes
 * the callback, surface and decode options to native init; start then opens a file, with pause,
 * resume, seek and stop acting on the playback and the time getters reporting whole seconds.
 */
package hik.common.os.hcmvideobusiness.player;

import android.view.SurfaceView;

import hik.common.os.xcfoundation.XCError;

/**
 * 本地录像文件播放器
 *
 */
public class OSVFilePlayer {

    /**
     * 构造方法
     *
     * @param callback       播放器回调
     * @param surfaceView    播放窗口
     * @param mediaMode      是否为媒体库模式
     * @param hardwareDecode 是否硬解码
     */
    public OSVFilePlayer(IOSVFilePlayerCallback callback, SurfaceView surfaceView, boolean mediaMode, boolean hardwareDecode) {
        init(callback, surfaceView, mediaMode, hardwareDecode);
    }

    private native boolean init(IOSVFilePlayerCallback callback, SurfaceView surfaceView, boolean mediaMode, boolean hardwareDecode);

    /**
     * 开始播放
     *
     * @param filePath 文件路径
     * @param password 文件密码, 无则为空
     * @param error    错误返回码
     * @return 是否成功
     */
    public native boolean start(String filePath, String password, XCError error);

    /**
     * Unlike the other playback controls, stop takes no XCError and returns nothing.
     */
    public native void stop();

    public native boolean pause(XCError error);

    public native boolean resume(XCError error);

    /**
     * @param seconds 跳转到的时间 (秒)
     */
    public native boolean seekToTime(int seconds, XCError error);

    /**
     * @return 文件时长 (秒)
     */
    public native int getFileTime();

    /**
     * @return 已播放时间 (秒)
     */
    public native int getPlayedTime();
}
