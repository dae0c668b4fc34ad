/*
 * Single shared Observable that hands each pushed access message to its observers in the calling
 * thread.
 */
package hik.common.os.acshdintegratemodule.access.messagelist.event;

import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;

import java.util.Observable;

/**
 * Passes a pushed access message (card swipe) on to its observers.
 */
public class AccessMessageNotifier extends Observable {

    private static AccessMessageNotifier instance;

    private AccessMessageNotifier() {
    }

    /**
     * Synchronized so two threads calling first at the same moment cannot create two instances.
     */
    public static synchronized AccessMessageNotifier getInstance() {
        if (instance == null) {
            instance = new AccessMessageNotifier();
        }
        return instance;
    }

    public void notifyMessage(IOSBMessageEntity message) {
        // Without setChanged, Observable.notifyObservers returns without calling anyone; it clears
        // the flag again after notifying.
        setChanged();
        notifyObservers(message);
    }
}
