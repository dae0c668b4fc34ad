/*
 * Lazily created shared Observable that forwards a CodeLabel, holding a resource type code and a
 * keyword, from the search input to the result lists.
 */
package hik.common.os.acshdintegratemodule.logicalresource.event.subject;

import hik.common.os.acshdintegratemodule.logicalresource.model.CodeLabel;

import java.util.Observable;

/**
 * Passes a search (resource type code and keyword) on to the result lists.
 */
public class AreaChangeNotifier extends Observable {

    private static AreaChangeNotifier instance;

    private AreaChangeNotifier() {
    }

    public static synchronized AreaChangeNotifier getInstance() {
        if (instance == null) {
            instance = new AreaChangeNotifier();
        }
        return instance;
    }

    /**
     * setChanged comes first because Observable skips notifying when the changed flag is unset;
     * observers run before this returns.
     */
    public void notifyChange(CodeLabel codeLabel) {
        setChanged();
        notifyObservers(codeLabel);
    }
}
