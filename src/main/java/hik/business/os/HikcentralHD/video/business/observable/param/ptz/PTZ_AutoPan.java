/*
 * Holder class whose only member is the auto pan start/stop enum.
 */
package hik.business.os.HikcentralHD.video.business.observable.param.ptz;

public class PTZ_AutoPan {

    /**
     * 扫描动作类型（PTZ）
     */
    public enum AutoPan_Action {
        START, STOP
    }

}
