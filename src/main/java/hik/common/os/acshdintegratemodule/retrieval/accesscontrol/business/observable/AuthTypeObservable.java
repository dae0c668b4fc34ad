/*
 * Lazily created, process-wide Observable that broadcasts a chosen AUTH_TYPE to every registered
 * Observer. notifyAuthTypeChanged first marks the object changed, because java.util.Observable
 * sends nothing unless setChanged was called.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.business.observable;

import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;

import java.util.Observable;

/**
 * Passes the chosen authentication type (AUTH_TYPE) to the search page.
 */
public class AuthTypeObservable extends Observable {

    private static AuthTypeObservable instance;

    private AuthTypeObservable() {
    }

    public static synchronized AuthTypeObservable getInstance() {
        if (instance == null) {
            instance = new AuthTypeObservable();
        }
        return instance;
    }

    public void notifyAuthTypeChanged(AUTH_TYPE authType) {
        setChanged();
        notifyObservers(authType);
    }
}
