/*
 * Holder class whose only member is the focus up/down/stop enum.
 */
package hik.business.os.HikcentralHD.video.business.observable.param.ptz;

public class PTZ_Focus {

    /**
     * 聚焦动作类型（PTZ）
     */
    public enum Focus_Action {
        UP, DOWN, STOP
    }

}
