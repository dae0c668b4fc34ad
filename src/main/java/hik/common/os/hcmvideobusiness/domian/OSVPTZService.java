package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.hcmvideobusiness.player.IOSVPTZCallback;
import hik.common.os.hcmvideobusiness.player.adapter.OSVPTZCallBackAdapter;
import hik.common.os.xcfoundation.XCPoint;

/**
 * 负责云台控制
 *
 */
public class OSVPTZService {
    /**
     *
     * @param sourceRect 原始窗口选区
     * @param targetRect 选区对应到播放窗口中的选区
     * @param speed 速度
     */
    public native void ptz_3DZoom(XCPoint sourceRect, XCPoint targetRect, int speed);

    /**
     * 云台移动
     *
     * @param dir 移动方向0～7 （左右上下斜向）
     * @param speed 速度
     */
    public native void ptz_Move(int dir, int speed);

    /**
     * 自动巡航
     *
     * @param dir 0：上下  1:左右
     * @param speed 速度
     */
    public native void ptz_AutoPan(int dir, int speed);

    /**
     * 焦距调整
     *
     * @param dir 0: 近 1：远
     * @param speed 速度
     */
    public native void ptz_Focus(int dir, int speed);

    /**
     * 光圈调整
     *
     * @param dir 0:关小 1:开大
     * @param speed 速度
     */
    public native void ptz_Iris(int dir, int speed);

    /**
     * 放大缩小
     *
     * @param dir 0：缩小 1:放大
     * @param speed 速度
     */
    public native void ptz_Zoom(int dir, int speed);

    /**
     * 设置预置点
     *
     * @param presetIndex 预置点编号
     */
    public native void ptz_SetPreset(int presetIndex);

    /**
     * 删除预置点
     *
     * @param presetIndex 预置点编号
     */
    public native void ptz_DeletePreset(int presetIndex);

    /**
     * 调用预置点
     *
     * @param presetIndex 预置点编号
     */
    public native void ptz_MoveToPreset(int presetIndex);

    /**
     * One adapter is kept per service and reused, so native code is always handed the same bridge
     * object.
     */
    private OSVPTZCallBackAdapter mDOPTZCallBackBridge;

    private native void setDelegate(OSVPTZCallBackAdapter adapter);

    /**
     * 设置云台代理
     *
     * @param delegate 代理
     */
    public void setPTZCallback(IOSVPTZCallback delegate) {
        // Created lazily on the first call. Later calls only change the callback inside it.
        if (mDOPTZCallBackBridge == null) {
            mDOPTZCallBackBridge = new OSVPTZCallBackAdapter();
        }
        mDOPTZCallBackBridge.setCallback(delegate);
        // Registered with native code again on every call, always with the same adapter instance.
        setDelegate(mDOPTZCallBackBridge);
    }
}
