package hik.common.os.hcmvideobusiness.player;

import android.view.SurfaceView;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.player.adapter.OSVAndroidPlayM4Adapter;
import hik.common.os.hcmvideobusiness.player.adapter.OSVPlayBackPlayerCallbackAdapter;
import hik.common.os.hcmvideobusiness.player.adapter.OSVPlayerCallbackAdapter;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCPoint;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCSize;
import hik.common.os.xcfoundation.XCTime;

/**
 * OSVPlayer多屏回放、实景播放等播放接口
 *
 */
public class OSVPlayer {
    /**
     * Kept in a field so the adapter given to init stays referenced from this player for its whole
     * life.
     */
    private OSVPlayerCallbackAdapter mDOPlayerCallback;

    /**
     * Created at field initialisation, so it already exists when the constructor passes it to
     * init. It is public, so callers can reach the same instance native code was given.
     */
    public OSVAndroidPlayM4Adapter mAndroidPlayM4 = new OSVAndroidPlayM4Adapter();

    /**
     * 构造方法
     *
     * @param playerCallbackApi 播放器回调
     * @param playerIndex 播放器索引
     * @param surfaceViewArray 播放窗口
     * @param mediaMode 是否为媒体库模式
     * @param stopAfterFinish 是否在放完后停止
     */
    public OSVPlayer(IOSVBasePlayerCallback playerCallbackApi, int playerIndex, SurfaceView[] surfaceViewArray, boolean mediaMode, boolean stopAfterFinish) {
         // Wraps the base player callback interface. It must be built before init, because init
         // receives it.
         mDOPlayerCallback = new OSVPlayerCallbackAdapter(playerCallbackApi);
         // Both adapters must exist before this call. The constructor arguments are handed to
         // native init unchanged.
         init(mAndroidPlayM4, mDOPlayerCallback, playerIndex, surfaceViewArray, mediaMode, stopAfterFinish);
    }

    /**
     * Called once, from the constructor. It takes OSVPlayerCallbackAdapter, the type held in
     * mDOPlayerCallback.
     */
    private native boolean init(OSVAndroidPlayM4Adapter playM4Api, OSVPlayerCallbackAdapter javaCallback, int playerIndex, SurfaceView[] surfaceViewArray, boolean mediaMode, boolean stopAfterFinish);

    /**
     * @param cameraEntity          摄像机信息
     * @param StreamType            码流信息
     * @param remoteStorageUrl      ip san url
     * @return 直播是否成功
     */
    public native boolean startLiveView(OSVCameraEntity cameraEntity, int StreamType, String remoteStorageUrl);

    /**
     * 开始回放
     *
     * @param cameraEntity          摄像机信息
     * @param eStreamType           码流类型 0:主码流 1:子码流
     * @param startTime             开始时间
     * @param endTime               结束时间
     * @param recordPositionEntity  录像位置
     * @param url                   rtsp url
     * @param bAutoConnect          当连接中断后是否自动连接
     * @return                      回放是否成功
     */
    public native boolean startPlayback(OSVCameraEntity cameraEntity, int eStreamType, XCTime startTime, XCTime endTime, OSVRecordPositionEntity recordPositionEntity, String url, boolean bAutoConnect);

    /**
     * 停止播放
     */
    public native void stop();

    /**
     * 预览过程中开始录像
     *
     * @return 录像启动结果
     */
    public native boolean startRecord();

    /**
     * 停止预览中的录像
     */
    public native void stopRecord();

    /**
     * 判断录像状态
     *
     * @return 录像状态 如果为录像中则返回true 否则返回false
     */
    public native boolean getRecordState();

    /**
     * 打开声音
     *
     * @return 打开声音 yes或者no
     */
    public native boolean openAudio();

    /**
     * 关闭声音
     */
    public native void closeAudio();

    /**
     * 获取声音状态，是否在打开中
     *
     * @return 返回声音状态 yes或者no
     */
    public native boolean getAudioState();

    /**
     * 电子放大打开
     *
     * @param rect1         原始窗口选区
     * @param rect2         选区对应到播放窗口中的选区
     * @param error         错误返回码
     * @return 打开结果
     */
    public native boolean electricZoom(XCRect rect1, XCRect rect2, XCError error);

    /**
     * 关闭电子放大
     */
    public native void closeElectricZoom();

    /**
     * 电子放大是否被打开
     *
     * @return 打开结果
     */
    public native boolean getElectricZoomState();

    /**
     * 抓拍
     *
     * @param snapPath 抓拍的路径
     * @param error    错误返回码
     * @return 抓拍是否成功
     */
    public native boolean snapshot(String snapPath, XCError error);

    /**
     * 高清屏抓拍
     *
     * @param snapPath 抓拍的路径
     * @param error    错误返回码
     * @return 抓拍是否成功
     */
    public native boolean snapshotForElectricZoom(String snapPath, XCError error);

    /**
     * 设置播放器的渲染私有数据
     *
     * @param error 错误值
     * @return 设置是否成功
     */
    public native boolean openRenderPrivateData(XCError error);

    /**
     * 关闭播放器渲染私有数据
     *
     * @param error 错误值
     * @return 关闭结果
     */
    public native boolean closeRenderPrivateData(XCError error);

    /**
     * @return 获取播放器是否打开渲染私有数据
     */
    public native boolean isRenderPrivateDataOpen();

    /**
     * 暂停播放
     */
    public native void pause();

    /**
     * 恢复播放
     */
    public native void resume();

    /**
     * 播放变速
     *
     * @param eFrequency 变速的值
     */
    public native void changePlaySpeed(int eFrequency);

    /**
     * 获取倍速
     *
     * @return 倍速
     */
    public native int getPlaySpeed();

    /**
     * 获取osd时间
     *
     * @return osd时间
     */
    public native XCTime getOsdDate();

    /**
     * 获取图片尺寸
     *
     * @param error         错误返回码
     * @return              图片尺寸
     */
    public native XCSize getPictureSize(XCError error);

    /**
     * Seek 到指定时间
     *
     * @param cameraEntity          摄像机信息
     * @param eStreamType           码流类型 0:主码流 1:子码流
     * @param startTime             开始时间
     * @param endTime               结束时间
     * @param OSVRecordPositionEntity     录像类型 0:设备 1:客户端 2:平台 3:NVR 4:kms
     * @param url                   rtsp url
     * @param bAutoConnect          当连接中断后是否自动连接
     * @return                      seek结果 yes或者no
     */
    public native boolean seek(OSVCameraEntity cameraEntity, int eStreamType, XCTime startTime, XCTime endTime, OSVRecordPositionEntity OSVRecordPositionEntity, String url, boolean bAutoConnect);

    /**
     * 切换码流
     *
     * @param cameraEntity          摄像机信息
     * @param startTime             时间参数的开始时间一般使用录像的开始时间
     * @param endTime               结束时间一般使用当前时间
     * @param OSVRecordPositionEntity     为空使用默认
     * @param eOldDesQuality        播放银发质量值（高清或者流畅）
     * @param eNewDesQuality        播放切换质量值（高清或者流畅）
     * @param destroyResource       是否销毁原有资源
     * @param eStreamImportance     取流的码流的优先序 0：正常 1：优先
     * @return 转封装是否成功
     */
    public native boolean playConvert(OSVCameraEntity cameraEntity, OSVRecordPositionEntity OSVRecordPositionEntity, XCTime startTime, XCTime endTime, int eOldDesQuality, int eNewDesQuality, int eStreamImportance, int destroyResource);

    /**
     * 切换直播码流
     *
     * @param cameraEntity          摄像机信息
     * @param eNewDesQuality        播放切换质量值（高清或者流畅）
     * @return 转封装是否成功
     */
    public native boolean changeVideoQuality(OSVCameraEntity cameraEntity, int eNewDesQuality);

    /**
     * @param cameraEntity          摄像机信息
     * @param startTime             时间参数的开始时间一般使用录像的开始时间
     * @param endTime               结束时间一般使用当前时间
     * @param OSVRecordPositionEntity     为空使用默认
     * @param eNewDesQuality        播放切换质量值（高清或者流畅）
     * @return 转封装是否成功
     */
    public native boolean changeVideoQuality(OSVCameraEntity cameraEntity, OSVRecordPositionEntity OSVRecordPositionEntity, XCTime startTime, XCTime endTime, int eNewDesQuality);

    /**
     * 获取播放器当前状态
     *
     * @return 播放器当前状态
     */
    public native int getPlayState();

    /**
     * 获取播放器当前流量
     *
     * @return 播放器当前流量
     */
    public native long getByteTraffic();

    /**
     * 获取播放器当前码率类型
     *
     * @return 播放器当前码流类型
     */
    public native int getStreamType();

    /**
     * 获取播放器当前播放指令
     *
     * @return 获取播放器当前播放指令
     */
    public native int getPlayMode();

    /**
     * 播放器开启媒体库同步回放
     */
    public native boolean openSynchronousPlayBackForMedia(int rect, XCError xcError);

    /**
     * 播放器关闭媒体库同步回放
     */
    public native void closeSynchronousPlayBackForMedia();

    /**
     * 播放器开始同步播放
     */
    public native void openSyncGroup(int groupIndex, OSVPlayer osvPlayer);

    /**
     * 播放器结束同步播放
     */
    public native void closeSyncGroup();

    /**
     * 播放器初始化视频矫正功能
     *
     * @return 是否成功
     */
    public native boolean fecCorrect_Open(int nWidth, int nHeight, XCError eError);

    /**
     * 播放器关闭视频矫正功能
     */
    public native void fecCorrect_Close();

    /**
     * 3D矫正功能的点击功能
     *
     * @param pnt    选中的点
     * @param eError 错误码
     * @return 是否成功
     */
    public native boolean fecCorrect_3DRotate_Position(XCPoint pnt, XCError eError);

    /**
     * 3D矫正功能的缩放功能
     *
     * @param fScale 缩放比例
     * @param eError 错误码
     * @return 是否成功
     */
    public native boolean fecCorrect_3DRotate_Scale(float fScale, XCError eError);

    /**
     * 停止当前播放所用解码引擎
     */
    public native void stopForMedia();

    /**
     * Takes an OSVPlayBackPlayerCallbackAdapter, a different type from the
     * OSVPlayerCallbackAdapter given to init. This call leaves mDOPlayerCallback unchanged.
     */
    public native void setPlayerDelegate(OSVPlayBackPlayerCallbackAdapter playerDelegate);
}
