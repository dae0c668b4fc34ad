/*
 * A single shared Observable for reset notices.
 */
package hik.business.os.HikcentralMobile.core;

import java.util.Observable;

/**
 * ResetObservable：通知观察者数据已重置（如注销、切换用户）。
 */
public class ResetObservable extends Observable {

    private static final ResetObservable INSTANCE = new ResetObservable();

    private ResetObservable() {
    }

    public static ResetObservable getInstance() {
        return INSTANCE;
    }

    public void notifyChanged(Object arg) {
        // notifyObservers does nothing unless the changed flag is set, so the flag is set first on
        // every call.
        setChanged();
        notifyObservers(arg);
    }
}
