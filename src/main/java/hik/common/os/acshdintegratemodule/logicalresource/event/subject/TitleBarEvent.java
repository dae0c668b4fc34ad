/*
 * Lazily created shared Observable carrying TitleBarAction values from the site title bar to the
 * tab control.
 */
package hik.common.os.acshdintegratemodule.logicalresource.event.subject;

import hik.common.os.acshdintegratemodule.logicalresource.constant.TitleBarAction;

import java.util.Observable;

/**
 * Title bar actions (TitleBarAction) from the site title bar to the tab control.
 */
public class TitleBarEvent extends Observable {

    private static TitleBarEvent instance;

    private TitleBarEvent() {
    }

    public static synchronized TitleBarEvent getInstance() {
        if (instance == null) {
            instance = new TitleBarEvent();
        }
        return instance;
    }

    /**
     * setChanged first, since notifyObservers calls nobody otherwise.
     */
    public void post(TitleBarAction action) {
        setChanged();
        notifyObservers(action);
    }
}
