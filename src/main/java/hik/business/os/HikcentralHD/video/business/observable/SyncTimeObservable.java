/*
 * Singleton Observable that only signals a change of the synchronized playback time; observers
 * receive a null argument.
 */
package hik.business.os.HikcentralHD.video.business.observable;

import java.util.Observable;

/**
 * 同步回放的时间变化
 */
public class SyncTimeObservable extends Observable {
    private static final SyncTimeObservable INSTANCE = new SyncTimeObservable();

    private SyncTimeObservable() {
    }

    public static SyncTimeObservable getInstance() {
        return INSTANCE;
    }

    public void notifyChanged() {
        // Without setChanged, notifyObservers would skip every observer.
        setChanged();
        notifyObservers();
    }
}
