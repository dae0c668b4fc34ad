/*
 * A single shared instance; observers register with addObserver and receive arg on each
 * notifyChanged.
 */
package hik.business.os.HikcentralMobile.core;

import java.util.Observable;

/**
 * ResourceChangeNotifier：通知观察者逻辑资源已变化，需要刷新。
 */
public class ResourceChangeNotifier extends Observable {

    private static final ResourceChangeNotifier INSTANCE = new ResourceChangeNotifier();

    private ResourceChangeNotifier() {
    }

    public static ResourceChangeNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyChanged(Object arg) {
        // Observable skips notifying unless the changed flag is set, so each call sets it before
        // notifying.
        setChanged();
        notifyObservers(arg);
    }
}
