/*
 * Lazily created shared Observable telling observers that the selection of one picker mode
 * changed.
 */
package hik.common.os.acshdintegratemodule.common.resource;

import java.util.Observable;

/**
 * Tells observers that the selected resources of a picker mode (the Integer argument) changed.
 */
public class ResourceChangeObservable extends Observable {

    private static ResourceChangeObservable instance;

    private ResourceChangeObservable() {
    }

    public static synchronized ResourceChangeObservable getInstance() {
        if (instance == null) {
            instance = new ResourceChangeObservable();
        }
        return instance;
    }

    /**
     * The int mode is autoboxed for notifyObservers, so observers receive an Integer; setChanged
     * must precede the call.
     */
    public void notifyChanged(int mode) {
        setChanged();
        notifyObservers(mode);
    }
}
