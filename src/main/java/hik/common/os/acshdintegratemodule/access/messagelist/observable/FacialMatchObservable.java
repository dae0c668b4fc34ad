/*
 * Single shared Observable passing an ILockableMsg whose lock was tapped on to its observers.
 */
package hik.common.os.acshdintegratemodule.access.messagelist.observable;

import hik.business.os.HikcentralMobile.core.model.interfaces.ILockableMsg;

import java.util.Observable;

/**
 * Passes a message whose lock was tapped.
 */
public class FacialMatchObservable extends Observable {

    private static FacialMatchObservable instance;

    private FacialMatchObservable() {
    }

    public static synchronized FacialMatchObservable getInstance() {
        if (instance == null) {
            instance = new FacialMatchObservable();
        }
        return instance;
    }

    /**
     * Typed, unlike DoorActionModuleShowObservable.post, so only ILockableMsg values reach
     * observers; setChanged must come first or notifyObservers does nothing.
     */
    public void post(ILockableMsg message) {
        setChanged();
        notifyObservers(message);
    }
}
