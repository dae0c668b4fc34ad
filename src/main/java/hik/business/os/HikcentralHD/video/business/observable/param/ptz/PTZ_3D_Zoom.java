/*
 * Holder class whose only member is the 3D zoom start/stop enum.
 */
package hik.business.os.HikcentralHD.video.business.observable.param.ptz;

public class PTZ_3D_Zoom {

    /**
     * 3D 动作类型（PTZ）
     */
    public enum Zoom_3D_Action {
        START, STOP
    }

}
