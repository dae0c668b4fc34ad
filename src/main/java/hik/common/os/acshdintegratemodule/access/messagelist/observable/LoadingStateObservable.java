package hik.common.os.acshdintegratemodule.access.messagelist.observable;

import java.util.Observable;

/**
 * Shows (true) or hides (false) the message list; the argument is a Boolean.
 */
public class LoadingStateObservable extends Observable {

    private static LoadingStateObservable instance;

    private LoadingStateObservable() {
    }

    public static synchronized LoadingStateObservable getInstance() {
        if (instance == null) {
            instance = new LoadingStateObservable();
        }
        return instance;
    }

    public void post(boolean visible) {
        setChanged();
        notifyObservers(visible);
    }
}
