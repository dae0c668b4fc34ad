/*
 * Holder class whose only member is the zoom up/down/stop enum.
 */
package hik.business.os.HikcentralHD.video.business.observable.param.ptz;

public class PTZ_Zoom {

    /**
     * 变焦动作类型（PTZ）
     */
    public enum Zoom_Action {
        UP, DOWN, STOP
    }

}
