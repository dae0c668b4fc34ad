/*
 * Event with a public, mutable TYPE field choosing between ALL and TIME.
 */
package hik.business.os.HikcentralHD.video.business.observable.param;

public class UpdateTimeBarEvent {

    public TYPE type;

    public enum TYPE {
        ALL,
        TIME;
    }

}
