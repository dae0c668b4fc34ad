/*
 * Single shared Observable through which a message is passed to whatever shows the door control
 * panel.
 */
package hik.common.os.acshdintegratemodule.access.messagelist.observable;

import java.util.Observable;

/**
 * Asks for the door control panel of the message (the argument).
 */
public class DoorActionModuleShowObservable extends Observable {

    private static DoorActionModuleShowObservable instance;

    private DoorActionModuleShowObservable() {
    }

    public static synchronized DoorActionModuleShowObservable getInstance() {
        if (instance == null) {
            instance = new DoorActionModuleShowObservable();
        }
        return instance;
    }

    /**
     * Accepts any Object, so observers must cast the argument themselves; setChanged comes first
     * or no observer is called.
     */
    public void post(Object message) {
        setChanged();
        notifyObservers(message);
    }
}
