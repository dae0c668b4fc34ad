/*
 * Lazily created shared Observable signalling that the play selection was reset;
 * AreaPickerPresenter.onCancel is one caller.
 */
package hik.common.os.acshdintegratemodule.logicalresource.event.subject;

import java.util.Observable;

/**
 * Tells observers that the play selection was reset.
 */
public class PlayStateNotifier extends Observable {

    private static PlayStateNotifier instance;

    private PlayStateNotifier() {
    }

    public static synchronized PlayStateNotifier getInstance() {
        if (instance == null) {
            instance = new PlayStateNotifier();
        }
        return instance;
    }

    /**
     * Notifies with a null argument, since the reset carries no data.
     */
    public void reset() {
        setChanged();
        notifyObservers();
    }
}
