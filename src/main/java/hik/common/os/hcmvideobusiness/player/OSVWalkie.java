/*
 * Intercom session with a camera, run by native code. The constructor sets up the audio-engine
 * adapter before native init, and start and stop then bracket a session. Caller callbacks go
 * through one adapter, which native code receives via setDelegate.
 */
package hik.common.os.hcmvideobusiness.player;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.player.adapter.OSVAndroidAudioEngineAdapter;
import hik.common.os.hcmvideobusiness.player.adapter.OSVWalkieCallBackAdapter;
import hik.common.os.xcfoundation.XCError;

public class OSVWalkie {
    private OSVWalkieCallBackAdapter mDOWalkieCallBackBridge;
    private OSVAndroidAudioEngineAdapter mDeviceNativeCallBackBridge;

    public OSVWalkie() {
        // Assigned before init(), so the field is already set when native setup runs.
        mDeviceNativeCallBackBridge = new OSVAndroidAudioEngineAdapter();
        init();
    }

    public native void init();

    /**
     * 开始对讲
     *
     * @param camera        对讲的目标摄像机
     * @param nLevel        优先级 0 正常  1优先
     * @param error         错误信息，若为null代表成功
     * @return              开始对讲状态成功未true 失败为false
     */
    public native boolean start(OSVCameraEntity camera, int nLevel, XCError error);

    /**
     * 结束对讲
     */
    public native void stop();

    /**
     * @return              获取对讲是否正在进行
     */
    public native boolean getIsIntercoming();

    private native void setDelegate(OSVWalkieCallBackAdapter adapter);

    /**
     * 设置对讲回调
     *
     * @param doWalkieCallback 对讲回调
     */
     public void setWalkieCallback(IOSVWalkieCallback doWalkieCallback) {
          // The adapter is built on first use only. Later calls just swap the wrapped callback, so
          // native code keeps receiving the same adapter object.
          if (mDOWalkieCallBackBridge == null) {
              mDOWalkieCallBackBridge = new OSVWalkieCallBackAdapter();
          }
          mDOWalkieCallBackBridge.setCallback(doWalkieCallback);
          setDelegate(mDOWalkieCallBackBridge);
     }
}
