/*
 * Holder class whose only member is the SET, DELETE, INVOK preset enum.
 */
package hik.business.os.HikcentralHD.video.business.observable.param.ptz;

public class PTZ_Preset {

    /**
     * 预置点动作
     */
    public enum PRESET_ACTION {
        SET, DELETE, INVOK
    }

}
