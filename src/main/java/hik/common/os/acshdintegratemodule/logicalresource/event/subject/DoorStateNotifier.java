/*
 * Lazily created shared Observable that relays each pushed state-change message for a logical
 * resource to the door lists observing it.
 */
package hik.common.os.acshdintegratemodule.logicalresource.event.subject;

import hik.common.os.acsbusiness.domain.OSACLogicalResourceStateChangeMsgEntity;

import java.util.Observable;

/**
 * Passes a pushed door state change message on to the door lists.
 */
public class DoorStateNotifier extends Observable {

    private static DoorStateNotifier instance;

    private DoorStateNotifier() {
    }

    public static synchronized DoorStateNotifier getInstance() {
        if (instance == null) {
            instance = new DoorStateNotifier();
        }
        return instance;
    }

    /**
     * Passes the message object itself, so every observer sees the same instance; observers run in
     * the caller's thread before this returns.
     */
    public void notifyStateChange(OSACLogicalResourceStateChangeMsgEntity message) {
        setChanged();
        notifyObservers(message);
    }
}
