/*
 * Holder class whose only member is the iris up/down/stop enum.
 */
package hik.business.os.HikcentralHD.video.business.observable.param.ptz;

public class PTZ_Iris {

    /**
     * 光圈动作类型（PTZ）
     */
    public enum Iris_Action {
        UP, DOWN, STOP
    }

}
