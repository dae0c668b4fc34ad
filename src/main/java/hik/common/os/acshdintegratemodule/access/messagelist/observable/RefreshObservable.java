/*
 * Lazily created shared Observable that tells the message list to refresh.
 */
package hik.common.os.acshdintegratemodule.access.messagelist.observable;

import java.util.Observable;

/**
 * Asks the message list to refresh after a door command succeeded.
 */
public class RefreshObservable extends Observable {

    private static RefreshObservable instance;

    private RefreshObservable() {
    }

    public static synchronized RefreshObservable getInstance() {
        if (instance == null) {
            instance = new RefreshObservable();
        }
        return instance;
    }

    /**
     * Notifies with a null argument, so observers learn only that a refresh is due, not what
     * caused it.
     */
    public void post() {
        setChanged();
        notifyObservers();
    }
}
