/*
 * Shared singleton Observable that hands each entered name to its observers; setChanged comes
 * before notifyObservers because Observable drops notifications from an unchanged object.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.business.observable;

import java.util.Observable;

/**
 * Passes the entered person name (String) to the search page.
 */
public class PersonNameObservable extends Observable {

    private static PersonNameObservable instance;

    private PersonNameObservable() {
    }

    public static synchronized PersonNameObservable getInstance() {
        if (instance == null) {
            instance = new PersonNameObservable();
        }
        return instance;
    }

    public void notifyChanged(String name) {
        setChanged();
        notifyObservers(name);
    }
}
