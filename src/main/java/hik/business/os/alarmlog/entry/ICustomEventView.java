/*
 * Contract for the custom-event panel other modules embed: the host shows or hides it, passes
 * orientation changes and destroys it.
 */
package hik.business.os.alarmlog.entry;

/**
 * The custom-event panel of live view and playback.
 */
public interface ICustomEventView {

    /**
     * @param isOpen     show (true) or hide the panel
     * @param isLiveView whether it is shown in live view (else playback)
     */
    void show(boolean isOpen, boolean isLiveView);

    void destroy();

    void onScreenOrientationChanged(boolean isLandScape);
}
